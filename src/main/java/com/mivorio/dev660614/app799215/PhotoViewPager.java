/*
 * A ViewPager with only the two stock constructors; the AttributeSet one is the one layout
 * inflation calls.
 */
package com.mivorio.dev660614.app799215;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The viewer's pager of photos. */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

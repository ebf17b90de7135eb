package com.mivorio.dev660614.app799215;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * One view waiting for one image. A recycled view that now waits for another URL keeps its own.
 */
final class ImageLoadRequest {
    private final WeakReference<ImageView> viewRef;
    private final String url;

    ImageLoadRequest(ImageView view, String url) {
        this.viewRef = new WeakReference<ImageView>(view);
        this.url = url;
    }

    void onLoaded(BitmapDrawable drawable) {
        ImageView view = viewRef.get();
        if (view != null && url.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}

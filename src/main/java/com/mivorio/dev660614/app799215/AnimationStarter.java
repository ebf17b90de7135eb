/*
 * Runnable that starts a stored Animation on a view it holds only weakly, so a queued run neither
 * keeps the view alive nor touches one already collected.
 */
package com.mivorio.dev660614.app799215;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View target = this.viewRef.get();
        // Skipped when the view was collected, is GONE, or no animation was given. INVISIBLE views
        // still get the animation.
        if (target != null && animation != null && target.getVisibility() != View.GONE) {
            target.startAnimation(animation);
        }
    }
}

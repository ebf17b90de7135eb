/*
 * A grid layout manager that can raise the column count it is given so that each cell's width
 * comes close to the reference width divided by the requested count. setSpanCount stores the
 * requested count in columnCount. Attaching to a RecyclerView, and a one-shot layout listener,
 * both recompute from that stored count and apply the result through super.setSpanCount, so the
 * stored request is never overwritten. If the view has no width yet, the recompute waits until
 * layout gives it one.
 */
package com.mivorio.dev660614.app799215;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager
{
    /**
     * Held weakly and emptied on detach; while it is empty, computeColumnCount returns its
     * argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);
    /**
     * Mirrors the last value passed to setSpanCount, the requested count. Recomputation always
     * starts from it, and its results bypass the override so they don't replace it.
     */
    protected int columnCount;

    public ColumnGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    /**
     * Returns spanCount unchanged when detached, when the adaptive layout is off, or when the
     * width is still zero; in that last case it also registers an updater. Otherwise it tries
     * spanCount through spanCount+8 columns and never goes below the request. Example: a view 1600
     * wide, reference width 1000 and spanCount 4 give a target of 250. Four columns give a delta
     * of 150, five give 70, six give 16 and seven give 22. Because 22 rose from 16, the loop stops
     * and returns 6.
     */
    protected final int computeColumnCount(int spanCount)
    {
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null)
        {
            if (recyclerView.getWidth() == 0)
            {
                // Not laid out yet; recompute once the view has a width.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            }
            else
            {
                Context context = recyclerView.getContext();
                if (DisplayUtils.isAdaptiveColumnLayout(context))
                {
                    final int viewWidth = recyclerView.getWidth();
                    final int referenceWidth = DisplayUtils.getReferenceWidth(context);
                    final int approximateIconSize = referenceWidth / spanCount;
                    int bestColumns = spanCount;
                    int minimumDelta = Integer.MAX_VALUE;
                    int lastDelta = Integer.MAX_VALUE;
                    // Pick the column count whose cell width is closest to the reference size.
                    for (int i = 0; i < 9; ++i)
                    {
                        final int columns = spanCount + i;
                        int thumbSize = viewWidth / columns;
                        int delta = Math.abs(thumbSize - approximateIconSize);
                        if (delta < minimumDelta)
                        {
                            bestColumns = columns;
                            minimumDelta = delta;
                        }
                        else if (delta > lastDelta)
                        {
                            break;
                        }
                        lastDelta = delta;
                    }

                    return bestColumns;
                }
            }
        }

        return spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        // Set before computing, because computeColumnCount reads the reference.
        recyclerRef = new WeakReference<>(view);
        // Bypasses the override, so columnCount keeps the requested count and each pass starts
        // from it.
        super.setSpanCount(computeColumnCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<>(null);
    }

    /**
     * Records the caller's request, so later recomputes start from it.
     */
    @Override
    public void setSpanCount(int spanCount)
    {
        super.setSpanCount(spanCount);
        columnCount = spanCount;
    }

    /**
     * Removes itself on its first callback, so it reapplies the count at most once per
     * registration.
     */
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView rv)
        {
            recyclerView = rv;
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onGlobalLayout()
        {
            // removeOnGlobalLayoutListener exists only from Jelly Bean; older releases have only
            // the deprecated name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            else
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // If the width is still zero, this call registers a fresh updater; if the manager has
            // been detached since, it reapplies columnCount as it stands.
            ColumnGridLayoutManager.super.setSpanCount(computeColumnCount(columnCount));
        }
    }
}

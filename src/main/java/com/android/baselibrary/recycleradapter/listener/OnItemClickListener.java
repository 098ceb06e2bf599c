/*
 * Watches touches on a RecyclerView through a GestureDetector without consuming them. On a single
 * tap it finds the child under the finger, turns its adapter position into a data index and
 * reports it. Taps on header, footer, empty and load-more rows fail the range check and are
 * ignored.
 */
package com.android.baselibrary.recycleradapter.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.baselibrary.recycleradapter.BaseQuickAdapter;

/**
 * Added to a RecyclerView with addOnItemTouchListener: a tap on a data row comes to
 * onSimpleItemClick with the row's index in the adapter's data (header rows not counted).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Built on the first intercepted event and tied to that event's RecyclerView, which its
     * gesture listener keeps, so one instance serves one list.
     */
    private GestureDetector detector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child == null) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    // Example: with a header row, adapter position 3 becomes data index 2, the
                    // header itself becomes -1, and rows past the data fall out of range.
                    int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
                    if (position < 0 || position >= adapter.getData().size()) {
                        return false;
                    }
                    onSimpleItemClick(adapter, child, position);
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        // Always false: the touch stream is only watched, so the rows and the RecyclerView handle
        // it as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

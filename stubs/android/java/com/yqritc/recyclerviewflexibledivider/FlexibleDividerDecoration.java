// Stand-in for recyclerview-flexibledivider's base decoration: one divider per item, with paint and visibility from providers.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Each item whose divider is not hidden gets a divider drawn with the paint its adapter position
 * gets from the PaintProvider, as thick as the paint's stroke width (at least one pixel). Where it
 * goes is up to the subclass.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final PaintProvider paintProvider;
    private final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider) {
        this.paintProvider = paintProvider;
        this.visibilityProvider = visibilityProvider;
    }

    /** The divider's rectangle for the item drawn as child, size pixels thick. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    /** Sets the room the divider takes next to the item. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
                continue;
            }
            Paint paint = paint(position, parent);
            c.drawRect(getDividerBound(position, parent, child, size(paint)), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, size(paint(position, parent)));
    }

    private boolean isHidden(int position, RecyclerView parent) {
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    private Paint paint(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return paintProvider.dividerPaint(position, parent);
        }
        Paint paint = new Paint();
        paint.setColor(0xFFDDDDDD);
        return paint;
    }

    private static int size(Paint paint) {
        return Math.max(1, (int) paint.getStrokeWidth());
    }
}

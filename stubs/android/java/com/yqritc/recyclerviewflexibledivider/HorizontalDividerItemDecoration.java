// Stand-in for recyclerview-flexibledivider's horizontal divider: a line under each item, inset by the margin provider.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The library draws no divider after the last item unless showLastDivider is called; here every
 * item gets one, the last included.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.paintProvider, builder.visibilityProvider);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Always below the child, even in a reverse layout, where the library puts it above.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    public static class Builder {

        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;
        private MarginProvider marginProvider;

        /** The context is not needed: everything comes from the providers. */
        public Builder(Context context) {
        }

        public Builder paintProvider(PaintProvider provider) {
            paintProvider = provider;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

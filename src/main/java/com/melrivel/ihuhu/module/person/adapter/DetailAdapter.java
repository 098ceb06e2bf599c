/*
 * Binds detail entries into RecyclerView rows as a single line of text. It also supplies the
 * divider paint, visibility and margins, so the same instance can serve as provider for a
 * HorizontalDividerItemDecoration.
 */
package com.melrivel.ihuhu.module.person.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.BaseViewHolder;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.bean.DetailBean;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class DetailAdapter  extends BaseQuickAdapter<DetailBean.ListBean,BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider ,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider{
    public DetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailBean.ListBean item) {
        // Joins creation time and remark with one space.
        helper.setText(R.id.earning_text, item.getCreate_time()+ " " + item.getRemark());
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built for each divider. Its color comes from the adapter's context, and
        // if no context is attached yet the Paint keeps its default color.
        Paint paint = new Paint();
        if( mContext != null ){
            paint.setColor(ContextCompat.getColor(mContext, R.color.fenggexian));
        }
        // Paint treats a stroke width of 0 as a hairline.
        paint.setStrokeWidth(0);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No position is exempt, so a divider follows every row.
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // With zero left and right margins, dividers span the full row width.
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}

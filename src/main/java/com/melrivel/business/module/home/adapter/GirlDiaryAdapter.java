/*
 * Binds diary list items into BaseQuickAdapter rows and also serves as the divider decoration's
 * paint, visibility and margin provider. convert shows the header label only on the first row and
 * loads each item's image or a placeholder. The decoration callbacks hide the divider at position
 * 0 and draw the rest as a one-pixel line inset 61 on the left.
 */
package com.melrivel.business.module.home.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.BaseViewHolder;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.StringUtils;
import com.melrivel.business.module.home.bean.GirlDiaryBean;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class GirlDiaryAdapter extends BaseQuickAdapter<GirlDiaryBean.ListBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    public GirlDiaryAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GirlDiaryBean.ListBean item) {
        TextView girlDiary = (TextView) helper.getView(R.id.girl_diary);
        // Rows are recycled, so the else branch must reset the label to GONE; otherwise a reused
        // first-row view would keep showing it.
        if (helper.getAdapterPosition() == 0) {
            girlDiary.setVisibility(View.VISIBLE);
        } else {
            girlDiary.setVisibility(View.GONE);
        }
        ImageView imgView = (ImageView) helper.getView(R.id.girl_diary_image);
        // An empty URL shows the touxiang placeholder directly; otherwise the URL goes to
        // GlideUtils together with image_default.
        if (StringUtils.isEmpty(item.getImgUrl())) {
            imgView.setImageResource(R.mipmap.touxiang);
        } else {
            GlideUtils.getInstance().LoadContextBitmapOverrride(mContext, item.getImgUrl(), imgView, R.mipmap.image_default, 0, GlideUtils.LOAD_BITMAP);
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        // Without a context the paint keeps its default colour; a new Paint is built for every
        // divider.
        if (mContext != null) {
            paint.setColor(ContextCompat.getColor(mContext, R.color.fenggexian));
        }
        paint.setStrokeWidth(1);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        if (position <= 0) {//隐藏第一条
            return true;
        }
        return false;

    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 61;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

}

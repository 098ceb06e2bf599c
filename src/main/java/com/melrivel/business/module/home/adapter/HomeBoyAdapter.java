/*
 * Binds user list items into rows that show the relative modify time, a location, the nickname and
 * the avatar. It also supplies the divider decoration's paint, visibility and margins. A divider
 * is drawn under every row as a one-pixel line inset 61 on the left.
 */
package com.melrivel.business.module.home.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.BaseViewHolder;
import com.android.baselibrary.util.GetTimeUtil;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class HomeBoyAdapter  extends BaseQuickAdapter<HomListBean.ListBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    public HomeBoyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomListBean.ListBean item) {

        // GetTimeUtil turns the stored modify time into a distance-from-now text.
        String time = GetTimeUtil.getDistanceTime(item.getModifyTime());
        helper.setText(R.id.boy_time_text, time);

        // Location falls back from city to province to the literal "未知". An empty city with
        // province "X" shows "X", and a null or empty value for both shows "未知".
        if (item.getCity() != null && item.getCity().length() > 0) {
            helper.setText(R.id.boy_location, item.getCity());
        } else if (item.getProvince() != null && item.getProvince().length() > 0) {
            helper.setText(R.id.boy_location, item.getProvince());
        } else {
            helper.setText(R.id.boy_location, "未知");
        }
        helper.setText(R.id.boy_name, item.getNickname());
        RoundedImageView imageV = (RoundedImageView) helper.getView(R.id.hy_image);
        // An empty head image URL shows the touxiang placeholder; a non-empty one is loaded
        // through GlideUtils.
        if (StringUtils.isEmpty(item.getHeadimgurl())) {
            imageV.setImageResource(R.mipmap.touxiang);
        }else {
            // Visibility is set only on this branch; the placeholder branch leaves whatever
            // visibility the recycled view already had.
            imageV.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextBitmap(mContext, item.getHeadimgurl(), imageV, 0, 0, GlideUtils.LOAD_BITMAP);
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A fresh Paint is made per divider, and the colour is applied only when a context exists.
        Paint paint = new Paint();
        if (mContext != null) {
            paint.setColor(ContextCompat.getColor(mContext, R.color.fenggexian));
        }
        paint.setStrokeWidth(1);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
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

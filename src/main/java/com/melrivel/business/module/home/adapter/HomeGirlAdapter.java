/*
 * Binds user list items into rows with name, age, price, call-type icons and avatar. Taps on the
 * right button and on the whole row go to a HomeGirlButtonInterface set through buttonSetOnclick.
 * The same adapter acts as divider provider, drawing a one-pixel line under every row with an 88dp
 * left inset converted to pixels. Listeners are rebuilt on each bind, so a recycled row always
 * reports its current item.
 */
package com.melrivel.business.module.home.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.BaseViewHolder;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.ScreenUtil;
import com.android.baselibrary.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.view.HomeGirlButtonInterface;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class HomeGirlAdapter extends BaseQuickAdapter<HomListBean.ListBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Null until buttonSetOnclick is called; while it is null, both click handlers do nothing.
     */
    private HomeGirlButtonInterface girlButtonInterface;
    /**
     * Overwritten on every convert call with the holder just bound.
     */
    private BaseViewHolder helper;

    public HomeGirlAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomListBean.ListBean item) {
        this.helper = helper;

        helper.setText(R.id.girl_name, item.getUsername());
        helper.setText(R.id.girl_sex_num, String.valueOf(item.getAge()));

        RelativeLayout mengban = (RelativeLayout) helper.getView(R.id.mengban);
        // Drawable alpha runs from 0 to 255, so 20 leaves the overlay background about 8% opaque.
        mengban.getBackground().setAlpha(20);

        final ImageView leftView = (ImageView) helper.getView(R.id.right_touch_view);
        final ImageView rightButton = (ImageView) helper.getView(R.id.right_view);
        // A videoStatus of 0 selects price and the home_yuyin icons; any other value selects
        // videoPrice and the home_shipin icons. For example, a price of 5 gives "5撩币/分".
        if (item.getVideoStatus() == 0) {
            helper.setText(R.id.price_text_view, String.valueOf(item.getPrice()) + "撩币/分");
            rightButton.setImageResource((R.mipmap.home_yuyin_big));
            leftView.setImageResource(R.mipmap.home_yuyin_samll);
        } else {
            helper.setText(R.id.price_text_view, String.valueOf(item.getVideoPrice()) + "撩币/分");
            rightButton.setImageResource(R.mipmap.home_shipin_big);
            leftView.setImageResource(R.mipmap.home_shipin_small);
        }

        RoundedImageView imageV = (RoundedImageView) helper.getView(R.id.girl_image);
        if (StringUtils.isEmpty(item.getHeadImg())) {
            imageV.setImageResource(R.mipmap.touxiang);
        } else {
            GlideUtils.getInstance().LoadNewContextBitmap(mContext, item.getHeadImg(), imageV, 0, 0, GlideUtils.LOAD_BITMAP);
        }

        // The listener captures this bind's item, so a tap reports the item currently shown in the
        // row.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (girlButtonInterface != null) {
                    girlButtonInterface.rightButtonOnClick(v, item);
                }

            }
        });
        RelativeLayout layoutItem = (RelativeLayout) helper.getView(R.id.home_girl_item);
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (girlButtonInterface != null) {
                    // The captured holder parameter, not the field, supplies the row position, and
                    // it is read at tap time.
                    girlButtonInterface.itemOnClick(v, item, helper.getPosition());
                }

            }
        });

    }

    public void buttonSetOnclick(HomeGirlButtonInterface buttonInterface) {
        girlButtonInterface = buttonInterface;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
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
        // Unlike the raw 61 used by the other adapters, this inset is 88dp converted to pixels for
        // the current screen.
        return ScreenUtil.dip2px(mContext, 88);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

}

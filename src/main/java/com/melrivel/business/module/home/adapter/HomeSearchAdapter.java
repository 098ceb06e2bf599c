/*
 * Shows search results in rows held by a custom MyViewHolder, which looks up its views once when
 * the row is created. convert picks which bean fields to show by the current user type and passes
 * tapped items to the HomeSearchItemInterface given to setOnclickLisener. It also acts as divider
 * provider, drawing a one-pixel line under every row inset 61 on the left.
 */
package com.melrivel.business.module.home.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.BaseViewHolder;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.business.module.home.bean.HomeSearchBean;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.widget.AsyncImageView;

import java.util.List;

public class HomeSearchAdapter extends BaseQuickAdapter<HomeSearchBean.ListBean, HomeSearchAdapter.MyViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Must be set through setOnclickLisener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    private HomeSearchItemInterface mHomeSearchItemInterface;
    public HomeSearchAdapter(int layoutResId, List<HomeSearchBean.ListBean> listData) {
        super(layoutResId, listData);
    }

    public interface HomeSearchItemInterface{
        void onClick(HomeSearchBean.ListBean item);
    }

    public void setOnclickLisener(HomeSearchItemInterface homeSearchItemInterface){
        mHomeSearchItemInterface = homeSearchItemInterface;
    }

    /**
     * Caches the row's root, avatar and three text views, so convert can bind without repeated
     * findViewById calls.
     */
    class MyViewHolder extends BaseViewHolder {

        LinearLayout rootView;
        AsyncImageView imageView;
        TextView titleView;
        TextView contentView;
        TextView timeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.search_root_view);
            imageView = (AsyncImageView) itemView.findViewById(R.id.search_portrait);
            titleView = (TextView) itemView.findViewById(R.id.search_name);
            contentView = (TextView) itemView.findViewById(R.id.search_introduction);
            timeView = (TextView) itemView.findViewById(R.id.search_time);
        }
    }

    @Override
    protected void convert(HomeSearchAdapter.MyViewHolder helper, final HomeSearchBean.ListBean item) {
        // Mark users see headimgurl and nickname, and all other users see headImg and username;
        // the user type is read on every bind.
        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            helper.imageView.setAvatar(item.getHeadimgurl(),R.mipmap.touxiang);
            helper.titleView.setText(item.getNickname());
        } else{
            helper.imageView.setAvatar(item.getHeadImg(),R.mipmap.touxiang);
            helper.titleView.setText(item.getUsername());
        }

        // The second text line is the item id with an "ID:" prefix, so id 42 gives "ID:42".
        helper.contentView.setText( "ID:" + item.getId());
        // A new listener per bind captures this item, so recycled rows report the item they
        // currently show.
        helper.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeSearchItemInterface.onClick(item);
            }
        });
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The colour applies only when a context exists; otherwise the Paint keeps its default.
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

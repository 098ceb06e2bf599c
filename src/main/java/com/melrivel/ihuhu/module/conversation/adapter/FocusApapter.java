/*
 * Binds the list of followed accounts into RecyclerView rows and also serves as the paint,
 * visibility and margin provider for a horizontal divider decoration. What each row shows depends
 * on the stored user type. Tapping a row hands its item to the listener set through
 * setOnclickLisener.
 */
package com.melrivel.ihuhu.module.conversation.adapter;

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
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.bean.FocusBean;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.widget.AsyncImageView;

import java.util.List;

public class FocusApapter extends BaseQuickAdapter<FocusBean.ListBean,FocusApapter.MyViewHolder>implements FlexibleDividerDecoration.PaintProvider,FlexibleDividerDecoration.VisibilityProvider,HorizontalDividerItemDecoration.MarginProvider {

    public interface FocusItemInterface {
        void onClick(FocusBean.ListBean item);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private FocusItemInterface mFocusItemInterface;
    public FocusApapter(int layoutResId, List<FocusBean.ListBean> listData){
        super(layoutResId,listData);
    }

    public void setOnclickLisener(FocusItemInterface focusItemInterface){
        mFocusItemInterface=focusItemInterface;

    }

    @Override
    protected void convert(MyViewHolder helper, final FocusBean.ListBean item) {

            // MARK_USER sees headimgurl, nickname and info; other types see headImg and username.
            // The fallback avatar is R.mipmap.touxiang in both cases, and for other types the
            // content line is not set here.
            if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
                helper.imageView.setAvatar(item.getHeadimgurl(), R.mipmap.touxiang);
                helper.titleView.setText(item.getNickname());
                helper.contentView.setText(item.getInfo());

            } else {
                helper.imageView.setAvatar(item.getHeadImg(),R.mipmap.touxiang);
                helper.titleView.setText(item.getUsername());
            }

            // A new listener is attached on every bind, so a recycled row always reports the item
            // it currently shows.
            helper.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFocusItemInterface.onClick(item);
                }
            });
    }

    /**
     * Looks up the row's views by id once, when the holder is created, so binding does not search
     * the layout again.
     */
    class MyViewHolder extends BaseViewHolder{
        LinearLayout rootView;
        AsyncImageView imageView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.focus_root_view);
            imageView=itemView.findViewById(R.id.focus_portrait);
            titleView=itemView.findViewById(R.id.focus_name);
            contentView=itemView.findViewById(R.id.focus_introduction);
            timeView=itemView.findViewById(R.id.focus_time);

        }

    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        // Without a context, the color is not set and the Paint keeps its default color.
        if (mContext!=null)
        paint.setColor(ContextCompat.getColor(mContext,R.color.fenggexian));
        paint.setStrokeWidth(1);
        return paint;
    }

    /**
     * Returning false gives every row a divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }


    /**
     * Together with the right margin of 0, this insets each divider 61 from the left edge and not
     * at all from the right.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 61;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}

/*
 * Shows one page of at most eight gifts from a shared gift list, and curIndex chooses which page.
 * Positions are offset by curIndex * 8 into the full list. Views are reused through a holder. Each
 * cell shows the gift's name, its price and a selection marker, and MARK_USER accounts never see
 * the marker.
 */
package com.melrivel.gifts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.bumptech.glide.Glide;
import com.melrivel.gifts.R;
import com.melrivel.gifts.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<GiftBean.Data> mDatas = new ArrayList<>();
    private int curIndex;
    private int pageSize = 8; // 每页显示的最大的数量

    public GiftViewAdapter(Context context, List<GiftBean.Data> datas, int curIndex) {

        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        // Keeps the caller's list itself rather than a copy, so changes to item selection or flags
        // show up on the next getView.
        this.mDatas = datas;
        this.curIndex = curIndex;
    }

    @Override
    public int getCount() {

        // Returns a full page unless this is the last page, which gets the remainder. With 19
        // gifts, page 1 gives 8 because 19 > 16, and page 2 gives 19 - 16 = 3.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : mDatas.size() - curIndex * pageSize;

    }

    @Override
    public GiftBean.Data getItem(int position) {
        // Maps a position on this page to an index in the full list, so position 3 on page 1 is
        // index 8 + 3 = 11.
        return mDatas.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_gift, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.giftItem = (RelativeLayout) convertView.findViewById(R.id.gift_item);
            viewHolder.giftImageView = (ImageView) convertView.findViewById(R.id.gift_image);
            viewHolder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
            viewHolder.giftPrice = (TextView) convertView.findViewById(R.id.gift_price);
            viewHolder.selectedImageView =  ((ImageView) convertView.findViewById(R.id.gift_selector));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GiftBean.Data data = getItem(position);

        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            viewHolder.selectedImageView.setVisibility(View.INVISIBLE);
        } else {
            if (data.isSelected()) {
                viewHolder.selectedImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        // The flag is set before loading, so Glide is asked for the image only on the first bind
        // of each gift, and later binds of the same item skip the load.
        if (!data.isRefreshImage()) {

            data.setRefreshImage(true);
            Glide.with(mContext).load(data.getImgUrl()).dontAnimate().into(viewHolder.giftImageView);

        }
        viewHolder.giftName.setText(data.getName());

        viewHolder.giftPrice.setText(String.valueOf(data.getPrice()) + "撩币");

        return convertView;
    }

    class ViewHolder {
        public RelativeLayout giftItem;
        public ImageView giftImageView;
        public TextView giftName;
        public TextView giftPrice;
        public ImageView selectedImageView;
    }

}

/*
 * Turns a list of recharge packages into ListView rows. Each row shows the score as a purchase
 * line, the money on a button, and an optional remark in parentheses. Button clicks are throttled
 * and forwarded to the RechargeInterface listener. refreshList swaps in a new package list and
 * redraws the rows.
 */
package com.melrivel.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.baselibrary.AppCommon;
import com.melrivel.recharge.bean.RechargeBean;
import com.melrivel.sleep.recharge.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<RechargeBean.ListBean> listBeans;
    /**
     * Must be set through setRechargeItemClickLisener before any row button is clicked, since the
     * click handler calls it directly.
     */
    private RechargeInterface rechargeInterface;
    private String yueString;

    public RechargeAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // Starts empty, so getCount is 0 and no rows draw until refreshList is called.
        listBeans = new ArrayList<>();
    }

    public void setRechargeItemClickLisener(RechargeInterface rechargeInterface){
        this.rechargeInterface = rechargeInterface;
    }


    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RechargeViewHolder holder = null;
        // Inflates and looks up the child views only for a new row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new RechargeViewHolder();
            convertView = mInflater.inflate(R.layout.item_recharge_view, null);
            holder.recharegeButton = convertView.findViewById(R.id.recharge_item_btn);
            holder.scoreTextView = convertView.findViewById(R.id.recharge_item_score);
            holder.rechargeFirstTextView = convertView.findViewById(R.id.recharge_first_text);
            convertView.setTag(holder);
        } else
            holder = (RechargeViewHolder) convertView.getTag();


        // Final, so each row's click listener captures the bean for its own position, even after
        // the view is recycled.
        final RechargeBean.ListBean listBean = listBeans.get(position);

        holder.scoreTextView.setText("购买"+String.valueOf(listBean.getScore())+"撩币");
        holder.recharegeButton.setText(String.valueOf(listBean.getMoney())+"元");

        holder.recharegeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks that AppCommon.isFastDoubleClick(1200) reports as too soon after the last
                // one are dropped, so one tap does not request two orders.
                if (!AppCommon.isFastDoubleClick(1200)) {

                    rechargeInterface.getOrder(listBean);

                }
            }
        });

        // Both branches set visibility because a recycled row may still show the previous row's
        // remark. For example, a remark "first" is shown as "(first)", and a null or empty remark
        // hides the view.
        if(listBean.getRemark()!=null && listBean.getRemark().length()>0){
            holder.rechargeFirstTextView.setVisibility(View.VISIBLE);
            holder.rechargeFirstTextView.setText("("+listBean.getRemark()+")");
        }else{
            holder.rechargeFirstTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void refreshList(List<RechargeBean.ListBean> listBeans) {
        // The given list becomes the backing list itself; getCount, getItem and getView read from
        // it on the next redraw.
        this.listBeans =listBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Caches one row's three child views in the row's tag, so scrolling avoids repeated
     * findViewById calls.
     */
    public class RechargeViewHolder {
        public TextView scoreTextView;
        public Button recharegeButton;
        public TextView rechargeFirstTextView;

    }
}

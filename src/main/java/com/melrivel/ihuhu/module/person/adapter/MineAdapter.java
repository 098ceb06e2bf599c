/*
 * Renders the rows of a personal menu from a list of maps, each map giving an icon resource under
 * "img", a title under "name" and a MineActionEnum under "action". getView first hides every
 * optional control with hiddenAll, then shows and wires only the controls that match the row's
 * action. Taps are forwarded to the MineItemInterface, which must be set before any wired control
 * is tapped. reset and refreshData behave identically: each swaps in a new list and redraws.
 */
package com.melrivel.ihuhu.module.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.SwitchView;
import com.melrivel.business.common.RoleContants;
import com.melrivel.business.common.enums.MineActionEnum;
import com.melrivel.ihuhu.R;

import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
	/**
	 * Read live by getCount and getView, so change it only together with a notifyDataSetChanged
	 * call.
	 */
	private List<Map<String,Object>> dataList;
	private MineItemInterface mineItemInterface;
	
	public MineAdapter(Context context, List<Map<String,Object>> dataList){
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}
	
	public void reset(List<Map<String,Object>> dataList){
		this.dataList = dataList;
		notifyDataSetChanged();
	}
	
	public void refreshData(List<Map<String,Object>> dataList){
		this.dataList = dataList;
		notifyDataSetChanged();
	}
	
	public void setMineItemOnClickLisener(MineItemInterface mineItemInterface){
		this.mineItemInterface = mineItemInterface;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Row ids are the row positions themselves.
		return position;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		MineViewHolder holder = null; 
		
		if(view == null){
			holder = new MineViewHolder();
			
			// Because no parent is passed, layout attributes on the item's root element in XML are
			// not applied.
			view = mInflater.inflate(R.layout.mine_item, null);
			holder.mainItemRoot = (LinearLayout) view.findViewById(R.id.mine_item_root);
			holder.img = (ImageView) view.findViewById(R.id.mine_image);
			holder.title = (TextView) view.findViewById(R.id.mine_text);
			holder.recharegeButton = (Button) view.findViewById(R.id.mine_recharge);
			holder.switchView = (SwitchView) view.findViewById(R.id.view_switch);
			holder.rezhengButton  = (RelativeLayout) view.findViewById(R.id.mine_renzheng_bt);
			holder.rightButton = (ImageView) view.findViewById(R.id.mine_right_bt);
			holder.rezhengText = (TextView) view.findViewById(R.id.mine_renzheng_text);
			holder.mine_bottom_line = view.findViewById(R.id.mine_bottom_line);
			holder.sayBt = (RelativeLayout) view.findViewById(R.id.mine_say_bt);
			holder.blanceMoney = (TextView) view.findViewById(R.id.blance_money);
			view.setTag(holder);
		}else{
			holder = (MineViewHolder)view.getTag();
		}

		// Map values are cast directly: "img" must hold an Integer resource id and "name" a
		// String, or binding throws.
		holder.img.setImageResource((int) dataList.get(position).get("img"));
		holder.title.setText((String)dataList.get(position).get("name"));

		// A row without an "action" entry makes the switch below throw, so every map needs one.
		MineActionEnum mineActionEnum = (MineActionEnum) dataList.get(position).get("action");

		// Only the last row hides its bottom line. With 5 rows, position 4 hides it and positions
		// 0 to 3 show it.
		if( position == dataList.size() - 1 ){
			holder.mine_bottom_line.setVisibility(View.GONE);
		}else{
			holder.mine_bottom_line.setVisibility(View.VISIBLE);
		}
		// A recycled row still carries the controls and root listener of the action it showed
		// before, so everything is reset before the current action enables its own controls.
		hiddenAll(holder);

		switch(mineActionEnum){
			case STATE:
				// STATE only shows the switch and wires no listener here.
				holder.switchView.setVisibility(View.VISIBLE);
				break;
			case SHOUYI:
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.mainItemRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mineItemInterface.gotoEarning();
					}
				});
				break;
			case ZHAOHU:
				holder.sayBt.setVisibility(View.VISIBLE);
				holder.sayBt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mineItemInterface.gotoSayHello();
					}
				});
				break;
			case REZHENG:
				// The certification label text comes from RoleContants.auditText() at bind time.
				holder.rezhengText.setText(RoleContants.auditText());
				holder.rezhengButton.setVisibility(View.VISIBLE);
				holder.rezhengText.setVisibility(View.VISIBLE);
				holder.rezhengButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only a normal user type reacts to the tap. Audit state "0" opens the
						// audit flow. Any other state except "2" or "-1" opens certification with
						// 0, and "2" or "-1" opens it with 2.
						if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
							if (UserStorage.getInstance().getAuditState().equals("0")) {
								mineItemInterface.gotoAudit();
							} else if (!UserStorage.getInstance().getAuditState().equals("2") && !UserStorage.getInstance().getAuditState().equals("-1")){
								 mineItemInterface.gotoCertificaiton(0);
							}else{
								 mineItemInterface.gotoCertificaiton(2);
							}
						}
					}
				});
				break;
			case RECHARGE:
				holder.blanceMoney.setVisibility(View.VISIBLE);
				// The balance is read when the row is bound, so it changes only when the list
				// redraws. It is shown with the 币 suffix, so 120 becomes 120币.
				holder.blanceMoney.setText(String.valueOf(UserStorage.getInstance().getBlance())+"币");
				holder.recharegeButton.setVisibility(View.VISIBLE);
				holder.recharegeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mineItemInterface.gotoRecharge();
					}
				});
				break;
			case WEIXIN_NO_BIND:
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.mainItemRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mineItemInterface.bindWeixin();
					}
				});
				break;
			case SHARE:
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.mainItemRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mineItemInterface.gotoShare();
					}
				});
				break;
			// Any other action shows only the icon and title.
			default:
				break;
		}

		return view;
	}
	
	
	/**
	 * 按钮全部隐藏
	 */
	private void hiddenAll(MineViewHolder holder){
		// The root listener is cleared too, because SHOUYI, WEIXIN_NO_BIND and SHARE attach theirs
		// to the row root rather than to a control.
		holder.mainItemRoot.setOnClickListener(null);
		holder.recharegeButton.setVisibility(View.GONE);
		holder.switchView.setVisibility(View.GONE);
		holder.rezhengButton.setVisibility(View.GONE);
		holder.rightButton.setVisibility(View.GONE);
		holder.sayBt.setVisibility(View.GONE);
		holder.blanceMoney.setVisibility(View.GONE);
		holder.rezhengText.setVisibility(View.GONE);
	}
	
	/**
	 * Filled once per inflated row and kept in the row's tag for reuse.
	 */
	public class MineViewHolder{
	    public LinearLayout mainItemRoot;
	    public ImageView img;
	    public TextView title;
	    public Button recharegeButton;
	    public SwitchView switchView;
	    public TextView rezhengText,blanceMoney;
	    public RelativeLayout rezhengButton,sayBt;
	    public ImageView rightButton;
	    public View mine_bottom_line;
	}

}

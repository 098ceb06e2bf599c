/*
 * Recharge screen. On every resume the presenter fetches the balance and payment channels.
 * refreshRechargeData shows the balance, lists channel 0's packages and calls changePayState,
 * which sets payType and styles the WeChat and Alipay buttons. Tapping a package calls getOrder,
 * which asks the presenter for a WeChat order or an Alipay form depending on payType. The
 * presenter answers through openWxPay or alipay. A "PayEvent" of type 0 reloads the data, and the
 * list height is set by hand from the package count.
 */
package com.melrivel.recharge.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.util.ScreenUtil;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melrivel.recharge.adapter.RechargeAdapter;
import com.melrivel.recharge.adapter.RechargeInterface;
import com.melrivel.recharge.bean.OrderBean;
import com.melrivel.recharge.bean.RechargeBean;
import com.melrivel.recharge.event.PayEvent;
import com.melrivel.recharge.presenter.RechargePresenter;
import com.melrivel.recharge.view.RechargeView;
import com.melrivel.sleep.recharge.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@YQApi(openAnimation = -1, swipeback = true)
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView, RechargeInterface {

    private RechargeAdapter mRechargeAdapter;
    private RechargePresenter mRechargePresenter;
    private TextView yue;
    private static String WECHAT = "wechat";
    private static String ALIPAY = "alipay";
    /**
     * Only this value decides which order request getOrder sends. It is changed by the two channel
     * buttons and by changePayState.
     */
    private String payType = WECHAT;
    private RelativeLayout wexinBt,alipayBt;
    private TextView wexinTextView,alipayTextView;
    private ImageView weixinImageView,alipayImageView;
    private ListView listView;
    private ScrollView scrollView;
    /**
     * Replaced on each refreshRechargeData. The WeChat button reads index 0, and the Alipay button
     * reads index 1, falling back to 0.
     */
    List<RechargeBean.ChannelBean> channelBeanList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton titleButton) {
        switch (titleButton){

            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("充值").setLeftDrawable(R.mipmap.icon_title_back_black).setLeftText("我").setLeftTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initUiAndListener() {

        scrollView = (ScrollView)findViewById(R.id.recharge_scroll);

        listView = (ListView)findViewById(R.id.rechargeListView);

        yue = (TextView)findViewById(R.id.recharge_yue);

        wexinBt = (RelativeLayout)findViewById(R.id.weixin_bt);
        wexinTextView = (TextView)findViewById(R.id.weixin_text);
        weixinImageView = (ImageView)findViewById(R.id.image1);

        alipayBt = (RelativeLayout)findViewById(R.id.alipay_bt);
        alipayTextView = (TextView)findViewById(R.id.alipay_text);
        alipayImageView = (ImageView)findViewById(R.id.image2);

        mRechargeAdapter = new RechargeAdapter(this);

        listView.setAdapter(mRechargeAdapter);

        mRechargeAdapter.setRechargeItemClickLisener(this);

        // onResume, getOrder and the PayEvent subscriber all go through this presenter.
        mRechargePresenter =  new RechargePresenter(this);

        wexinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists channel 0's packages whatever that channel's type is, so the list matches
                // the button only when the server sends WeChat first.
                payType = WECHAT;
                wexinBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                wexinTextView.setTextColor(getResources().getColor(R.color.oldMainColor));
                weixinImageView.setImageResource(R.mipmap.weixin_sel);


                alipayBt.setBackgroundResource(R.drawable.recharge_nol_corners);
                alipayTextView.setTextColor(getResources().getColor(R.color.r_gray));
                alipayImageView.setImageResource(R.mipmap.zhifubao_nal);
                // With no channels loaded yet, only the button styling changes and the listed
                // packages stay as they were.
                if(channelBeanList.size()>0){
                    RechargeBean.ChannelBean bean = channelBeanList.get(0);
                    mRechargeAdapter.refreshList(bean.getRecharge_list());
                    setListViewHeightBasedOnChildren(bean.getRecharge_list().size());
                }
            }
        });

        alipayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = ALIPAY;
                alipayBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                alipayTextView.setTextColor(getResources().getColor(R.color.oldMainColor));
                alipayImageView.setImageResource(R.mipmap.zhifubao_sel);

                wexinBt.setBackgroundResource(R.drawable.recharge_nol_corners);
                wexinTextView.setTextColor(getResources().getColor(R.color.r_gray));
                weixinImageView.setImageResource(R.mipmap.weixin_nal);

                // Falls back to channel 0 when only one channel exists. For example, with a single
                // channel both buttons show the same packages.
                if(channelBeanList.size()>1){
                    RechargeBean.ChannelBean bean = channelBeanList.get(1);
                    mRechargeAdapter.refreshList(bean.getRecharge_list());
                    setListViewHeightBasedOnChildren(bean.getRecharge_list().size());
                }else if(channelBeanList.size()>0){
                    RechargeBean.ChannelBean bean = channelBeanList.get(0);
                    mRechargeAdapter.refreshList(bean.getRecharge_list());
                    setListViewHeightBasedOnChildren(bean.getRecharge_list().size());
                }


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the balance is reloaded after returning from the Alipay
        // page or WeChat.
        mRechargePresenter.getRechargeList();
    }

    /**
     * Each package row is counted as a fixed 66dp, plus one divider between each pair of rows. For
     * example, 3 packages with a 2px divider give 3 × dip2px(66) + 2 × 2.
     */
    private void setListViewHeightBasedOnChildren(int recharge_size) {


        int totalHeight = 0;

        for (int i = 0; i < recharge_size; i++) {

            totalHeight = totalHeight + ScreenUtil.dip2px(this,66);

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps zero packages from giving a negative divider count, so the height becomes
        // 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(recharge_size - 1, 0));
        listView.setLayoutParams(params);
    }

    @Override
    public void refreshRechargeData(RechargeBean rechargeBean) {
        yue.setText(String.valueOf(rechargeBean.getData().getBalance()) + "撩币");

        // Channel 0 is shown first, unless changePayState lists a selected Alipay channel. An empty
        // channel list leaves the previous packages and buttons as they were.
        channelBeanList = rechargeBean.getData().getPay_channel();

        if(channelBeanList.size()>0){
            RechargeBean.ChannelBean bean = channelBeanList.get(0);
            mRechargeAdapter.refreshList(bean.getRecharge_list());
            setListViewHeightBasedOnChildren(bean.getRecharge_list().size());
            changePayState();
        }

        // Returns to the top after new data, since the list height may have changed.
        scrollView.smoothScrollTo(0,0);
    }


    /**
     * With one channel, only that channel's button is shown and payType follows its type. With
     * several, the channel flagged select becomes payType, and a flagged Alipay channel's packages
     * are listed. If none is flagged, payType keeps its previous value. Any type other than
     * "wechat" is styled as Alipay.
     */
    public void changePayState(){
        // Channel 0's packages were already listed by refreshRechargeData, so this branch only
        // fixes the buttons. Any non-"wechat" type takes the Alipay styling.
        if(channelBeanList.size() == 1){
            RechargeBean.ChannelBean bean = channelBeanList.get(0);
            payType = bean.getType();
            if(payType.equals(WECHAT)){
                wexinBt.setVisibility(View.VISIBLE);
                wexinBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                wexinTextView.setTextColor(getResources().getColor(R.color.oldMainColor));
                weixinImageView.setImageResource(R.mipmap.weixin_sel);

                alipayBt.setVisibility(View.GONE);

            }else{
                alipayBt.setVisibility(View.VISIBLE);
                alipayBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                alipayTextView.setTextColor(getResources().getColor(R.color.oldMainColor));

                wexinBt.setVisibility(View.GONE);

                alipayImageView.setImageResource(R.mipmap.zhifubao_sel);
            }
        }else{
            // Also reached with an empty list, in which case both buttons are shown and nothing
            // else changes.
            wexinBt.setVisibility(View.VISIBLE);
            alipayBt.setVisibility(View.VISIBLE);



            // If more than one channel is flagged select, the last one wins payType. A flagged
            // WeChat channel does not change the listed packages; only a flagged non-WeChat
            // channel replaces them.
            for (RechargeBean.ChannelBean channelBean : channelBeanList){
                if(channelBean.getType().equals(WECHAT)){
                    if(channelBean.getSelect()){
                        payType = channelBean.getType();
                        wexinBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                        wexinTextView.setTextColor(getResources().getColor(R.color.oldMainColor));
                        weixinImageView.setImageResource(R.mipmap.weixin_sel);
                    }else{
                        wexinBt.setBackgroundResource(R.drawable.recharge_nol_corners);
                        wexinTextView.setTextColor(getResources().getColor(R.color.r_gray));
                        weixinImageView.setImageResource(R.mipmap.weixin_nal);
                    }
                }else{
                    if(channelBean.getSelect()){
                        payType = channelBean.getType();
                        mRechargeAdapter.refreshList(channelBean.getRecharge_list());
                        setListViewHeightBasedOnChildren(channelBean.getRecharge_list().size());
                        alipayBt.setBackgroundResource(R.drawable.recharge_sel_corners);
                        alipayTextView.setTextColor(getResources().getColor(R.color.oldMainColor));
                        alipayImageView.setImageResource(R.mipmap.zhifubao_sel);
                    }else{
                        alipayBt.setBackgroundResource(R.drawable.recharge_nol_corners);
                        alipayTextView.setTextColor(getResources().getColor(R.color.r_gray));
                        alipayImageView.setImageResource(R.mipmap.zhifubao_nal);
                    }
                }
            }

        }
    }

    @Override
    public void getOrder(RechargeBean.ListBean listBean) {

        // Any payType other than "wechat" requests an Alipay form, with the package id passed as a
        // string.
        if(payType.equals(WECHAT)){
            mRechargePresenter.getOrderInfo(listBean.getId());
        }else{
            mRechargePresenter.fetchAlipayForm(String.valueOf(listBean.getId()));
        }

    }


    @Override
    public void openWxPay(OrderBean orderBean) {
        // A null app id means no SDK call is made, only the error toast.
        if(orderBean.getData().getAppId() != null){
            IWXAPI api = WXAPIFactory.createWXAPI(this, orderBean.getData().getAppId());
            // The check covers installation only; the WeChat version is not compared.
            if (isWXAppInstalledAndSupported(api)) {
                try {
                    PayReq request = new PayReq();
                    request.appId = orderBean.getData().getAppId();
                    request.partnerId = orderBean.getData().getPartnerId();
                    request.prepayId= orderBean.getData().getPrepayId();
                    request.packageValue = orderBean.getData().getPackageValue();
                    request.nonceStr= orderBean.getData().getNonceStr();
                    request.timeStamp= orderBean.getData().getTimeStamp();
                    request.sign= orderBean.getData().getSign();
                    // The payment result is not returned to this method. This screen refreshes
                    // only when a matching PayEvent arrives.
                    api.sendReq(request);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                ToastUtil.showToast("您的当前手机没有安装微信或者更新微信");
            }
        }else{
            ToastUtil.showToast("支付异常");
        }
    }

    @Override
    public void openWxFailed() {

    }


    private static boolean isWXAppInstalledAndSupported(IWXAPI api) {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }


    @Override
    public void alipay(String form) {

        Bundle bundle = new Bundle();
        bundle.putString("form", form);
        // The form is passed to AlipayActivity under the key "form".
        openActivity(AlipayActivity.class, bundle);
    }


    @Subscriber(tag = "PayEvent")
    void refreshNickName(PayEvent event) {
        // Only type 0 is acted on. It shows the success toast and reloads the balance and
        // channels; other types are ignored.
        if (event.getType() == 0) {
            ToastUtil.showToast("支付成功");
            mRechargePresenter.getRechargeList();
        }
    }


}

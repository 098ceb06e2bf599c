/*
 * Replaces the chat image plugin's click handling. Only a user of type MARK_USER, or one whose
 * stored balance is above zero, gets the normal image picker from the parent plugin. Anyone else
 * sees a recharge dialog, and its confirm button opens RechargeActivity. Both dialog buttons log
 * an analytics event before anything else happens.
 */
package com.melrivel.business.rongyun;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.recharge.page.RechargeActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

public class MyImagePlugin extends ImagePlugin {

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        //在这里重写 onCLick，如果满足某种状态，调用 super.onCLick()，否则做其他处理。
        if (!canSendMessage()) {
            showDialog(currentFragment);
        } else {
            super.onClick(currentFragment, extension);
        }
    }
    //用户身份或余额大于0时可发送
    public boolean canSendMessage() {
        // Either condition is enough. For example, a non-MARK_USER with balance 0 gets false and
        // the dialog, while the same user with balance 1 gets true.
        if (UserStorage.getInstance().getUserType()== UserType.MARK_USER || UserStorage.getInstance().getBlance()>0) {
            return true;
        }
        return false;
    }
    //余额不足时提示充值
    private void showDialog(final Fragment currentFragment) {
       AppCommon.showNewRechargeDialog(currentFragment.getActivity(), "充值撩币和TA畅聊", "首充限时低至6元哦", new CustomMainDialog.CustomMainDialogButtonClickLisener() {
           @Override
           public void click(CustomMainDialog dialog, int which) {
               dialog.dismiss();
               // A which of 1 is handled as the confirm button, and every other value is logged as
               // a cancel.
               if (which == 1) {

                           MobclickAgent.onEvent(currentFragment.getActivity(),"recharge_message_click");
                           Intent intent = new Intent(currentFragment.getActivity(), RechargeActivity.class);
                           currentFragment.getActivity().startActivity(intent);


               }else{
                   MobclickAgent.onEvent(currentFragment.getActivity(),"recharge_message_cancel_click");
               }
           }
       });

    }

}

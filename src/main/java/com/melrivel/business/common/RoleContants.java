/*
 * Turns the stored user type from UserStorage into role-specific UI choices: the home tab label,
 * the home fragment, a visibility flag, the personal-center entry list and the audit-state text.
 * Every method reads UserStorage afresh, so results follow whichever user is stored at call time.
 */
package com.melrivel.business.common;

import android.view.View;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.business.common.enums.MineActionEnum;
import com.melrivel.business.module.home.fragment.HomeMarkMainFragment;
import com.melrivel.business.module.home.fragment.HomeNomalFragment;
import com.melrivel.businesslibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleContants {

    /**
     * Mark users get the first label, and every other type gets the second.
     */
    public static String getHomeTabText(){
        return UserStorage.getInstance().getUserType() == UserType.MARK_USER?"小哥哥":"小姐姐";
    }

    /**
     * Builds a new fragment on every call, so two calls never return the same instance.
     */
    public static BaseFragment getHomeFragemnt(){
        // Mark users get HomeNomalFragment. Every other user type gets HomeMarkMainFragment.
        return UserStorage.getInstance().getUserType() == UserType.MARK_USER?new HomeNomalFragment():new HomeMarkMainFragment();
    }

    /**
     * Returns a View visibility constant: VISIBLE for mark users and
     * INVISIBLE for everyone else.
     */
    public static int getPositionVisibility(){
        return UserStorage.getInstance().getUserType() == UserType.MARK_USER?View.VISIBLE:View.INVISIBLE;
    }

    //个人中心类表
    public static List<Map<String,Object>> getMineDataList(){
        // Mark users get five fixed entries. Other users get three, plus a fourth bind entry only
        // while getIsbindWechat reports false, so their list has three or four items.
        List<Map<String,Object>> dataList = new ArrayList<>();
        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER){
            dataList.add(RoleContants.getDataMap( "在线状态", R.mipmap.zaixianzhuangtai, MineActionEnum.STATE));
            dataList.add(RoleContants.getDataMap("邀请朋友，轻松日入过千", R.mipmap.fenxiang, MineActionEnum.SHARE));
            dataList.add(RoleContants.getDataMap( "认证", R.mipmap.renzheng, MineActionEnum.REZHENG));
            dataList.add(RoleContants.getDataMap( "招呼", R.mipmap.dazhaohu, MineActionEnum.ZHAOHU));
            dataList.add(RoleContants.getDataMap( "声优收益(直接提现到支付宝)", R.mipmap.shouyi, MineActionEnum.SHOUYI));
        }else{
            dataList.add(RoleContants.getDataMap( "余额", R.mipmap.yue, MineActionEnum.RECHARGE));
            dataList.add(RoleContants.getDataMap("邀请朋友，轻松日入过千", R.mipmap.fenxiang, MineActionEnum.SHARE));
            dataList.add(RoleContants.getDataMap( "认证", R.mipmap.renzheng, MineActionEnum.REZHENG));
            if (!UserStorage.getInstance().getUser().getData().getIsbindWechat()) dataList.add(RoleContants.getDataMap( "绑定微信", R.mipmap.weixin, MineActionEnum.WEIXIN_NO_BIND));
        }
        return dataList;
    }

    /**
     * Readers of these maps must use the keys "name", "img" and "action"; img holds a drawable
     * resource id.
     */
    public static Map<String,Object> getDataMap(String name, int imgsrc, MineActionEnum actionEnum){
        Map<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("img",imgsrc);
        map.put("action",actionEnum);

        return map;
    }


    /**
     * True only for NOMAL_USER; mark users and any other type get false.
     */
    public static Boolean isCheckAuditState(){
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER){
            return true;
        }else{
            return false;
        }
    }

    public static String auditText(){
        String text = "";
        // Only NOMAL_USER text depends on the audit state. For example, state "0" gives "审核中", and
        // a state outside "-2" to "2" leaves the empty string.
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            switch (UserStorage.getInstance().getAuditState()){
                case "-2":
                    text = "申请主播认证";
                    break;
                case "-1":
                    text = "资料有误";
                    break;
                case "0":
                    text = "审核中";
                    break;
                case "1":
                    text = UserStorage.getInstance().getUserType() == UserType.MARK_USER?"修改":"已通过";
                    break;
                case "2":
                    text = "未通过";
                    break;
            }
        }else{
            // Every non-normal user type is shown as approved, whatever its audit state.
            text = "已通过";
        }

        return text;
    }
}

/*
 * Defines the view callbacks for a one-to-one call screen on top of BaseView, so an implementer
 * receives a refreshed topic and profile data, is told to start a call with a target, timing data
 * and media type, and gets notified of a score or a random failure.
 */
package io.rong.callkit.view;

import com.android.baselibrary.base.BaseView;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.bean.CallBean;
import io.rong.callkit.bean.SingleGirlInfo;
import io.rong.callkit.bean.SingleUserInfo;
import io.rong.callkit.bean.TimeBean;

/**
 * Every method returns void, so data flows one way, from the caller into the implementing view.
 */
public interface SingleCallView extends BaseView {

    /**
     * 刷新话题
     *
     * @param topic
     * */
    void refreshTopic(String topic);


    /**
     * 刷新用户信息
     *
     * @param singleUserInfo
     * */
    void refreshUserInfo(SingleUserInfo singleUserInfo);


    /**
     * 刷新主播信息
     *
     * @param singleGirlInfo
     * */
    void refreshGirlInfo(SingleGirlInfo singleGirlInfo);


    /**
     * 开始呼叫电话
     *
     *
     * */
    void startCallPhone(String targetId, TimeBean timeBean, RongCallKit.CallMediaType callMediaType);

    /**
     * 提交成绩
     * @param callBean
     * */
    void subcallScore(CallBean callBean);

    /**
     * 随机失败
     * */
    void randomFailed();
}

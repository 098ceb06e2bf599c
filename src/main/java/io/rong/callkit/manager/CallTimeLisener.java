package io.rong.callkit.manager;

/**
 * 通话管理事件监听
 */

public interface CallTimeLisener {

    /**
     *用于用户扣费
     */
    void callUserFirstCost(long callTime);
    /**
     *用于用户扣费
     */
    void callUserMoreCost(long callTime);

    /**
     * 主播首次校验时长提示
     * 10s 首次
     */
    void callGirlFirstCheck(long callTime);
    /**
     * 除了第一次校验 每间隔多少指定的时长
     */
    void callGirlMoreCheck(long callTime);



    /**
     * 用户更新通话时间
     */
    void callUpdateTime(long callTime);
    /**
     * 上传视频帧
     */
    void callGirlUploadVideoFrame(long callTime);
}

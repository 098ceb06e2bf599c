/*
 * Maps each history kind to an int code held in type. Each constant name carries the same number
 * as its code, and the codes are spaced unevenly, e.g. 20, 21, 25, 26.
 */
package io.rong.callkit.callenum;

public enum CallHistoryType {
    /**
     * 申请试聊
     */
    HISTORY_10(10),
    /**
     * 试聊拒绝
     */
    HISTORY_20(20),
    /**
     * 试聊取消
     */

    HISTORY_21(21),
    /**
     * 试聊超时
     */
    HISTORY_25(25),
    /**
     *  申请试聊（弹窗）
     */
    HISTORY_26(26),
    /**
     * 申请随机
     */
    HISTORY_30(30),
    /**
     * 随机拒绝
     */
    HISTORY_40(40),
    /**
     * 匹配成功
     */
    HISTORY_50(50),
    /**
     * 匹配失败
     */
    HISTORY_60(60),
    /**
     * 呼叫
     */
    HISTORY_70(70),
    /**
     * 拒接
     */

    HISTORY_80(80),
    /**
     * 取消
     */
    HISTORY_85(85),
    /**
     * 接听
     */
    HISTORY_86(86),
    /**
     * 试聊结束
     */
    HISTORY_90(90),

    /**
     *  加入黑名单
     */
    HISTORY_100(100),
    /**
     *  移除黑名单
     */
    HISTORY_110(110),
    /**
     *  关注用户
     */
    HISTORY_120(120),
    /**
     *  取消关注用户
     */
    HISTORY_130(130),

    /**
     *  匹配成功，发送语音
     */
    HISTORY_140(140)
    ;

    public int getType() {
        return type;
    }

    /**
     * This changes the code on the shared enum constant itself, so the new value is seen wherever
     * that constant is used for the rest of the process.
     */
    public void setType(int type) {
        this.type = type;
    }

    private int  type;
    CallHistoryType( int type){
        this.type=type;
    }
}

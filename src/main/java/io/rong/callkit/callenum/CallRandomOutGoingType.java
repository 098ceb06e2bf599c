/*
 * Random-call states whose stored type codes run 0 to 5, matching each constant's ordinal.
 */
package io.rong.callkit.callenum;

public enum CallRandomOutGoingType  {
    /**
     * 申请随机
     */
     RAMDOM_SEND(0),
     RAMDOM_GOING(1),
    /**
     * 匹配成功
     */
     RAMDOM_ACEPT(2),
    /**
     * 匹配失败
     */
     RAMDOM_NO_SEND(3),
    /**
     * 挂断
     */
     RAMDOM_HANHUP(4),

     RAMDOM_WAIT_HANHUP(5)
    ;


    private int type;
    CallRandomOutGoingType(int type) {
        this.type=type;
    }
}

/*
 * Event carrying one integer update flag, zero until setUpdateFlag changes it, plus a constant
 * TAG.
 */
package com.melrivel.business.event;

public class UpdateAppEvent {
    public static final String TAG = "UpdateAppEvent";
    private int updateFlag = 0;

    public int getUpdateFlag() {
        return updateFlag;

    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public UpdateAppEvent(){

    }
}

package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Whole minutes of call the balance buys.
 */
public class TimeBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}

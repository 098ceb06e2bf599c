package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * A suggested topic for the call.
 */
public class TopicBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}

// Stand-in for OpenInstall's attribution data: the channel code and the custom data bound to an install.
package com.fm.openinstall.model;

import android.text.TextUtils;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    /** True when the install carries neither a channel nor custom data. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(channel) && TextUtils.isEmpty(data);
    }
}

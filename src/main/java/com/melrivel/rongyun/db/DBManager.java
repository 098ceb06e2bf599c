package com.melrivel.rongyun.db;

import android.content.Context;

/**
 * The open state of the local user-info store, which lives in memory for the time of a login.
 */
public class DBManager {

    private boolean initialized;

    public static DBManager init(Context context) {
        DBManager manager = new DBManager();
        manager.initialized = true;
        return manager;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void uninit() {
        initialized = false;
    }
}

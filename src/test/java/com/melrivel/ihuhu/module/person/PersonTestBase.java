package com.melrivel.ihuhu.module.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import io.rong.callkit.CallTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in as a user or an anchor (see CallTestBase) and opens the mine tab.
 */
public abstract class PersonTestBase extends CallTestBase {

    protected MainActivity main;

    /** Signs in as that account and taps the mine tab; returns once its data is shown. */
    protected void mineTab(Object account) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = signIn(account);
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the mine data", () -> text(R.id.mine_qq, R.id.mine_text).endsWith(server.store.kefu));
    }

    /** A row of the tab's list. */
    protected View row(int index) {
        ListView list = main.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    /** The text of a view inside the row with that id. */
    protected String text(int row, int id) {
        return ((android.widget.TextView) main.findViewById(row).findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    protected static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}

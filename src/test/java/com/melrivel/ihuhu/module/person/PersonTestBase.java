package com.melrivel.ihuhu.module.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.baselibrary.widget.headimage.ClipImageActivity;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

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

    /** A small picture in the app's cache folder. */
    protected static File picture(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Takes the album of the picture popup host has open, picks the picture and crops it; the crop goes back to host. */
    protected void pickAndCrop(Activity host, File picture) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_album).performClick();
        Intent picked = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadowOf(host).getNextStartedActivityForResult().intent;
        ClipImageActivity clipper = launch(ClipImageActivity.class, clip);
        Intent crop = shadowOf(clipper).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(clipper).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        shadowOf(host).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
    }

    protected static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}

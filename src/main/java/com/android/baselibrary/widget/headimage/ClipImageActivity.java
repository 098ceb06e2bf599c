package com.android.baselibrary.widget.headimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Crops the picture of the intent's data to a square and returns the cropped file's uri as its
 * result data, or Crop.RESULT_ERROR with the error.
 */
public class ClipImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            Crop.of(getIntent().getData(), Uri.fromFile(out)).asSquare().start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent().setData(Crop.getOutput(result)));
            } else {
                setResult(resultCode, result);
            }
            finish();
        }
    }
}

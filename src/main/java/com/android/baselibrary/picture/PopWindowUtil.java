package com.android.baselibrary.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.baselibrary.R;
import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.File;
import java.util.ArrayList;

/**
 * The picture source picker at the bottom of the screen: camera, album or cancel. Single mode
 * hands the choice to the SingleImageInterface; multi mode starts, from the activity, the camera
 * (request 1, the photo at TEMP_PHOTO) or the multi-image picker (request 2) for up to nine
 * pictures less those in the selected path list.
 */
public class PopWindowUtil extends PopupWindow implements View.OnClickListener {

    /** Where the camera of multi mode writes its last photo. */
    public static String TEMP_PHOTO;

    private final Activity activity;
    private boolean isSingle;
    private SingleImageInterface singleImageLisener;
    private ArrayList<String> mSelectPath = new ArrayList<>();

    public PopWindowUtil(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.pop_select_picture, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.pop_camera).setOnClickListener(this);
        view.findViewById(R.id.pop_album).setOnClickListener(this);
        view.findViewById(R.id.pop_cancel).setOnClickListener(this);
        this.activity = activity;
    }

    public void setmSelectPath(ArrayList<String> mSelectPath) {
        this.mSelectPath = mSelectPath;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public void setSingleImageLisener(SingleImageInterface singleImageLisener) {
        this.singleImageLisener = singleImageLisener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (isSingle && v.getId() == R.id.pop_camera) {
            singleImageLisener.gotoCamera();
        } else if (isSingle && v.getId() == R.id.pop_album) {
            singleImageLisener.gotoSelectImgActivity();
        } else if (v.getId() == R.id.pop_camera) {
            File photo = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            TEMP_PHOTO = photo.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            activity.startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.pop_album) {
            AndroidImagePicker.getInstance().pickMulti(activity, 9 - mSelectPath.size(), 2);
        }
    }
}

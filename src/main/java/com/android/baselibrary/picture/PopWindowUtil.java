package com.android.baselibrary.picture;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.baselibrary.R;

/**
 * The picture source picker at the bottom of the screen: camera, album or cancel.
 */
public class PopWindowUtil extends PopupWindow implements View.OnClickListener {

    private boolean isSingle;
    private SingleImageInterface singleImageLisener;

    public PopWindowUtil(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.pop_select_picture, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.pop_camera).setOnClickListener(this);
        view.findViewById(R.id.pop_album).setOnClickListener(this);
        view.findViewById(R.id.pop_cancel).setOnClickListener(this);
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
        }
    }
}

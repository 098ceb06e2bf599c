// Stand-in for AndroidImagePicker: starts a multi-image pick and keeps the images chosen last.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * pickMulti opens {@link ImagesGridActivity} for a result; when the user confirms, the activity
 * comes back with RESULT_OK and getSelectedImages() holds the chosen images.
 */
public class AndroidImagePicker {

    private static final AndroidImagePicker INSTANCE = new AndroidImagePicker();

    private List<ImageItem> selectedImages = new ArrayList<>();

    private AndroidImagePicker() {
    }

    public static AndroidImagePicker getInstance() {
        return INSTANCE;
    }

    /** At most selectLimit images can be chosen; the result arrives under requestCode. */
    public void pickMulti(Activity activity, int selectLimit, int requestCode) {
        selectedImages = new ArrayList<>();
        Intent intent = new Intent(activity, ImagesGridActivity.class);
        intent.putExtra(ImagesGridActivity.EXTRA_SELECT_LIMIT, selectLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    void setSelectedImages(List<ImageItem> images) {
        selectedImages = images;
    }
}

// Stand-in for AndroidImagePicker's picker screen: a grid of the device's images to tick and confirm.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images MediaStore knows, newest first. A tap ticks or unticks one, up to the limit;
 * the confirm button hands the ticked ones to AndroidImagePicker and returns RESULT_OK. Back
 * returns RESULT_CANCELED.
 */
public class ImagesGridActivity extends Activity {

    static final String EXTRA_SELECT_LIMIT = "selectLimit";

    private final List<String> paths = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private int selectLimit;
    private TextView confirmButton;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectLimit = getIntent().getIntExtra(EXTRA_SELECT_LIMIT, 9);
        loadImagePaths();

        int padding = dp(12);
        confirmButton = new TextView(this);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(0xFF333333);
        confirmButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        confirmButton.setPadding(padding, padding, padding, padding);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirmButton();
    }

    private void loadImagePaths() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= selectLimit) {
            Toast.makeText(this, "最多选择" + selectLimit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        confirmButton.setText("完成(" + selected.size() + "/" + selectLimit + ")");
    }

    private void confirm() {
        List<ImageItem> images = new ArrayList<>();
        for (String path : selected) {
            images.add(new ImageItem(path));
        }
        AndroidImagePicker.getInstance().setSelectedImages(images);
        setResult(RESULT_OK);
        finish();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() / 3;
                cell = new FrameLayout(ImagesGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        size > 0 ? size : dp(120)));
                ImageView image = new ImageView(ImagesGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImagesGridActivity.this);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0xFF09BB07);
                check.setGravity(Gravity.CENTER);
                cell.addView(check, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            }
            String path = paths.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(ImagesGridActivity.this).load(new File(path)).centerCrop().into(image);
            boolean isSelected = selected.contains(path);
            image.setAlpha(isSelected ? 0.6f : 1f);
            cell.getChildAt(1).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}

/*
 * Shows a share text and image that SharePresenter fetches, keeping the content hidden until
 * shareGetSuccess supplies them. The copy button puts the text on the clipboard, and the save
 * button checks storage permission before rendering the image view into a PNG file. Two pieces of
 * state gate the buttons: mShareBean for copying and imageDownSuccess for saving. saveImage picks
 * the target file into saveFile, and saveBitmap then writes that file and, once the write
 * succeeds, asks the media scanner to index it.
 */
package com.melrivel.ihuhu.module.person.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.baselibrary.PermissionUtils;
import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.Constants;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.util.ScreenUtil;
import com.android.baselibrary.util.ScreenUtils;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.SharePresenter;
import com.melrivel.ihuhu.module.person.bean.ShareBean;
import com.melrivel.ihuhu.module.person.view.ShareView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@YQApi(openAnimation = -1, swipeback = true)
public class ShareFragment extends BaseFragment<SharePresenter> implements ShareView {

    private TextView contentView;
    private ImageView imageView;

    private Button copyButton;
    private Button saveButton;
    private SharePresenter mSharePresenter;
    /**
     * Null until shareGetSuccess runs; the copy button checks it before use.
     */
    private ShareBean mShareBean;
    /**
     * Set only once the image finishes loading and never reset, so saving stays allowed
     * afterwards.
     */
    private boolean imageDownSuccess = false;
    private ScrollView scrollview;
    /**
     * Assigned by saveImage right before saveBitmap reads it.
     */
    private File saveFile;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_share;
    }

    @Override
    public void initUiAndListener(View view) {
        contentView = (TextView) view.findViewById(R.id.share_content_view);
        imageView = (ImageView) view.findViewById(R.id.share_image_view);
        copyButton = (Button) view.findViewById(R.id.copy_button);
        saveButton = (Button) view.findViewById(R.id.save_button);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        // INVISIBLE rather than GONE keeps the layout's space while hiding empty content until
        // data arrives.
        scrollview.setVisibility(View.INVISIBLE);

        mSharePresenter = new SharePresenter(this);
        mSharePresenter.fetchShareData();

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the bean and its text must be present; otherwise only a failure toast is
                // shown.
                if (mShareBean != null && mShareBean.getData().getContext() != null) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(mShareBean.getData().getContext());
                    ToastUtil.showLongToast("复制成功");
                } else {
                    ToastUtil.showLongToast("复制失败");
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused until the image has loaded, because the file is drawn from the
                // view's current content.
                if (imageDownSuccess) {
                    // Only onHasPermission calls saveImage; both refusal callbacks just request
                    // the permission again with request code 10, so no file is written on that
                    // click.
                    PermissionUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            saveImage();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10);
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10);
                            ToastUtil.showLongToast("请打开读写权限");
                        }
                    });
                } else {
                    ToastUtil.showLongToast("保存失败");
                }
            }
        });
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {

        mTitleBuilder.mTitleView.setVisibility(View.GONE);

    }

    @Override
    public void shareGetSuccess(ShareBean shareBean) {
        // Kept so the copy button can read the text later.
        mShareBean = shareBean;
        scrollview.setVisibility(View.VISIBLE);
        Log.e("","");
        contentView.setText(shareBean.getData().getContext());
        Glide.with(mContext)
                .load(shareBean.getData().getImgurl())
                .dontAnimate()
                .placeholder(0)
                .error(0)
                .crossFade()
                .skipMemoryCache(false)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    // Lets the base target set the drawable first, then marks the image as
                    // saveable and posts a resize of the view to fit the loaded picture.
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        imageDownSuccess = true;

                        // The Handler binds to the calling thread's looper, and posting defers the
                        // resize until after this callback returns.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Target width is the screen width minus 50dp: on a 1080px
                                    // screen at density 3 that is 1080 - 150 = 930px.
                                    int screenWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 50);

                                    float imageWidth = resource.getIntrinsicWidth();
                                    // The picture is scaled to the target width, its height in proportion.
                                    float imageHeight = screenWidth / imageWidth * resource.getIntrinsicHeight();
                                    // With imageWidth a float, the division keeps fractions: a
                                    // 600x400 image at width 930 gives 930 / 600 * 400 = 620px,
                                    // truncated to int here.
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, (int) imageHeight);
                                    // Adds 11dp above and 20dp below the image.
                                    lp.setMargins(0,ScreenUtil.dip2px(mContext, 11),0,ScreenUtil.dip2px(mContext, 20));
                                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    // These are RelativeLayout params, so the centering and BELOW
                                    // rule take effect only when imageView sits in a
                                    // RelativeLayout.
                                    lp.addRule(RelativeLayout.BELOW, saveButton.getId());

                                    imageView.setLayoutParams(lp);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }
    //保存图片至本地
    private void saveImage() {
        // checkDirPath already creates the folder; the file is then named by the current
        // millisecond count plus .png.
        File saveFileTemp = new File(checkDirPath(Constants.SYSTEM_IMAGE_CACHE));
        if (!saveFileTemp.exists()){
            saveFileTemp.mkdirs();
        }
        saveFile = new File(saveFileTemp.getPath(), String.valueOf(System.currentTimeMillis()) +".png");
        saveBitmap(imageView);
    }

    /**
     * 检验文件夹
     */
    private String checkDirPath(String dirPath) {
        // A null or empty path yields an empty string and creates nothing.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
    //imageView保存为图片
    private void saveBitmap(ImageView saveImageView) {
        FileOutputStream fos = null;
        // The bitmap matches the view's current pixel size; RGB_565 stores 16 bits per pixel with
        // no alpha. createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(saveImageView.getWidth(), saveImageView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Renders the view as displayed, so the file holds the scaled on-screen picture, not the
        // downloaded original.
        saveImageView.draw(canvas);
        // If the chosen path is a directory, nothing is written and a failure toast is shown.
        if (saveFile.isDirectory()) {

            ToastUtil.showLongToast("保存失败");
        } else {
            boolean saved = false;
            try {
                fos = new FileOutputStream(saveFile);
                // PNG is lossless, so the quality value 100 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showLongToast("保存失败");
            } finally {
                try {
                    bitmap.recycle();
                    if (fos != null)
                        fos.close();
                    if (saved) {
                        // Asks the media scanner to index the new file so that gallery apps can
                        // list it.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                        ToastUtil.showLongToast("保存至相册成功");
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}

/*
 * Collects a certification submission made of a cropped head image, a grid of extra images, an
 * optional voice recording of up to 60 seconds and two text fields, and hands them to
 * CertPresenter when the commit button is tapped. For the head image, the camera (result code 100)
 * or the gallery (101) leads into ClipImageActivity (102), and the cropped file path goes to the
 * presenter's saveCertImage. For extra images, morePop returns results under codes 1 and 2, which
 * are added to the path list the presenter shares with the grid adapter. The presenter's isSingle
 * flag is set before each flow, and it decides which branch onActivityResult takes.
 * certificationState follows the AudioRecoderUtils callbacks onUpdate and onStop.
 */
package com.melrivel.ihuhu.module.person.page;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.JumpPermissionManagement;
import com.android.baselibrary.PermissionManager;
import com.android.baselibrary.PermissionUtils;
import com.android.baselibrary.PermissonCallBack;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.picture.PopWindowUtil;
import com.android.baselibrary.picture.SingleImageInterface;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.StringUtils;
import com.android.baselibrary.widget.NoScrollGridView;
import com.android.baselibrary.widget.dialog.PermissonDialog;
import com.android.baselibrary.widget.headimage.ClipImageActivity;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.soundcloud.android.crop.Crop;
import com.melrivel.business.common.play.AudioRecoderUtils;
import com.melrivel.business.common.play.Player;
import com.melrivel.business.common.play.PlayerInterface;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.CertPresenter;
import com.melrivel.ihuhu.module.person.adapter.CertGridAdapter;
import com.melrivel.ihuhu.module.person.view.CertView;

import java.io.File;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = true)
public class CertificationActivity extends BaseActivity<CertPresenter> implements CertView,  View.OnClickListener, SingleImageInterface, CertGridAdapter.DeleteImageListener, AudioRecoderUtils.OnAudioStatusUpdateListener, PlayerInterface
{
    /**
     * Built by hand in initUiAndListener. It holds the selected image paths, the voice file path
     * and the isSingle flag that the click and result handlers read.
     */
    CertPresenter mCertPresenter;
    @BindView(R.id.cert_head_image_btn)
    RelativeLayout certHeadButton;
    @BindView(R.id.cert_head_image)
    HomeImageView certHeadImageView;
    @BindView(R.id.cert_bofang_btn)
    ImageView certPlayButton;
    @BindView(R.id.cert_luyin_btn)
    ImageView certRecordButton;
    @BindView(R.id.cert_record_state)
    TextView certRecordStateTextView;
    @BindView(R.id.cert_more_img_btn)
    ImageView certMoreImgButton;
    @BindView(R.id.cert_grid_view)
    NoScrollGridView certGridView;
    @BindView(R.id.cert_editText)
    EditText editText;
    @BindView(R.id.cert_commit_button)
    Button commitButton;
    @BindView(R.id.cer_video_editText)
    EditText videoEditText;
    /**
     * Camera output file for the head-image flow. It is recreated in gotoCamera before each
     * capture and deleted once the crop result (102) has been handled, whether or not the crop
     * succeeded.
     */
    private File tempFile;
    private CertGridAdapter mGridAdapter;
    private AudioRecoderUtils recoderUtils;
    private Player player;
    /**
     * Requested as one batch at startup on API 23 and above, under REQUEST_CODE_PERMISSIONS.
     */
    private final String[]      PERMISSIONS         = new String[]{"android.permission.INTERNET",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_WIFI_STATE"};
    /**
     * In multi-image mode, onActivityResult treats result code 1 as a camera capture.
     * onRequestPermissionsResult also checks this code, so its meaning depends on which callback
     * receives it.
     */
    private final int REQUEST_CODE_CAMERA = 1;
    /**
     * Doubles as the batch permission request code and as the multi-image result code for images
     * chosen in AndroidImagePicker.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private int     certificationState       = 0;//0 初始状态 1录音中 2 录音结束
    /**
     * Read from the intent extra "KEY_INTENT_ACTIVITY" and passed to commitData unchanged.
     */
    private int     auditState               = 0;
    /**
     * Obtained in initUiAndListener. It hides the keyboard before a popup opens, when a popup is
     * dismissed and before the activity finishes.
     */
    private InputMethodManager manager;
    /**
     * In single mode this popup calls back into gotoCamera or gotoSelectImgActivity through
     * SingleImageInterface.
     */
    private PopWindowUtil singlePop = null;
    /**
     * Receives the shared path list each time it is shown, so it sees the current selection.
     */
    private PopWindowUtil morePop   = null;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_certification;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                // Both checks are needed because there may be no focused view, and then there is
                // no window token to pass.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("")
                .setLeftDrawable(R.mipmap.icon_title_back_white)
                .setLeftText("我");
    }

    /**
     * Order matters here: the presenter must exist before tempFile is created and before the
     * adapter is built, because both read from it.
     */
    @Override
    public void initUiAndListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestMorePermissions();
        }
        auditState = getIntent().getExtras().getInt("KEY_INTENT_ACTIVITY");
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mCertPresenter = new CertPresenter(this);
        certHeadButton.setOnClickListener(this);
        // Creates an initial temp file so tempFile is not null before the first capture;
        // gotoCamera replaces it.
        tempFile = mCertPresenter.createCameraTempFile();
        singlePop = new PopWindowUtil((Activity) mContext);
        singlePop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        singlePop.setIsSingle(true);
        singlePop.setSingleImageLisener(this);
        certMoreImgButton.setOnClickListener(this);
        morePop = new PopWindowUtil((Activity) mContext);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // The adapter is given the presenter's own list. Later adds and removes go to that list
        // and are then pushed back with setData to redraw the grid.
        mGridAdapter = new CertGridAdapter(this, mCertPresenter.getmSelectPath());
        certGridView.setAdapter(mGridAdapter);
        mGridAdapter.setDeleteImageListener(this);
        certRecordButton.setOnClickListener(this);
        recoderUtils = new AudioRecoderUtils();
        recoderUtils.setOnAudioStatusUpdateListener(this);
        certPlayButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * Only redraws the grid from the list the adapter already holds; it does not replace its data.
     */
    private void cleanAdpter()
    {
        mGridAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cert_head_image_btn://拍照
                // Hides the keyboard first so it does not sit over the popup shown at the bottom
                // of the root view.
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                PermissionManager.checkCameraPermisstion(this, new PermissonCallBack() {
                    @Override
                    public void hasPermisson() {
                        singlePop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void noHasPermisson() {
                        PermissionManager.showPermissonDialog("CAMERA_PERMISSION");
                    }

                    @Override
                    public void noHasPermissionAndReject() {
                        PermissionManager.showPermissonDialog("CAMERA_PERMISSION");
                    }
                });
                break;
            case R.id.cert_more_img_btn:
                // Clears isSingle before the popup opens, so results coming back from morePop take
                // the multi-image branch of onActivityResult.
                mCertPresenter.setIsSingle(false);
                // With 8 paths selected the popup still opens; with 9 only the toast appears.
                if (mCertPresenter.getmSelectPath().size() < 9) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    PermissionManager.checkCameraPermisstion(this, new PermissonCallBack()
                    {
                        @Override
                        public void hasPermisson()
                        {
                            morePop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                            morePop.setmSelectPath(mCertPresenter.getmSelectPath());
                        }

                        @Override
                        public void noHasPermisson()
                        {
                            PermissionManager.showPermissonDialog("CAMERA_PERMISSION");
                        }

                        @Override
                        public void noHasPermissionAndReject()
                        {
                            PermissionManager.showPermissonDialog("CAMERA_PERMISSION");
                        }
                    });
                } else {
                    ToastUtil.showToast("最多只能添加九张图片");
                }
                break;
            case R.id.cert_luyin_btn:
                // Acts as a toggle. In state 0 or 2 a new recording starts once microphone
                // permission is granted; in state 1 the recording stops. State 1 is set only by
                // onUpdate, not here.
                if (certificationState != 1) {
                    PermissionManager.checkMicPhone(this, new PermissonCallBack()
                    {
                        @Override
                        public void hasPermisson()
                        {
                            recoderUtils.startRecord();
                        }

                        @Override
                        public void noHasPermisson()
                        {

                        }

                        @Override
                        public void noHasPermissionAndReject()
                        {
                            PermissionManager.showPermissonDialog("RECORD_PERMISSION");
                        }
                    });

                } else {
                    recoderUtils.stopRecord();
                }
                break;
            case R.id.cert_bofang_btn:
                PermissionManager.checkPlayPhone(this, new PermissonCallBack()
                {
                    @Override
                    public void hasPermisson()
                    {
                        // Playback is refused while recording. Any previous Player is stopped
                        // before a new one replaces it.
                        if (certificationState == 1)
                        {
                            showToast("正在录音中");
                        } else
                        {
                            if (player != null)
                            {
                                player.stop();
                            }
                            // A null path and an empty path both count as having no recording yet.
                            if (mCertPresenter.getVoiceFilePath() == null)
                            {
                                showToast("还没有录音");
                            } else
                            {
                                if (mCertPresenter.getVoiceFilePath().length() == 0)
                                {
                                    showToast("还没有录音");
                                } else
                                {
                                    player = new Player(mCertPresenter.getVoiceFilePath());
                                    player.play();
                                }
                            }
                        }
                    }

                    @Override
                    public void noHasPermisson()
                    {

                    }

                    @Override
                    public void noHasPermissionAndReject()
                    {
                        PermissionManager.showPermissonDialog("PLAY_PERMISSION");
                    }
                });

                break;
            case R.id.cert_commit_button:
                // Sends the video field text, the description text and auditState. audioSuccess is
                // the view callback that closes the screen after a successful submit.
                mCertPresenter.commitData(videoEditText.getText().toString(), editText.getText().toString(), auditState);
                break;
        }
    }

    /**
     * Sets isSingle, makes a fresh temp file and inserts a MediaStore row whose DATA points at
     * that file. The returned content URI is passed as EXTRA_OUTPUT so the camera writes into it,
     * and result 100 then crops Uri.fromFile(tempFile).
     */
    @Override
    public void gotoCamera()
    {
        mCertPresenter.setIsSingle(true);
        tempFile = mCertPresenter.createCameraTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the gallery through a chooser. Result 101 carries the chosen image URI in the intent
     * data.
     */
    @Override
    public void gotoSelectImgActivity()
    {
        mCertPresenter.setIsSingle(true);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing depends on the presenter's flag as well as the request code, because the two
        // flows reuse small codes.
        if (mCertPresenter.getIsSingle()) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        gotoClipActivity(Uri.fromFile(tempFile));
                    }
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        gotoClipActivity(uri);
                    }
                    break;
                // Runs for every result code. handleCrop sorts out success and error, and tempFile
                // is deleted after either outcome.
                case 102:
                    handleCrop(resultCode, data);
                    tempFile.delete();
                    break;
                default:
                    break;
            }
        } else {
            // The multi-image branch ignores everything except RESULT_OK.
            if (resultCode == RESULT_OK)
            {
                switch (requestCode)
                {
                    case REQUEST_CODE_CAMERA:
                        // The photo path comes from the static PopWindowUtil.TEMP_PHOTO. It is
                        // added only when the path is non-empty, the file exists and fewer than
                        // nine images are already selected.
                        if (mCertPresenter.getmSelectPath().size() < 9)
                        {
                            if (StringUtils.isNotEmpty(PopWindowUtil.TEMP_PHOTO))
                            {
                                File file = new File(PopWindowUtil.TEMP_PHOTO);
                                if (file.exists())
                                {
                                    mCertPresenter.getmSelectPath().add(file.getPath());
                                    mGridAdapter.setData(mCertPresenter.getmSelectPath());
                                }
                            }
                        } else
                        {
                            ToastUtil.showToast("最多上传九张图片");
                        }
                        break;
                    case REQUEST_CODE_PERMISSIONS:
                        // Images selected in the AndroidImagePicker singleton are appended in
                        // order, and the whole list is then pushed to the grid.
                        List<ImageItem> imageList = AndroidImagePicker.getInstance().getSelectedImages();
                        for (ImageItem item : imageList) {
                            mCertPresenter.getmSelectPath().add(item.path);
                        }
                        mGridAdapter.setData(mCertPresenter.getmSelectPath());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //跳转裁剪功能
    public void gotoClipActivity(Uri uri) {
        // A null URI ends the flow quietly, and no crop screen opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    /**
     * On RESULT_OK with a URI, the URI is turned into a file path for saveCertImage. On
     * Crop.RESULT_ERROR the error message is shown. Any other code, such as a cancel, does
     * nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri uri = result.getData();
            if(uri!=null)
            {
                String cropImagePath = AppCommon.getRealFilePathFromUri(getApplicationContext(), uri);
                mCertPresenter.saveCertImage(cropImagePath);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty or null URL shows the default avatar resource; any other value is loaded into the
     * head image view.
     */
    @Override
    public void refreshSingleImage(String imgUrl)
    {
        if (StringUtils.isEmpty(imgUrl))
        {
            certHeadImageView.setImageResource(R.mipmap.touxiang);
        } else
        {
            GlideUtils.getInstance().LoadContextBitmap(mContext, imgUrl, certHeadImageView, 0, 0, GlideUtils.LOAD_BITMAP);
        }
    }

    /**
     * Removes the entry from the shared list, then pushes the list back so the grid and the
     * submitted data stay the same.
     */
    @Override
    public void deleteImage(int position) {
        mCertPresenter.getmSelectPath().remove(position);
        mGridAdapter.setData(mCertPresenter.getmSelectPath());
    }

    /**
     * time is in milliseconds and is cut down by integer division. For example, 59999 shows "59s",
     * while 60000 gives 60 and stops the recorder. Every update also marks the state as recording.
     */
    @Override
    public void onUpdate(double db, long time) {
        long maxTime = time / 1000;
        certificationState = 1;
        certRecordStateTextView.setVisibility(View.VISIBLE);
        certRecordStateTextView.setText(String.valueOf(maxTime) + "s 录音中...");
        if (maxTime >= 60) {//最长时间60s
            recoderUtils.stopRecord();
            ToastUtil.showToast("最长录音60s");
        }

    }

    /**
     * Stores the recorded file path where playback and commit can read it, and marks the recording
     * as finished.
     */
    @Override
    public void onStop(String filePath) {

        mCertPresenter.setVoiceFilePath(filePath);
        certificationState = 2;
        certRecordStateTextView.setText("录音完成");
    }

    @Override
    protected void onDestroy() {
        // Stops the recorder before teardown so a recording is not left running after the screen
        // closes.
        recoderUtils.stopRecord();
        super.onDestroy();
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onPrepared() {

    }

    /**
     * If a permission was declined once, showExplainDialog is called with a listener that asks
     * again. If it was declined with "don't ask again", the batch is requested again and a dialog
     * is shown whose button 1 opens the app settings. Any exception from showing that dialog is
     * swallowed.
     */
    private void requestMorePermissions()
    {
        PermissionUtils.checkMorePermissions(mContext, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack()
        {
            @Override
            public void onHasPermission()
            {
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission)
            {
                showExplainDialog(permission, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)
            {
                PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                try {
                    AppCommon.showPermissonDialog(mContext, new PermissonDialog.PermissonDialogButtonClickLisener() {
                        @Override
                        public void click(PermissonDialog dialog, int which) {
                            dialog.dismiss();
                            if (which == 1) {
                                JumpPermissionManagement.GoToSetting((Activity) mContext);
                            }
                        }
                    });
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 shows a toast when the camera grant failed. Code 2 is handed to PermissionUtils
        // with callbacks that do nothing.
        switch (requestCode)
        {
            case REQUEST_CODE_CAMERA:
                if (!PermissionUtils.isPermissionRequestSuccess(grantResults))
                {
                    ToastUtil.showToast("打开相机失败");
                }
                break;
            case REQUEST_CODE_PERMISSIONS:
                PermissionUtils.onRequestMorePermissionsResult(mContext, PERMISSIONS, new PermissionUtils
                        .PermissionCheckCallBack()
                {
                    @Override
                    public void onHasPermission() {
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    }
                });
                break;
            default:
                break;
        }
    }

    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener onClickListener)
    {
    }

    /**
     * Shows a long toast, then after 500 ms hides the keyboard if a focused view exists and closes
     * the screen.
     */
    @Override
    public void audioSuccess()
    {
        ToastUtil.showLongToast("提交成功");
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        },500);
    }

}

/*
 * Screen for completing a profile after login. It shows the username from the LoginBean passed in
 * the extras, lets the user pick an avatar by camera or gallery, crops it, and sends nickname and
 * avatar through InformationPresenter. The image flow chains startActivityForResult requests 100
 * (camera) and 101 (gallery) into 102 (crop), and tempFile is shared between the capture and the
 * crop result. When the presenter reports loginSuccess, install data is reported once per
 * FIRST_LOGIN flag, the Rong IM user cache is refreshed and MainActivity opens.
 */
package com.melrivel.ihuhu.module.login.page;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.PermissionManager;
import com.android.baselibrary.PermissonCallBack;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.picture.PopWindowUtil;
import com.android.baselibrary.picture.SingleImageInterface;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.SPUtils;
import com.android.baselibrary.widget.headimage.ClipImageActivity;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.login.presenter.InformationPresenter;
import com.melrivel.ihuhu.module.login.view.InformationView;
import com.melrivel.ihuhu.module.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;

/**
 * 完善信息界面
 **/
@YQApi(openAnimation = -1, swipeback = false)
public class InformationActivity extends BaseActivity implements InformationView, SingleImageInterface {

    /**
     * These fields are package-visible so InformationActivity_ViewBinding can assign them
     * directly; they are null again after unbind.
     */
    @BindView(R.id.head_image)
    HomeImageView headImageView;
    @BindView(R.id.finish_button)
    Button finishButton;
    @BindView(R.id.nick_name)
    EditText nickNameText;
    private InformationPresenter mInformationPresenter;
    /**
     * Set in initUiAndListener; the title and finish handlers that hide the keyboard assume that
     * has run.
     */
    private InputMethodManager manager;
    private PopWindowUtil pop = null;
    /**
     * Created in initUiAndListener and replaced on each gotoCamera. Result 100 crops Uri.fromFile
     * of it, and result 102 deletes it.
     */
    private File tempFile;
    /**
     * Kept so handleCrop can pass the same login to saveAvatar after the crop round trip.
     */
    private LoginBean mLoginBean;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_information;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏软键盘
                finish();
                break;
        }
    }

    @Override
    public void initToolBar(final TitleBuilder mTitleBuilder) {
        mTitleBuilder.setLeftDrawable(R.mipmap.icon_title_back_white);
    }

    @Override
    public void initUiAndListener() {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The extras must hold a serializable under "loginBean", as LoginActivity.jumpToFirstData
        // puts there; without them this line throws.
        final LoginBean loginBean = (LoginBean) getIntent().getExtras().getSerializable("loginBean");
        mLoginBean = loginBean;
        mInformationPresenter = new InformationPresenter(this);
        // A temp file exists before any picker is shown; gotoCamera replaces it with a fresh one
        // on each capture.
        tempFile = mInformationPresenter.createCameraTempFile();


        // The popup is set to single-image mode and reports the user's choice back to this
        // activity as its SingleImageInterface listener.
        pop = new PopWindowUtil((Activity) mContext);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Dismissing the picker also hides the keyboard, using the root view's window
                // token rather than the focused view's.
                imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0); //强制隐藏键盘
            }
        });
        pop.setIsSingle(true);
        pop.setSingleImageLisener(this);
        // Prefills the field with the username from the passed login, so finishing without edits
        // submits that name.
        nickNameText.setText(loginBean.getData().getUser().getUsername());

        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once camera permission is granted; both denial callbacks
                // show the same dialog, so the gallery choice is also unreachable without that
                // permission.
                PermissionManager.checkCameraPermisstion(InformationActivity.this, new PermissonCallBack() {

                    @Override
                    public void hasPermisson() {
                        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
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
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏软键盘
                // Length is checked on the raw text, spaces included. For example, "   " has
                // length 3 and passes, but removing spaces leaves "" and the empty-content toast
                // shows. A 17-character entry gets the length toast. Empty text asks for a
                // nickname. Only spaces are removed, so tabs count as content.
                if (nickNameText.getText().toString().length() > 0 && nickNameText.getText().toString().length() <= 16) {
                    String spaceString = nickNameText.getText().toString().replaceAll(" +", "");
                    if (spaceString.length() > 0) {
                        MobclickAgent.onEvent(mContext, "anonymous_start_click");
                        // The unstripped text is sent, so leading and trailing spaces reach the
                        // presenter.
                        mInformationPresenter.changeUserNickName(loginBean, nickNameText.getText().toString());
                    } else {
                        ToastUtil.showToast("内容不能为空");
                    }
                } else if (nickNameText.getText().toString().length() > 16) {
                    ToastUtil.showToast("昵称长度必须为1~16位");
                } else {
                    ToastUtil.showToast("请设置昵称");
                }
            }
        });


    }

    @Override
    public void refreshHeadImage(String fullHeadUrl) {
        ImageView headImageView = (ImageView) findViewById(R.id.head_image);
        // Looks the avatar view up again by id; it is the same view as the bound headImageView
        // field.
        GlideUtils.getInstance().LoadContextBitmap(mContext, fullHeadUrl, headImageView, 0, 0, GlideUtils.LOAD_BITMAP);
    }

    @Override
    public void refreshUserNickName(String nickName) {
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // On a successful result the FIRST_LOGIN flag is cleared before reporting, so registration
        // is reported at most once per stored flag. If install data is present, its channel and
        // data are sent; otherwise the default report is sent. On error nothing is stored, so a
        // later login tries again. LoginActivity uses the same key, so whichever screen succeeds
        // first clears it.
        OpenInstall.getInstall(new AppInstallListener() {
            @Override
            public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                if (error == null) {
                    boolean isFirst = (boolean) SPUtils.get("FIRST_LOGIN", true);
                    if (isFirst) {
                        SPUtils.put("FIRST_LOGIN", false);
                        if (appData != null && !appData.isEmpty()) {
                            mInformationPresenter.addRegUser(appData.getChannel(),appData.getData());
                        }else{
                            mInformationPresenter.addDefaultRegUser();
                        }
                    }
                    //解析成功
                    if (appData != null) {
                        Log.d("OpenInstall", "getInstall : bindData = " + appData.getData());//获取自定义数据
                        Log.d("OpenInstall", "getInstall : channelCode = " + appData.getChannel());//获取渠道编号
                    }
                } else {
                    Log.e("OpenInstall", "getInstall : errorMsg = " + error.toString());
                }
            }
        });
        // The Rong cache entry takes its name and avatar from UserStorage, not from loginBean, so
        // UserStorage must already hold the new profile.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(loginBean.getRongYunUserId(), UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏软键盘
        // Finishing after opening MainActivity keeps this screen off the back stack.
        openActivity(MainActivity.class);
        finish();
        ToastUtil.showToast("登录成功");
    }

    @Override
    public void gotoCamera() {
        // Each capture gets a new file. Inserting its path into MediaStore yields the content Uri
        // the camera writes to. Request code 100 routes the result in onActivityResult.
        tempFile = mInformationPresenter.createCameraTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //下面这句指定调用相机拍照后的照片存储的路径
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);
    }

    @Override
    public void gotoSelectImgActivity() {
        // 开启相册操作指令 紧接着将UI切换到相册
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wraps the pick in a chooser; request code 101 routes the chosen image in
        // onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (100) and gallery (101) results lead to cropping only on RESULT_OK, so a
        // cancelled pick does nothing. Only the crop (102) feeds handleCrop.
        switch (requestCode) {
            case 100: //相机
                if (resultCode == RESULT_OK) {
                    //裁切图片的跳转
                    gotoClipActivity(Uri.fromFile(tempFile));
                }

                break;
            case 101:           //从相册选择图片
                if (resultCode == RESULT_OK) {
                    // 这个对象保存着被选中图片的信息，比如图片路径就可以通过它取得。
                    Uri photoUri = data.getData();
                    gotoClipActivity(photoUri);

                }
                break;
            case 102:           //裁切结果
                handleCrop(resultCode, data);
                // Runs after every crop result, whatever the outcome, and also on the gallery path
                // where the file may never have been written; delete then just returns false.
                tempFile.delete();
                break;
        }

    }

    /**
     * 跳转到图片裁切界面
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as a gallery result without data, ends the flow silently with no crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    /**
     * 处理裁剪结果
     */
    private void handleCrop(int resultCode, Intent result) {
        // On RESULT_OK the content Uri is resolved to a file path and uploaded with the stored
        // login. Crop.RESULT_ERROR shows the crop error's message. Any other code, such as cancel,
        // does nothing.
        if (resultCode == RESULT_OK) {
            final Uri resultUri = result.getData();
            if (resultUri != null) {
                String cropImagePath = AppCommon.getRealFilePathFromUri(getApplicationContext(), resultUri);
                mInformationPresenter.saveAvatar(mLoginBean, cropImagePath);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            ToastUtil.showToast(Crop.getError(result).getMessage());
        }
    }

}

/*
 * Gathers a user's certification data and submits it to the server as one audit request. The
 * avatar is uploaded first through saveCertImage, and its returned URL is kept until commitData
 * runs. commitData then checks every field and starts a chain of upload steps, each posted to a
 * Handler with zero delay. The chain uploads the selected photos one at a time, then the voice
 * file, and finally posts everything in one request. The upload counters and the URL list are the
 * only progress state the steps share, and they are reset on each commit.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.base.UploadImageListener;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.view.CertView;

import java.io.File;
import java.util.ArrayList;

public class CertPresenter extends MainBasePresener {

    private CertView  certView;
    /**
     * Index into mSelectPath of the photo now being uploaded. Each successful photo upload moves
     * it forward by one.
     */
    private int       uploadCount;
    /**
     * Number of photos to upload, taken from mSelectPath when commitData starts the chain.
     */
    private int       allUploadCount;
    private String    videoPrice;
    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    private String voiceUrl;
    /**
     * Server URLs of the uploaded photos, in upload order. uploadAllData joins them into one
     * string.
     */
    private ArrayList<String> moreImageList = new ArrayList<>();
    /**
     * State flag taken from commitData and passed unchanged to the audit request.
     */
    private int auditState = 0;

    public CertPresenter(CertView certView){
        this.certView = certView;
    }

    private ArrayList<String> mSelectPath = new ArrayList<>();

    private Boolean isSingle = false;
    /**
     * commitData overwrites this with its own argument before validating, so this default never
     * reaches the request.
     */
    private String price = "0";//音频价格
    //设置返回的录音地址
    private String voiceFilePath = "";
    /**
     * Server URL returned for the avatar, sent as the head-image field of the audit request.
     */
    private String headimgUrl    = "";

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public String getVoiceFilePath(){
        return voiceFilePath;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The upload chain reads this list by index on every step, so it must not change between
     * commitData and the final request.
     */
    public void setmSelectPath(ArrayList<String> mSelectPath) {
        this.mSelectPath = mSelectPath;
    }

    public ArrayList<String> getmSelectPath() {
        return mSelectPath;
    }

    public void setIsSingle(Boolean isSingle) {
        this.isSingle = isSingle;
    }

    public Boolean getIsSingle() {
        return isSingle;
    }


    @Override
    protected BaseView getView() {
        return certView;
    }


    /**
     * Only builds a path named by the current time in milliseconds plus ".jpg" under
     * sleepApp/image on external storage. The directory is created if needed, but the file itself
     * is not.
     */
    public File createCameraTempFile() {
        return new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/sleepApp/image/"), System.currentTimeMillis() + ".jpg");
    }

    /**
     * Returns "" for a null or empty path. Otherwise it creates any missing directories, ignores
     * whether mkdirs succeeded, and returns the path unchanged.
     */
    private static String checkDirPath(String dirPath){
        if (TextUtils.isEmpty(dirPath))
            return "";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        return dirPath;
    }



    /**
     * Posting with a zero delay runs the upload after the current message on this thread's looper
     * has finished. A successful upload sets headimgUrl, which commitData requires to be
     * non-empty. A signing exception shows the same failure toast as a failed upload.
     */
    public void saveCertImage(final String imageString){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                try {
                    uploadSingleImage(getmNetService().postUserCertImage(imageString), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageUrl) {
                            Logger.e("*******upload image ID=" + imageUrl);
                            headimgUrl = imageUrl;
                            certView.refreshSingleImage(imageUrl);
                        }

                        @Override
                        public void uploadImageFailed() {
                            certView.showToast("头像上传失败");
                        }
                    });
                } catch (OpensnsException e) {
                    certView.showToast("头像上传失败");
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Stores the arguments in fields and then checks them in order: avatar, photos, voice file,
     * voice price, then video price. The first failing check shows a toast and returns. For
     * example, a price of "-5" that passes the number check is still rejected, because it parses
     * to a value of 0 or less.
     */
    public void commitData(String mVideoPrice,String mPrice,int state){

        auditState = state;
        price = mPrice;
        videoPrice = mVideoPrice;
        if(headimgUrl.length() == 0){
            certView.showToast("请上传头像");
            return;
        }else if (mSelectPath.size() == 0){
            certView.showToast("请上传至少一张照片");
            return;
        }else if (voiceFilePath == null){
            certView.showToast("请上传语音签名");
            return;
        }else if (voiceFilePath.length() == 0){
            certView.showToast("请上传语音签名");
            return;
        }else if (price == null){
            certView.showToast("请输入语音通话价格");
            return;
        }else if (videoPrice == null){
            certView.showToast("请输入视频通话价格");
            return;
        }else if(price.length() <= 0){
            certView.showToast("请输入语音通话价格");
            return;
        }else if (!StringUtils.isNumber(price)){
            certView.showToast("语音通话价格格式错误");
            return;
        }else if (Float.parseFloat(price) <= 0){
            certView.showToast("价格不能低于0");
            return;
        }
        if(videoPrice.length() <= 0){
            certView.showToast("请输入视频通话价格");
            return;
        }else if (!StringUtils.isNumber(videoPrice)){
            certView.showToast("视频通话价格格式错误");
            return;
        }
        if (Float.parseFloat(videoPrice) <= 0){
            certView.showToast("价格不能低于0");
            return;
        }
        // The loading dialog opened here closes only when a later step fails or the final request
        // finishes.
        certView.showDialogLoading();
        allUploadCount = mSelectPath.size();
        // Resetting the counter and the URL list lets a retry after a failed step start again from
        // the first photo. get(0) is in range because an empty list was rejected above.
        uploadCount = 0;
        moreImageList.clear();
        uploadMoreImage(mSelectPath.get(uploadCount));
    }

    /***多张图片循环upload************************/
    private void uploadMoreImage(final String imageString){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                try {
                    uploadSingleImageNoLoding(getmNetService().postUserCertImage(imageString), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageUrl) {
                            Logger.e("*******upload image ID=" + imageUrl);
                            moreImageList.add(imageUrl);
                            uploadCount ++ ;
                            if(uploadCount < allUploadCount){
                                uploadMoreImage(mSelectPath.get(uploadCount));
                            }else {
                                uploadVoice();
                            }
                        }

                        @Override
                        public void uploadImageFailed() {
                            certView.showToast("图片上传失败");
                            certView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    certView.showToast("图片异常上传失败");
                    certView.hideDialogLoading();
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Uploads the recorded voice file from voiceFilePath and stores the returned URL in voiceUrl.
     * On success it starts the final request; a failure closes the dialog.
     */
    private void uploadVoice(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                try {

                    uploadSingleImageNoLoding(getmNetService().postUserCertVoice(voiceFilePath), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageUrl) {
                            Logger.e("*******upload image ID=" + imageUrl);
                            voiceUrl = imageUrl;

                            uploadAllData();
                        }

                        @Override
                        public void uploadImageFailed() {
                            certView.showToast("语音上传失败");
                            certView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    certView.showToast("语音上传失败");
                    certView.hideDialogLoading();
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    private void uploadAllData(){
        // ArrayList.toString gives "[u1, u2]". Cutting off the brackets gives "u1, u2", and
        // removing spaces gives "u1,u2". Spaces inside a URL are removed as well.
        String imgs = moreImageList.toString().substring(1,moreImageList.toString().length()-1).replace(" ","");

        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                try {
                    // Sends every collected field in one request.
                    requestDateNew(getmNetService().postUserAudit(videoPrice,headimgUrl,voiceUrl,price,imgs,auditState), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object modle) {
                            // Every outcome of this last step closes the loading dialog that
                            // commitData opened. Only success goes on to notify the view.
                            certView.hideDialogLoading();

                            certView.audioSuccess();
                        }

                        @Override
                        public void onFaild(Object modle) {
                            certView.hideDialogLoading();

                            BaseBean baseBean = (BaseBean)modle;
                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            certView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    certView.hideDialogLoading();
                    e.printStackTrace();
                }
            }
        }, 0);
    }
}

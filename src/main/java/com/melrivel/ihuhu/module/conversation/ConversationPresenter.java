/*
 * Gates and charges chat messages against the balance stored in UserStorage, and prepares camera
 * photo paths for the conversation screen. msgSubScore asks the server to charge a message and
 * writes the returned balance back, so later canSendMessage checks see it. Failure code 10000
 * zeroes the stored balance and notifies the ConversationView.
 */
package com.melrivel.ihuhu.module.conversation;

import android.os.Environment;
import android.text.TextUtils;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.LogUtils;
import com.android.baselibrary.util.StringUtils;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.conversation.view.ConversationView;

import java.io.File;

public class ConversationPresenter extends MainBasePresener {

    private ConversationView mConversationView;

    public ConversationPresenter(ConversationView mConversationView) {
        this.mConversationView = mConversationView;
    }

    @Override
    protected BaseView getView() {
        return null;
    }


    /**
     * 检查是否可发送消息: MARK_USER 类型用户或余额大于0
     */
    public boolean canSendMessage(){
        // MARK_USER may always send; any other type needs a stored balance above zero, so a
        // balance of 0 returns false.
        boolean canSend = false;
        if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){
            canSend = true;
        }else if(UserStorage.getInstance().getBlance() > 0){
            canSend = true;
        }
        return canSend;
    }


    /**
     * 发消息扣除余额,普通用户同步保存返回的余额
     */
    public void msgSubScore(int type,String userId) {

        try {
            requestDateNew(getmNetService().msgSubScore(type,userId), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    MessageBean bean = (MessageBean) response;
                    // Only NOMAL_USER balances are updated from the reply; other types keep
                    // whatever is stored.
                    if(UserStorage.getInstance().getUserType() == UserType.NOMAL_USER){
                        UserStorage.getInstance().saveBlance(bean.getData().getBalance());
                    }
                }

                @Override
                public void onFaild(Object fail) {
                    BaseBean bean = (BaseBean) fail;
                    // Code 10000 is treated as an exhausted balance: saving 0 makes canSendMessage
                    // return false for non-MARK users until a new balance is saved.
                    if (bean.getCode()== 10000){
                        UserStorage.getInstance().saveBlance(0);
                        mConversationView.noMoney();
                    }else{
                        LogUtils.e("customError", "ConversationPresenter对不起出错了" + bean.getCode());
                        // Other codes show the server message, or a fixed fallback text when that
                        // message is empty.
                        ToastUtil.showToast(StringUtils.isNotEmpty(bean.getMsg()) ? bean.getMsg() : "对不起出错了");

                    }
                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建拍照临时文件
     */
        public File createCameraTempFile() {
            File dir = new File( checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/sleepApp/image/"));
            // Only the directory exists at this point; the file is just a path named after the
            // current millisecond count, so a clock reading of 1234 gives "1234.jpg".
            return new File(dir, System.currentTimeMillis() + ".jpg");
        }

    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        // mkdirs also creates missing parents; its result is not checked, so the path is returned
        // either way.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }



}

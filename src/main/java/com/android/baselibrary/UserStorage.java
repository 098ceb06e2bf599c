/*
 * Keeps the logged-in account as a LoginBean persisted through SPUtils under the key
 * sp_login_object, behind a lazily created shared instance. Nearly every getter and setter rereads
 * that stored object and overwrites the cached user field, so callers see the persisted copy;
 * setters edit the bean and write it back. The bean holds a user node and a girl node, and the
 * stored type decides which node the name, avatar and id calls use. Logging out wipes the stored
 * data and posts a LogoutEvent on the default EventBus.
 */
package com.android.baselibrary;

import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.LogoutEvent;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.SPUtils;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;

public class UserStorage {

    public static UserStorage instance;
    private LoginBean user;
    public static UserStorage getInstance() {
        // The null check sits inside the lock, so concurrent first calls create only one instance;
        // every call still takes the lock.
        synchronized (UserStorage.class) {
            if (instance == null) {
                instance = new UserStorage();
            }
        }
        return instance;
    }

    /**
     * Loads any saved login before registering with the EventBus, so the cached user is set before
     * events can reach this object.
     */
    public UserStorage(){
        initUserInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取用户信息
     */
    public LoginBean getUser() {
        return user;
    }

    /**
     * 用户登陆
     *
     * @param user 用户信息
     */
    public void login(LoginBean user) {
        this.user = user;
        // Persisting is what counts: isLogin and the getters read back from storage, not from the
        // user field.
        SPUtils.putObject("sp_login_object", user);
    }

    /**
     * 退出登陆
     */
    public void logout(boolean flag) {
        Logger.e("*********userage logout***********");
        // Storage is cleared and the login key removed before the event is posted, so subscribers
        // that query this class find no login.
        SPUtils.clear();
        SPUtils.remove("sp_login_object");
        EventBus.getDefault().post(new LogoutEvent(flag),"LogoutEvent");
        // The field is nulled last, after the event has been posted.
        user =  null;
    }

    public boolean isLogin() {
        LoginBean loginBean = SPUtils.getObject("sp_login_object", LoginBean.class);
        // Login state depends only on whether a bean can be read back from storage.
        return loginBean == null ? false : true;
    }

    public void initUserInfo(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(user != null){
            // Calling login writes the freshly loaded bean straight back under the same key.
            login(user);
        }
    }

    public String getUserToken(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // Returns the empty string when no bean or no data node is stored.
        return user!=null && user.getData()!=null ? user.getData().getUser().getUserToken() : "";
    }


    public String getGirlToken(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        return user!=null && user.getData()!=null ? user.getData().getGirl().getGirlToken() : "";
    }

    public int getUid(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // Stored type 1 returns the girl id, otherwise the user id. Both need the user node
        // present, and the girl id its girl node, else 0.
        return user!=null && user.getData()!=null && user.getData().getUser()!=null?
                getUserType() == UserType.MARK_USER ? (user.getData().getGirl()!=null ? user.getData().getGirl().getId() : 0) : user.getData().getUser().getId()
        : 0;
    }

    /**
     * Unlike getUid, returns the girl id whatever the stored type, or 0 when the girl node is
     * missing.
     */
    public int getGirlId(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        return user!=null && user.getData()!=null && user.getData().getGirl()!=null?
                user.getData().getGirl().getId()
                : 0;
    }

    public UserType getUserType(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // Only a stored type equal to MARK_USER's type value maps to MARK_USER; any other value,
        // or a missing bean or data node, yields NOMAL_USER.
        return user!=null && user.getData()!=null ?
                (user.getData().getType() == UserType.MARK_USER.getType() ?UserType.MARK_USER : UserType.NOMAL_USER):UserType.NOMAL_USER ;
    }

    public String getNickName(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);

        // getUserType rereads storage and reassigns user before either branch reads it, so the
        // type and the node come from the same stored state; a missing node gives an empty string.
        return getUserType() == UserType.NOMAL_USER ?
                    (user!=null && user.getData()!=null && user.getData().getUser() != null ?
                            user.getData().getUser().getUsername()
                            : ""
                    )
                : (user!=null && user.getData()!=null && user.getData().getGirl()!=null ?
                user.getData().getGirl().getUsername()
                : "");
    }

    public String getHeaderImg(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);

        return getUserType() == UserType.NOMAL_USER ?
                (user!=null && user.getData()!=null && user.getData().getUser() != null ?
                        user.getData().getUser().getHeadImg()
                        : ""
                )
                : (user!=null && user.getData()!=null && user.getData().getGirl()!=null ?
                user.getData().getGirl().getHeadImg()
                : "");
    }

    /**
     * Read-modify-write: edits the node that matches the stored type and saves the whole bean
     * back; if that node is missing, nothing is saved.
     */
    public void saveAvatar(String avatar){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(getUserType() == UserType.NOMAL_USER){
            if(user!=null && user.getData()!=null && user.getData().getUser() != null){
                user.getData().getUser().setHeadImg(avatar);
                SPUtils.putObject("sp_login_object", user);
            }
        }else{
            if(user!=null && user.getData()!=null && user.getData().getGirl() != null){
                user.getData().getGirl().setHeadImg(avatar);
                SPUtils.putObject("sp_login_object", user);
            }
        }
    }
    public void saveNickName(String nickName){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(getUserType() == UserType.NOMAL_USER){
            if(user!=null && user.getData()!=null && user.getData().getUser() != null){
                user.getData().getUser().setUsername(nickName);
                SPUtils.putObject("sp_login_object", user);
            }
        }else{
            if(user!=null && user.getData()!=null && user.getData().getGirl() != null){
                user.getData().getGirl().setUsername(nickName);
                SPUtils.putObject("sp_login_object", user);
            }
        }
    }

    /**
     * Only normal users get the binding flag stored; for mark users the call does nothing.
     */
    public void bindWeichat(boolean binded){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(getUserType() == UserType.NOMAL_USER){
            if(user!=null && user.getData()!=null ){
                user.getData().setIsbindWechat(binded);
                SPUtils.putObject("sp_login_object", user);
            }
        }
    }

    public String getRongYunToken(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // Null and empty tokens both come back as the empty string.
        return user!=null  && user.getRongYunToken()!=null && user.getRongYunToken().length() > 0 ?
               user.getRongYunToken() : "";
    }

    public String getRongYunUserId(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        return user!=null && user.getRongYunUserId()!=null && user.getRongYunUserId().length() > 0 ?
                user.getRongYunUserId() : "";
    }
    /**
     * Does nothing when no bean is stored, so an id saved before login is dropped.
     */
    public void saveRongYunUserId(String uid){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(user !=null){
            user.setRongYunUserId(uid);
            SPUtils.putObject("sp_login_object", user);
        }
    }

    /**
     * 获取用户余额
     */
    public int getBlance(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // Balance lives only on the user node, whatever the stored type; returns 0 when that node
        // is missing.
        return user!=null && user.getData()!=null && user.getData().getUser()!=null ?
                    user.getData().getUser().getBalance()
                : 0;
    }
    /**
     * 存储用户余额
     */
    public void saveBlance(int blance){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(user!=null && user.getData()!=null && user.getData().getUser()!=null){
            user.getData().getUser().setBalance(blance);
            SPUtils.putObject("sp_login_object",user);
        }
    }

    public String getAuditState(){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        // A missing or empty state falls back to the string -2.
        return user!=null && user.getState()!=null && user.getState().length() > 0 ?
                    user.getState()
                : "-2";
    }
    public void saveAuditState(String state){
        user = SPUtils.getObject("sp_login_object",LoginBean.class);
        if(user !=null){
           user.setState(state);
           SPUtils.putObject("sp_login_object", user);
        }
    }


}

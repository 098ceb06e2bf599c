/*
 * Builds the personal page of a main-screen tab. It shows the stored user's id, nickname, avatar
 * and signature, a role-dependent option list, and rows for customer-service QQ, help and cache
 * clearing, plus the app version and a logout button. A MinePresenter created in initUiAndListener
 * fetches the profile, and callBackToMine, refreshHeadImage, refreshState and bindWeixinSuccess
 * update the screen from it. Option-list clicks come back through the goto* and bindWeixin
 * methods. Avatar changes go from camera (request 100) or gallery (101) to the clip screen (102),
 * and the clipped image is uploaded by user type; event-bus subscribers keep the name and
 * signature in sync.
 */
package com.melrivel.ihuhu.module.person.fragment;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.PermissionManager;
import com.android.baselibrary.PermissonCallBack;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.page.HelpActivity;
import com.android.baselibrary.picture.PopWindowUtil;
import com.android.baselibrary.picture.SingleImageInterface;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.EventBusUtil;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.StringUtils;
import com.android.baselibrary.widget.SwitchView;
import com.android.baselibrary.widget.headimage.ClipImageActivity;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.common.RoleContants;
import com.melrivel.business.rongyun.SealUserInfoManager;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.BindWeiXinEvent;
import com.melrivel.ihuhu.event.NickNameEvent;
import com.melrivel.ihuhu.event.RedEvent;
import com.melrivel.ihuhu.event.SignEvent;
import com.melrivel.ihuhu.module.main.MainActivity;
import com.melrivel.ihuhu.module.person.Presenter.MinePresenter;
import com.melrivel.ihuhu.module.person.adapter.MineAdapter;
import com.melrivel.ihuhu.module.person.adapter.MineItemInterface;
import com.melrivel.ihuhu.module.person.bean.MineBean;
import com.melrivel.ihuhu.module.person.page.AuditActivity;
import com.melrivel.ihuhu.module.person.page.CertificationActivity;
import com.melrivel.ihuhu.module.person.page.EarningActivity;
import com.melrivel.ihuhu.module.person.page.NickNameActivity;
import com.melrivel.ihuhu.module.person.page.SayHelloActivity;
import com.melrivel.ihuhu.module.person.page.ShareActivity;
import com.melrivel.ihuhu.module.person.page.SignInfoActivity;
import com.melrivel.ihuhu.module.person.view.MineView;
import com.melrivel.ihuhu.wxapi.WxStateInstance;
import com.melrivel.recharge.page.RechargeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@YQApi(openAnimation = -1,swipeback = false)
public class MineFragment extends BaseFragment<MinePresenter> implements MineItemInterface,SingleImageInterface ,MineView,View.OnClickListener{
    private MineAdapter mineAdapter;
    /**
     * Camera output file. gotoCamera replaces it on every launch, request 100 clips it, and
     * request 102 deletes it afterwards.
     */
    private File tempFile;
    public static final String TAG = "MineFragment";
    /**
     * Set in initUiAndListener; onResume and onHiddenChanged dereference it, so it must already be
     * set when they run the audit check.
     */
    private MinePresenter presenter;
    /**
     * Customer-service QQ number from the latest profile response; it stays null until
     * callBackToMine runs, and the QQ button copies it to the clipboard.
     */
    private String kefu;
    /**
     * Bottom popup for picking the avatar source, in single-image mode with this fragment as its
     * listener; dismissing it hides the soft keyboard.
     */
    private PopWindowUtil pop = null;

    private ListView listView;
    private HomeImageView homeImageView;
    private TextView idNumberTextView;
    /**
     * Looked up in the first list row only after a delayed post in callBackToMine, so it is null
     * until that post has run.
     */
    private SwitchView switchView;
    /**
     * True when the server field iscall equals 1, and it drives the switch's initial position.
     */
    private Boolean isCall;
    private TextView nameTextView;
    private ImageButton nameButton;
    private TextView positionTextView;
    private FrameLayout headButton;
    private TextView qqTextView;
    /**
     * Raw signature from the server or from SignEvent; onClick turns null into an empty string
     * before passing it to the signature editor.
     */
    private String positonText;

    @Override
    public void onResume() {
        super.onResume();
        // The audit query runs only when the role check passes and MainActivity's selected tab
        // index is 2; the cast assumes the host is MainActivity.
        if (RoleContants.isCheckAuditState()){
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity!=null&&mainActivity.currSel==2){
                /** 主页 声优 查询认证状态 */
                presenter.fetchAuditState();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the onResume check because showing a hidden fragment calls onHiddenChanged, not
        // onResume.
        if (!hidden) {
            if (RoleContants.isCheckAuditState()){
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity!=null&&mainActivity.currSel==2){
                    /** 主页 声优 查询认证状态 */
                    presenter.fetchAuditState();
                }
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        // Opts into the base class's event-bus handling, which the @Subscriber methods below rely
        // on; onDestroy unregisters.
        return true;
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    public void onTitleButtonClicked(TitleBuilder.TitleButton clicked) {
        super.onTitleButtonClicked(clicked);
        // Both title buttons are ignored, since initToolBar hides the toolbar.
        switch (clicked){
            case LEFT_BUTTON:

                break;
            case RIGHT_BUTTON:
                break;
        }
    }

    @Override
    public void initUiAndListener(View view) {
        ButterKnife.bind(view);
        headButton = (FrameLayout) view.findViewById(R.id.mine_head);
        headButton.setOnClickListener(this);

        // Creates the presenter with this fragment as its view and immediately starts the profile
        // fetch whose data reaches callBackToMine.
        presenter = new MinePresenter(this);
        presenter.fetchMyUserData();
        // Prepares a temp file up front so tempFile is non-null before the camera is first used.
        tempFile =  presenter.createCameraTempFile();
        pop = new PopWindowUtil(mContext);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses MainActivity's root view window token to hide the keyboard; getActivity()
                // is dereferenced, so this assumes the fragment is still attached.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((MainActivity) getActivity()).getRootView().getWindowToken(), 0);
            }
        });
        pop.setIsSingle(true);
        pop.setSingleImageLisener(this);

        nameTextView = (TextView) view.findViewById(R.id.nameText);
        nameButton = (ImageButton) view.findViewById(R.id.mine_name_btn);
        nameButton.setOnClickListener(this);
        homeImageView = (HomeImageView) view.findViewById(R.id.head_image);
        idNumberTextView = (TextView) view.findViewById(R.id.id_number_text);
        positionTextView = (TextView) view.findViewById(R.id.positionText);
        ImageButton positionBtn = (ImageButton) view.findViewById(R.id.position_btn);
        // The signature text and its edit button share one role-dependent visibility.
        positionTextView.setVisibility(RoleContants.getPositionVisibility());
        positionBtn.setVisibility(RoleContants.getPositionVisibility());
        positionBtn.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listView);
        // Seeds the adapter with the role-specific item list; row clicks return through the
        // MineItemInterface methods of this fragment.
        mineAdapter = new MineAdapter(getActivity(), RoleContants.getMineDataList());
        listView.setAdapter(mineAdapter);
        mineAdapter.setMineItemOnClickLisener(this);
        // Must follow setAdapter, because the helper returns early when the list has no adapter.
        setListViewHeightBasedOnChildren(listView);

        TextView  loginOut = (TextView) view.findViewById(R.id.login_out_btn);
        loginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // Starts with an empty QQ number; callBackToMine fills in kefu later.
        makeQQItem(view, "");
        makeHelpItem(view);
        makeCacheItem(view);
        // Shows the cached values from UserStorage first; callBackToMine overwrites name and
        // avatar where the server values differ.
        initUserInfo();
        TextView versionTextView = (TextView) view.findViewById(R.id.version_text);
       versionTextView.setText("当前版本号: " + BaseApplication.getInstance().getAppVersionName());
    }

    /**
     * Fixes the list height to the sum of its rows so every row shows without the list scrolling.
     * Each row is inflated anew by getView and measured with unspecified specs (0, 0), then one
     * divider per gap is added. Example: 4 rows of 120 px with 2 px dividers give 4 * 120 + 2 * 3
     * = 486 px. With no rows the divider term is -1 times the divider height. Later data changes
     * do not re-run this measurement.
     */
    private static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        android.widget.ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public void initUserInfo(){
        // Normal users show their uid after the id label, and every other user type shows girlId.
        if (UserStorage.getInstance().getUserType()== UserType.NOMAL_USER){
            idNumberTextView.setText("呼呼号:"+String.valueOf(UserStorage.getInstance().getUid()));
        }else {
            idNumberTextView.setText("呼呼号:"+String.valueOf(UserStorage.getInstance().getGirlId()));
        }
        nameTextView.setText(UserStorage.getInstance().getNickName());
        String imgUrl = UserStorage.getInstance().getHeaderImg();
        // An empty or missing avatar URL falls back to the bundled default image instead of a
        // Glide load.
        if (StringUtils.isEmpty(imgUrl)){
            homeImageView.setImageResource(R.mipmap.touxiang);
        }else {
            GlideUtils.getInstance().LoadContextBitmap(mContext, imgUrl, homeImageView, 0, 0, GlideUtils.LOAD_BITMAP);
        }

    }

    @Override
    public void callBackToMine(MineBean mineBean) {
        // MARK_USER responses use the username, headImg and info fields and set up the call
        // switch. Other users use nickname and headimgurl and rebuild the option list from
        // RoleContants.
        if (UserStorage.getInstance().getUserType()==UserType.MARK_USER){
            // Name and avatar are rewritten only when the server value differs from the stored
            // one; equals is called on the stored value, so UserStorage must return non-null
            // strings here.
            if (!UserStorage.getInstance().getNickName().equals(mineBean.getData().getUsername())){
                nameTextView.setText(mineBean.getData().getUsername());
            }
            String imgUrl = mineBean.getData().getHeadImg();
            if (!UserStorage.getInstance().getHeaderImg().equals(imgUrl)){
                if (StringUtils.isEmpty(imgUrl)){
                    homeImageView.setImageResource(R.mipmap.touxiang);
                }else {
                    GlideUtils.getInstance().LoadContextBitmap(mContext, imgUrl, homeImageView, 0, 0, GlideUtils.LOAD_BITMAP);
                }
            }
           // A null or empty signature shows a prompt to set one, while positonText keeps the raw
           // value, null included.
           if (mineBean.getData().getInfo()==null){
               positionTextView.setText("设置下签名吧");
           }else {
               if (mineBean.getData().getInfo().length()==0){
                   positionTextView.setText("设置下签名吧");
               }else {
                   positionTextView.setText(mineBean.getData().getInfo());
               }
           }
           positonText = mineBean.getData().getInfo();
            // The switch lives in the first list row, which exists only once the list has laid
            // out, hence the 10 ms delayed post instead of a direct lookup.
            final Handler handler = new Handler();
            Runnable runnable=new Runnable(){
                @Override
                public void run() {
                    // the list items are laid out only after this short delay
                   View item = listView.getChildAt(0);
                    if (null != item) {
                        switchView = (SwitchView) item.findViewById(R.id.view_switch);
                        if (null != switchView) {
                            // Switching on sends 0 to changeUpdateCall and switching off sends 1;
                            // exceptions from either call are caught so the toggle itself still
                            // completes.
                            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                                @Override
                                public void toggleToOn(View view) {
                                    try {
                                        switchView.setOpened(true);
                                        presenter.changeUpdateCall(0);
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void toggleToOff(View view) {
                                    try {
                                        switchView.setOpened(false);
                                        presenter.changeUpdateCall(1);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // iscall 1 shows the switch off and any other value shows it on,
                            // matching the 0 for on and 1 for off codes the listener sends.
                            isCall = mineBean.getData().getIscall() == 1 ? true : false;
                            switchView.setOpened(isCall ? false : true);
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 10);


        }else {
            mineAdapter.refreshData(RoleContants.getMineDataList());
            if (!UserStorage.getInstance().getNickName().equals(mineBean.getData().getNickname())){
                nameTextView.setText(mineBean.getData().getNickname());
            }
            String imgUrl = mineBean.getData().getHeadimgurl();
            if (!UserStorage.getInstance().getHeaderImg().equals(imgUrl)){
                if (StringUtils.isEmpty(imgUrl)){
                    homeImageView.setImageResource(R.mipmap.touxiang);
                }else {
                    GlideUtils.getInstance().LoadContextBitmap(mContext, imgUrl, homeImageView, 0, 0, GlideUtils.LOAD_BITMAP);
                }
            }
        }
        // Runs for both user types; the QQ label is updated only when qqTextView exists, otherwise
        // only kefu is stored.
        kefu = mineBean.getData().getKefu();
        if (qqTextView!=null){
            qqTextView.setText("客服QQ:" +kefu);
        }

    }

    @Override
    public void refreshHeadImage(String imageUrl) {
        final  ImageView imageView = (ImageView) getActivity().findViewById(R.id.head_image);
        GlideUtils.getInstance().LoadContextBitmap(mContext, imageUrl, imageView, 0, 0, GlideUtils.LOAD_BITMAP);
        changeRongyunUserInfo();
    }

    /**
     * Fills the shared row layout (mine_text, mine_image, mine_qq_button) for the QQ row; the
     * button click lands in onClick's mine_qq_button case.
     */
    private void makeQQItem(View view, String kefu) {
        LinearLayout itemView = (LinearLayout) view.findViewById(R.id.mine_qq);
        qqTextView = (TextView) itemView.findViewById(R.id.mine_text);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.mine_image);
        Button button = (Button) itemView.findViewById(R.id.mine_qq_button);
        button.setOnClickListener(this);
        button.setVisibility(View.VISIBLE);
        qqTextView.setText("客服QQ:" + kefu);
        imageView.setImageResource(R.mipmap.qq);
    }

    private void makeHelpItem(View view){
        LinearLayout  helpLayout = (LinearLayout)view.findViewById(R.id.mine_help);
        // The row click reaches onClick's mine_help case, which opens HelpActivity.
        helpLayout.setOnClickListener(this);
        ((TextView)helpLayout.findViewById(R.id.mine_text)).setText("帮助");
        ((ImageView)helpLayout.findViewById(R.id.mine_image)).setImageResource(R.mipmap.bangzhu);
        ((ImageView)helpLayout.findViewById(R.id.mine_right_bt)).setVisibility(View.VISIBLE);
    }
    private void makeCacheItem(View view){
        LinearLayout  cacheLayout = (LinearLayout)view.findViewById(R.id.mine_cache);
        ((TextView)cacheLayout.findViewById(R.id.mine_text)).setText("清除缓存");
        cacheLayout.findViewById(R.id.mine_bottom_line).setVisibility(View.GONE);
        ImageView imageView = (ImageView) cacheLayout.findViewById(R.id.mine_image);
        Button button = (Button) cacheLayout.findViewById(R.id.mine_qq_button);
        button.setText("清除");
        // This button shares the id mine_qq_button with the QQ row, so it gets its own listener;
        // through the fragment's onClick it would copy the QQ number instead.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a second tap that comes within 500 ms of the previous one.
                if (AppCommon.isFastDoubleClick(500))
                    return;
                AppCommon.showDialog(mContext, "提示", "此操作会清除所有聊天记录", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Five conversation types are queried; with timestamp 0 and count 600
                        // below, one page of at most 600 conversations is fetched and only those
                        // are cleared.
                        Conversation.ConversationType[] mConversationsTypes = {
                                Conversation.ConversationType.PRIVATE,
                                Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE,
                                Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM };
                        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                            @Override
                            public void onSuccess(List<Conversation> conversations) {
                                if (conversations != null) {
                                    for (Conversation conversation :
                                            conversations) {
                                        // Every returned conversation is cleared under its own
                                        // type and target id, both remotely up to the current time
                                        // and locally. Both calls are asynchronous and their
                                        // results are not awaited.
                                        RongIMClient.getInstance().cleanRemoteHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), System.currentTimeMillis(), new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                        RongIM.getInstance().deleteMessages(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                Log.e("success","success");
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    }
                                }

                                // The 100 ms delay lets the file deletion and success toast follow
                                // the message calls issued above; it does not wait for their
                                // callbacks.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // getActivity() is null if the fragment detached during
                                        // the delay, and then only the failure toast is shown.
                                        if (getActivity()!=null){
                                            if (getActivity().getPackageName()!=null){
                                                // Recursively deletes the directory named after the
                                                // package under the external storage root, then
                                                // posts a RedEvent under the tag RedEvent.
                                                File file=new File(Environment.getExternalStorageDirectory().getPath()+File.separator+getActivity().getPackageName());
                                                deleteFile(file);
                                                EventBusUtil.postEventByEventBus(new RedEvent(),"RedEvent");
                                                ToastUtil.showToast("清除成功");
                                            }else {
                                                ToastUtil.showToast("清除失败，请再次尝试");
                                            }
                                        }else {
                                            ToastUtil.showToast("清除失败，请再次尝试");
                                        }
                                    }
                                },100);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // A failed conversation query skips both message clearing and file
                                // deletion.
                                ToastUtil.showToast("清除失败，请再次尝试");
                            }
                        }, 0, 600, mConversationsTypes);
                    }
                });
            }
        });
        button.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.qingchun);

    }

    @Override
    public void onClick(View view) {
        // Serves the head area, name button, signature button, help row and QQ button, choosing
        // the case by view id.
        switch (view.getId()) {
            case R.id.mine_help:
                openActivity(HelpActivity.class);
                break;
            case R.id.mine_qq_button:
                /**
                 * 一键复制
                 */
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // kefu is null until the first profile response has arrived.
                cm.setText(kefu);
                ToastUtil.showLongToast("复制成功");
                break;
            case R.id.mine_name_btn:
                Bundle bundle = new Bundle();
                // The nickname editor receives the current stored nickname under
                // KEY_INTENT_ACTIVITY.
                bundle.putString("KEY_INTENT_ACTIVITY", UserStorage.getInstance().getNickName());
                openActivity(NickNameActivity.class,bundle);
                break;
            case R.id.position_btn:
                Bundle positionBundle = new Bundle();
                if (positonText==null){
                    positonText = "";
                }
                positionBundle.putString("KEY_INTENT_ACTIVITY", positonText);
                openActivity(SignInfoActivity.class,positionBundle);
                break;
            case R.id.mine_head:
                // The avatar popup opens only when camera permission is held; both denial paths
                // show the same permission dialog.
                PermissionManager.checkCameraPermisstion(getContext(), new PermissonCallBack() {
                    @Override
                    public void hasPermisson() {
                        // Shown at the bottom of MainActivity's root view, so the host must be
                        // MainActivity.
                        pop.showAtLocation(((MainActivity) getActivity()).getRootView(), Gravity.BOTTOM, 0, 0);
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
        }
    }

    @Subscriber(tag = "NickNameEvent")
    void refreshNickName(NickNameEvent event) {
        // Updates the visible name, then the chat SDK's user info, which reads the name from
        // UserStorage rather than from the event.
        nameTextView.setText(event.getUserName());
        changeRongyunUserInfo();
    }

    @Subscriber(tag = "SignEvent")
    void refreshSignInfo(SignEvent event) {
        positionTextView.setText(event.getSignInfo());
        // Keeps positonText in step so the next signature edit starts from this text.
        positonText = event.getSignInfo();
    }

    @Override
    public void gotoCertificaiton(int state) {
        // Certification requires a bound WeChat account; getUser().getData() must be non-null
        // here, and state is forwarded under KEY_INTENT_ACTIVITY.
        if (UserStorage.getInstance().getUser().getData().getIsbindWechat()) {
            Bundle bundles = new Bundle();
            bundles.putInt("KEY_INTENT_ACTIVITY", state);
            openActivity(CertificationActivity.class, bundles);
        } else {
            ToastUtil.showToast("请先绑定微信");
        }
    }

    @Override
    public void gotoAudit() {
        openActivity(AuditActivity.class);
    }

    /**
     * 去充值
     */
    @Override
    public void gotoRecharge() {
        // Logs a recharge_click analytics event before opening the recharge screen.
        MobclickAgent.onEvent(mContext,"recharge_click");
        openActivity(RechargeActivity.class);
    }

    /**
     * 去收益
     */
    @Override
    public void gotoEarning() {
        openActivity(EarningActivity.class);
    }

    @Override
    public void gotoSayHello() {
        openActivity(SayHelloActivity.class);
    }

    @Override
    public void bindWeixin() {
        // Does nothing for an already bound account; otherwise it sets the shared WeChat state to
        // BIND before the presenter starts the WeChat login.
        if (!UserStorage.getInstance().getUser().getData().getIsbindWechat()) {
            WxStateInstance.getInstance().setState("BIND");
            presenter.LoginWithWeChat();
        }

    }

    @Override
    public void gotoShare() {
        openActivity(ShareActivity.class);
    }

    @Subscriber(tag = "BindWeiXinEvent")
    private void recBindWeixin(BindWeiXinEvent event) {
        // Passes the code from the event to the presenter's bind call only while a user is logged
        // in.
        if (UserStorage.getInstance().isLogin()) {
            presenter.bindWeixin(event.getCode());
        }
    }

    @Override
    public void bindWeixinSuccess() {
        // Records the binding locally before rebuilding the option list, which is read from
        // RoleContants.
        UserStorage.getInstance().bindWeichat(true);
        mineAdapter.refreshData(RoleContants.getMineDataList());
    }

    /**
     * 更新认证状态
     * @param state
     */
    @Override
    public void refreshState(String state) {
        // Only state "1" acts: when the role check passes it tells the user to log in again, and
        // after 500 ms the contact database is closed, the chat SDK logs out and the stored login
        // is cleared. Every other value, including unknown ones, falls through unchanged.
        switch (state) {
            /** 变为女神  关闭 重新登陆*/
            case "1":
                if (RoleContants.isCheckAuditState()){
                    ToastUtil.showLongToast("您已经成功认证为声优,请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SealUserInfoManager.getInstance().closeDB();
                            RongIM.getInstance().logout();
                            UserStorage.getInstance().logout(false);
                        }
                    }, 500);
                }
                break;
            case "-1":
                break;
            case "-2":
                break;
            case "2":
                break;
            case "0":
            default:
                break;
        }
        // Runs for every state so the list redraws with the adapter's current data.
        mineAdapter.notifyDataSetChanged();
    }
    private void changeRongyunUserInfo() {
        // Skipped when there is no chat user id. The same id, stored name and avatar URI update
        // both the SDK's user cache and its current-user record.
        if (UserStorage.getInstance().getRongYunUserId()!= null) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(UserStorage.getInstance().getRongYunUserId(),
                    UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserStorage.getInstance().getRongYunUserId(), UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
        }
    }

    @Override
    public void gotoCamera() {
        // Replaces tempFile before launching, so request 100 clips the file created by this call.
        tempFile =  presenter.createCameraTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
        // Inserting a MediaStore row whose DATA column is the temp path yields the content URI
        // passed to the camera as EXTRA_OUTPUT.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);
    }

    @Override
    public void gotoSelectImgActivity() {
        // Opens a chooser for gallery picks; the chosen image's URI comes back as the data of
        // request 101.
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片"), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 100 for camera, 101 for gallery and 102 for the clip screen. Only OK
        // results of 100 and 101 go on to clipping, while 102 always calls handleCrop and then
        // deletes the camera temp file.
        switch (requestCode) {
            case 100:
                if (resultCode == getActivity().RESULT_OK){
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case 101:
                if (resultCode == getActivity().RESULT_OK){
                    // data is dereferenced on an OK result, and a null URI from it is dropped by
                    // gotoClipActivity.
                    Uri uri =  data.getData();
                    gotoClipActivity(uri);
                }
                break;

            case 102:


                handleCrop(resultCode, data);
                tempFile.delete();

                break;
            default:
                break;
        }
    }

    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(getActivity());
    }

    /** start clip */
    public void gotoClipActivity(Uri uri) {
        // A null URI ends the avatar flow without opening the clip screen.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.setData(uri);
        // Request 102 brings the clipped result back into onActivityResult.
        startActivityForResult(intent, 102);
    }

    private void handleCrop(int resultCode, Intent result) {
        // On OK the returned URI is resolved to a file path and uploaded: saveGirlAvatar for
        // MARK_USER, saveAvatar for everyone else. Crop.RESULT_ERROR shows the error message from
        // the intent, and any other result, such as cancel, does nothing.
        if (resultCode == getActivity().RESULT_OK) {
            Uri uri = result.getData();
            if (uri != null) {
                String cropImagePath = AppCommon.getRealFilePathFromUri(getActivity().getApplicationContext(), uri);
                if (UserStorage.getInstance().getUserType()== UserType.MARK_USER){
                    presenter.saveGirlAvatar(cropImagePath);
                }else {
                    presenter.saveAvatar(cropImagePath);
                }

            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            ToastUtil.showToast(Crop.getError(result).getMessage());
        }
    }

    private void showDialog(){
        // On confirm the logout order is: close the local user-info database, log out of the chat
        // SDK, then clear the stored login, the same sequence refreshState uses after audit
        // success.
        AppCommon.showDialog(mContext, "提示", "是否要注销登录？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SealUserInfoManager.getInstance().closeDB();
                RongIM.getInstance().logout();
                UserStorage.getInstance().logout(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default event bus so tagged events no longer reach the destroyed
        // fragment.
        if (useEventBus() && UserStorage.getInstance().getUser() != null) {
            EventBus.getDefault().unregister(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Deletes depth-first: a file goes at once, and a directory goes after its children. For dir
     * containing a.txt and sub/b.txt, a.txt, b.txt and sub are removed before dir. A path that is
     * neither file nor directory, such as one that does not exist, is skipped. listFiles returns
     * null for an unreadable directory, and then only the directory itself is tried. Delete
     * results are ignored, so anything that cannot be removed simply remains.
     */
    public void deleteFile(File file) {

        if (file.isFile()) {

            file.delete();

        } else if (file.isDirectory()) {

            File[] childFile = file.listFiles();

            if (childFile == null || childFile.length == 0) {

                file.delete();

            } else {

                for (File f : childFile)

                    deleteFile(f);

                file.delete();

            }

        }

    }
}

/*
 * Covers the mine tab's earnings, greeting, share centre, binding and certification screens for a
 * seeded anchor or a new user. Each test opens the tab with mineTab, taps one of its rows by
 * position and takes the started screen with next(). It then checks both what the screen shows and
 * what the store records after each request. Screens that load from the server are read with
 * waitFor, and several tests also launch a screen again directly to see the state the server kept.
 */
package com.melrivel.ihuhu.module.person;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.picture.PopWindowUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;
import com.melrivel.ihuhu.module.person.Presenter.CertPresenter;
import com.melrivel.ihuhu.module.person.page.AuditActivity;
import com.melrivel.ihuhu.module.person.page.CertificationActivity;
import com.melrivel.ihuhu.module.person.page.EarningActivity;
import com.melrivel.ihuhu.module.person.page.SayHelloActivity;
import com.melrivel.ihuhu.module.person.page.ShareActivity;
import com.melrivel.ihuhu.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Earnings, greeting, share centre, certification and WeChat binding (issue 8).
 */
public class EarningShareCertTest extends PersonTestBase {

    /**
     * Reads a TextView's text. An id that names no TextView fails with a cast or null error.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J21: an anchor sees her earnings, sets an Alipay account and withdraws; the balance falls. */
    @Test
    public void anchorWithdrawsEarnings() {
        Store.Girl girl = girl(1);
        mineTab(girl);
        row(4).performClick();
        EarningActivity first = next(EarningActivity.class);
        // The value shown is anchor 1's seeded earnings, with one decimal and the 元 suffix.
        waitFor("the earnings", () -> text(first, R.id.earning_top_blance).equals("32.5元"));
        first.findViewById(R.id.title_left).performClick();
        assertTrue(first.isFinishing());
        // Launching the screen again directly checks that it reloads the same earnings and record
        // count.
        EarningActivity earning = launch(EarningActivity.class, new Intent());
        waitFor("the earnings", () -> text(earning, R.id.earning_top_blance).equals("32.5元"));
        assertEquals("收益明细:最近2条", text(earning, R.id.earning_count));
        ((EditText) earning.findViewById(R.id.alipaynumber_text)).setText("anchor@example.com");
        ((EditText) earning.findViewById(R.id.alipayname_text)).setText("王小雨");
        earning.findViewById(R.id.earning_button).performClick();
        // After the withdrawal the screen refreshes to 0.0元. The store holds the account that was
        // typed in and no income left.
        waitFor("the withdrawal", () -> text(earning, R.id.earning_top_blance).equals("0.0元"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("anchor@example.com", girl.aliAccount);
        assertEquals(0, girl.incomeYuan, 0);
    }

    /** J22: an anchor sends a greeting and the button shows it was sent; a second one waits a day. */
    @Test
    public void anchorSendsGreeting() {
        Store.Girl girl = girl(1);
        mineTab(girl);
        row(3).findViewById(R.id.mine_say_bt).performClick();
        SayHelloActivity say = next(SayHelloActivity.class);
        Button send = say.findViewById(R.id.say_send_bt);
        // The button's label includes padding spaces, and the comparison needs them exactly.
        waitFor("the greeting view", () -> send.getText().toString().equals("   发送   "));
        EditText hi = say.findViewById(R.id.say_text);
        hi.setText("晚上好，来聊聊吧");
        send.performClick();
        // The changed label shows the send went through, and the store keeps the text as girl.hi.
        waitFor("the greeting", () -> send.getText().toString().equals("  已提交，预计1分钟完成  "));
        assertEquals("晚上好，来聊聊吧", girl.hi);
        SayHelloActivity again = launch(SayHelloActivity.class, new Intent());
        // A second launch on the same day shows the already-sent label in place of the send label.
        waitFor("the greeting view", () -> text(again, R.id.say_send_bt).equals("   今天已发送过招呼   "));
        again.findViewById(R.id.title_left).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * J23: share text and picture, promotion withdrawal and detail; for an anchor (seeded promotion).
     * The screen is wider than the 750x1334 picture, which keeps its proportions.
     */
    @Test
    @Config(qualifiers = "w1000dp")
    public void anchorUsesShareCentre() throws Exception {
        // The promotion record is taken from the store before the screen opens, so its balance and
        // account can be checked after the withdrawal.
        Store.Promotion promotion = server.store.promotion("girl_1");
        mineTab(girl(1));
        row(1).performClick();
        ShareActivity share = next(ShareActivity.class);
        // The share text must contain the anchor's own id, girl_1.
        waitFor("the share text", () -> text(share, R.id.share_content_view).contains("girl_1"));
        share.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(share, R.id.share_content_view), clipboard.getText().toString());
        waitFor("the share picture", () -> ((android.widget.ImageView) share.findViewById(R.id.share_image_view)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup.LayoutParams size = share.findViewById(R.id.share_image_view).getLayoutParams();
        // The image view's height must be its width times 1334 over 750, within one pixel for
        // integer rounding. For example, a 1500-pixel width gives 2668.
        assertEquals(size.width * 1334 / 750, size.height, 1);
        // a file where the album folder should be: nothing is saved, and it says so
        File album = new File(com.android.baselibrary.base.Constants.SYSTEM_IMAGE_CACHE);
        album.getParentFile().mkdirs();
        // A plain file at the album path makes the save fail. Deleting it lets the next save
        // create the folder and put exactly one picture in it.
        album.createNewFile();
        share.findViewById(R.id.save_button).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        album.delete();
        share.findViewById(R.id.save_button).performClick();
        assertEquals("保存至相册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, album.list().length);

        ViewPager pager = share.findViewById(R.id.share_viewpager);
        pager.setCurrentItem(1);
        // Idling after the page change lets the pager create the withdrawal page before its child
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        View withdrawal = pager.getChildAt(1);
        // The promotion balance loads as 4.5. Withdrawing empties it in the store and saves the
        // account that was typed in.
        waitFor("the promotion account", () -> text(share, R.id.earning_top_blance).equals("4.5元"));
        ((EditText) withdrawal.findViewById(R.id.alipaynumber_text)).setText("13800000000");
        ((EditText) withdrawal.findViewById(R.id.alipayname_text)).setText("王小雨");
        withdrawal.findViewById(R.id.earning_button).performClick();
        waitFor("the withdrawal", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, promotion.balance, 0);
        assertEquals("13800000000", promotion.account);

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The third page's counts and its record count come from the seeded promotion, and the
        // fourth tab's label is checked as well.
        waitFor("the detail", () -> "徒弟:2位 徒孙:1位".equals(text(share, R.id.top_text_view)));
        assertEquals("最近2条收益明细", text(share, R.id.share_detail_count));
        assertEquals("规则", ((android.support.design.widget.TabLayout) share.findViewById(R.id.share_tab_layout)).getTabAt(3).getText());
    }

    /** J23 for a user: the user endpoints give her own invite text, and nothing to withdraw is refused with the server's message. */
    @Test
    public void userOpensShareCentre() {
        Store.User user = user(0);
        mineTab(user);
        row(1).performClick();
        ShareActivity share = next(ShareActivity.class);
        // A user's share text carries user_ plus her id in place of an anchor id.
        waitFor("the share text", () -> text(share, R.id.share_content_view).contains("user_" + user.id));
        ViewPager pager = share.findViewById(R.id.share_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the promotion account", () -> text(share, R.id.earning_top_blance).equals("0.0元"));
        View withdrawal = pager.getChildAt(1);
        ((EditText) withdrawal.findViewById(R.id.alipaynumber_text)).setText("13900000000");
        ((EditText) withdrawal.findViewById(R.id.alipayname_text)).setText("李明");
        withdrawal.findViewById(R.id.earning_button).performClick();
        // With a zero balance the server refuses the withdrawal and its message shows as the
        // toast. The account is still saved, and no withdrawal is recorded.
        waitFor("the refusal", () -> "满1元才能提现".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000000", server.store.promotion("user_" + user.id).account);
        assertEquals("0.0元", text(share, R.id.earning_top_blance));
        assertTrue(server.store.promotion("user_" + user.id).withdrawals.isEmpty());
    }

    /** J25: a user binds WeChat from the mine tab; the bind row goes away. */
    @Test
    public void userBindsWechat() {
        Store.User user = user(0);
        mineTab(user);
        // Row 3 offers binding to an unbound user. After binding, the list drops to three rows.
        assertEquals("绑定微信", ((TextView) row(3).findViewById(R.id.mine_text)).getText().toString());
        row(3).performClick();
        next(WXEntryActivity.class);
        // Taking the started entry activity is enough for the store's user to be marked bound,
        // with its binding value set.
        waitFor("the binding", () -> user.isbindWechat);
        assertNotNull(user.wechat);
        waitFor("the list without the bind row", () -> ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount() == 3);
    }

    /**
     * J24: a bound user fills the certification (each missing piece refused), submits, sees
     * "审核中"; once the server approves it she is logged out and signs in as an anchor.
     */
    @Test
    public void userCertifiesAndBecomesAnchor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_WIFI_STATE);
        Store.User user = user(0);
        // The user is marked bound before the tab opens, because the certification flow below
        // starts from a bound user.
        user.isbindWechat = true;
        mineTab(user);
        waitFor("the audit text", () -> "申请主播认证".equals(((TextView) row(2).findViewById(R.id.mine_renzheng_text)).getText().toString()));
        row(2).findViewById(R.id.mine_renzheng_bt).performClick();
        CertificationActivity cert = next(CertificationActivity.class);
        EditText voicePrice = cert.findViewById(R.id.cert_editText);
        EditText videoPrice = cert.findViewById(R.id.cer_video_editText);
        View commit = cert.findViewById(R.id.cert_commit_button);
        // Each commit below is refused with the toast for the first missing piece, in a fixed
        // order: avatar, photos, voice, voice price, its format, then video price.
        commit.performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        // picture: album, crop, upload
        File picture = picture("cert.png");
        cert.findViewById(R.id.cert_head_image_btn).performClick();
        pickAndCrop(cert, picture);
        // The commit is retried on each poll because the avatar check passes only once the upload
        // has finished. The photos refusal then shows that it has.
        waitFor("the picture upload", () -> {
            commit.performClick();
            return "请上传至少一张照片".equals(ShadowToast.getTextOfLatestToast());
        });

        // photos: the camera of the multi-image popup
        cert.findViewById(R.id.cert_more_img_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_camera).performClick();
        Intent camera = shadowOf(cert).getNextStartedActivityForResult().intent;
        // The camera result comes back with no data. The picture is copied to
        // PopWindowUtil.TEMP_PHOTO first, and the grid then shows one photo.
        Files.copy(picture.toPath(), new File(PopWindowUtil.TEMP_PHOTO).toPath());
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((GridView) cert.findViewById(R.id.cert_grid_view)).getAdapter().getCount());
        commit.performClick();
        assertEquals("请上传语音签名", ShadowToast.getTextOfLatestToast());

        // voice: record, stop; the host's recorder leaves no file, so the test writes what it would have
        cert.findViewById(R.id.cert_luyin_btn).performClick();
        // The state label ends with the recording text once recording starts, and the second tap
        // stops it.
        waitFor("the recording", () -> text(cert, R.id.cert_record_state).endsWith("录音中..."));
        cert.findViewById(R.id.cert_luyin_btn).performClick();
        assertEquals("录音完成", text(cert, R.id.cert_record_state));
        // The path comes from the activity's mCertPresenter field, read by reflection.
        File voice = new File(ServerBackedTest.<CertPresenter>field(cert, "mCertPresenter").getVoiceFilePath());
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});

        // prices
        commit.performClick();
        assertEquals("请输入语音通话价格", ShadowToast.getTextOfLatestToast());
        voicePrice.setText("abc");
        commit.performClick();
        assertEquals("语音通话价格格式错误", ShadowToast.getTextOfLatestToast());
        voicePrice.setText("20");
        commit.performClick();
        assertEquals("请输入视频通话价格", ShadowToast.getTextOfLatestToast());
        // a price the server rounds to nothing is refused; the second submit sends the one photo once
        videoPrice.setText("0.4");
        commit.performClick();
        waitFor("the refusal", () -> "价格格式错误".equals(ShadowToast.getTextOfLatestToast()));
        videoPrice.setText("40");
        commit.performClick();
        // Success finishes the screen. The store then holds the audit in state "0" with video
        // price 40 and a single picture.
        waitFor("the submission", cert::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user.auditState);
        assertEquals(40, user.audit.videoPrice);
        assertEquals(1, user.audit.pics.split(",").length);
        // Clearing started activities here keeps the certification's earlier starts from being
        // taken by the next() below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // back on the tab: under review, the row opens the audit screen
        main.findViewById(R.id.main_tab_home).performClick();
        // Switching to home and back to mine reloads the tab, which then shows the pending state.
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor("审核中", () -> "审核中".equals(((TextView) row(2).findViewById(R.id.mine_renzheng_text)).getText().toString()));
        row(2).findViewById(R.id.mine_renzheng_bt).performClick();
        next(AuditActivity.class);

        // approved: the next check logs out; the same device now signs in as the new anchor
        synchronized (server.store) {
            // The approval is made under the store's lock. The next tab reload then logs the user
            // out with a toast.
            server.store.approveAudit(user);
        }
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor("the logout", () -> !UserStorage.getInstance().isLogin());
        assertEquals("您已经成功认证为声优,请重新登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = next(LoginActivity.class);
        // The same device signs in again through the tourist button. It is now an anchor and
        // carries the audit's avatar.
        login.findViewById(R.id.tourists_button).performClick();
        waitFor("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(MainActivity.class);
        assertEquals(UserType.MARK_USER, UserStorage.getInstance().getUserType());
        assertEquals(user.audit.headimg, UserStorage.getInstance().getHeaderImg());
    }
}

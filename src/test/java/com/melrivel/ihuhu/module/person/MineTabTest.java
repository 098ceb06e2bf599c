/*
 * Robolectric tests that drive the mine tab against the stub server's Store, each starting with
 * mineTab from PersonTestBase, which signs in with the given user or anchor, opens the tab and
 * waits until its data has loaded into the shared main activity. Actions are made with
 * performClick or tap, and results are checked in three places: the tab's views, the Store record
 * the server changed, and the Rong chat client's cached user info or messages. Asynchronous work
 * is awaited with waitFor or by idling the main looper, so the assertions that follow see settled
 * state.
 */
package com.melrivel.ihuhu.module.person;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.page.HelpActivity;
import com.android.baselibrary.page.HelpWebActivity;
import com.android.baselibrary.widget.SwitchView;
import com.google.gson.JsonObject;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.NickNameEvent;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.person.fragment.MineFragment;
import com.melrivel.ihuhu.module.person.page.NickNameActivity;
import com.melrivel.ihuhu.module.person.page.SignInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (issue 7): profile, avatar, nickname, signature, online switch, cache, log out.
 */
public class MineTabTest extends PersonTestBase {

    /** J16: the user's id, name and balance; the QQ row copies the number; the help rows open their pages. */
    @Test
    public void userSeesProfileCopiesQqAndOpensHelp() {
        // The 30 passed here is the value the first list row must show as "30币" below.
        Store.User user = user(30);
        mineTab(user);
        assertEquals("呼呼号:" + user.id, text(R.id.id_number_text));
        assertEquals("小明", text(R.id.nameText));
        // row() makes the shadow ListView populate its items first, so child 0 exists without a
        // layout pass.
        assertEquals("30币", ((android.widget.TextView) row(0).findViewById(R.id.blance_money)).getText().toString());
        // Only the prefix is checked, so the assertion does not depend on the build's version
        // name.
        assertTrue(text(R.id.version_text).startsWith("当前版本号: "));

        // The copy button is looked up inside the QQ row because the same button id is reused in
        // other rows, such as the cache row below.
        main.findViewById(R.id.mine_qq).findViewById(R.id.mine_qq_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the clipboard service, so this checks what the click
        // handler copied, not what the row displays.
        assertEquals("800012345", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.mine_help).performClick();
        // next must find the page the click started; the help page's first row then has to start
        // the web page in turn.
        HelpActivity help = next(HelpActivity.class);
        help.findViewById(R.id.text1).performClick();
        next(HelpWebActivity.class);
    }

    /** J17: an anchor's new avatar is picked, cropped, uploaded and becomes her chat portrait. */
    @Test
    public void anchorChangesAvatar() throws Exception {
        Store.Girl girl = girl(1);
        mineTab(girl);
        main.findViewById(R.id.mine_head).performClick();
        pickAndCrop(main, picture("avatar.png"));

        // Both the Store's head image and the local UserStorage copy must point at the uploaded
        // file, so the test does not pass on the server write alone before the app has stored the
        // new address.
        waitFor("the avatar upload", () -> girl.headImg.contains("/files/f") && girl.headImg.equals(UserStorage.getInstance().getHeaderImg()));
        // Chat user ids are the "girl_" or "user_" prefix plus the account id, so anchor 1 is
        // "girl_1".
        assertEquals(girl.headImg, RongUserInfoManager.getInstance().getUserInfo("girl_1").getPortraitUri().toString());
    }

    /** J18: an empty nickname is refused; a new one is saved and shows in the tab and in chat. */
    @Test
    public void userChangesNickname() {
        Store.User user = user(0);
        mineTab(user);
        main.findViewById(R.id.mine_name_btn).performClick();
        NickNameActivity edit = next(NickNameActivity.class);
        EditText name = edit.findViewById(R.id.nick_name);
        assertEquals("小明", name.getText().toString());
        name.setText("");
        edit.findViewById(R.id.title_right).performClick();
        // The refused save leaves the edit screen open, which is why the same screen is reused for
        // the valid name.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("阿明");
        edit.findViewById(R.id.title_right).performClick();
        // The screen finishes itself once the save is done, so isFinishing marks the point where
        // the Store, the tab and chat are updated.
        waitFor("the new nickname", edit::isFinishing);
        assertEquals("阿明", user.username);
        assertEquals("阿明", text(R.id.nameText));
        assertEquals("阿明", RongUserInfoManager.getInstance().getUserInfo("user_" + user.id).getName());

        // a tab that is gone hears no more nickname changes
        TextView shown = main.findViewById(R.id.nameText);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                // commitNow removes the fragment synchronously, so it is gone before the event is
                // posted.
                main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            }
        }
        // The tag must match the one the tab subscribes with; with any other tag no subscriber
        // would be reached and the check below would pass for the wrong reason.
        EventBus.getDefault().post(new NickNameEvent("阿亮"), "NickNameEvent");
        // Idling runs any delivery queued on the main thread before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // shown was captured before the removal, so it is the removed tab's own view that must
        // keep the old name.
        assertEquals("阿明", shown.getText().toString());
    }

    /** J19: an anchor edits her signature; the server keeps it and the tab shows it. */
    @Test
    public void anchorEditsSignature() {
        Store.Girl girl = girl(1);
        mineTab(girl);
        assertEquals("喜欢听歌，晚上常在", text(R.id.positionText));
        main.findViewById(R.id.position_btn).performClick();
        SignInfoActivity edit = next(SignInfoActivity.class);
        EditText sign = edit.findViewById(R.id.sign_name);
        assertEquals("喜欢听歌，晚上常在", sign.getText().toString());
        // Whitespace alone counts as empty here and gets its own message.
        sign.setText("   ");
        edit.findViewById(R.id.title_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        sign.setText("今晚十点上线");
        edit.findViewById(R.id.title_right).performClick();
        waitFor("the signature", edit::isFinishing);
        // girl.info is the Store field the server wrote, proving the save reached the server and
        // not just the screen.
        assertEquals("今晚十点上线", girl.info);
        assertEquals("今晚十点上线", text(R.id.positionText));
    }

    /** J20: an anchor turns the online switch off and on; the server keeps each state. */
    @Test
    public void anchorTurnsOnlineSwitch() {
        Store.Girl girl = girl(1);
        mineTab(girl);
        SwitchView switchView = row(0).findViewById(R.id.view_switch);
        // The switch is set open only after the tab's data arrives, so its first state is waited
        // for.
        waitFor("the switch", switchView::isOpened);
        // tap sends a down and an up MotionEvent at (1,1), driving the switch through its touch
        // handling instead of performClick.
        tap(switchView);
        waitFor("the switch turned off", () -> girl.status == 0);
        assertFalse(switchView.isOpened());
        // The looper clock is advanced a second, so the second tap does not land at the same
        // instant as the first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(switchView);
        waitFor("the switch turned on", () -> girl.status == 1);
    }

    /** J26: clearing the cache empties the chats and the app's files. */
    @Test
    public void clearingCacheEmptiesChats() throws Exception {
        Store.User user = user(0);
        mineTab(user);
        // an anchor writes to the user
        JsonObject hello = new JsonObject();
        hello.addProperty("content", "你好");
        peer("girl_2").send("user_" + user.id, "RC:TxtMsg", hello);
        // One message in the private conversation with "girl_2" proves the chat store has data for
        // the clear to remove.
        waitFor("the message", () -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "girl_2").size() == 1);
        // The file sits under the package's folder on external storage, which mineTab granted
        // write access to; its removal shows the clear reaches app files as well as chats.
        File saved = new File(Environment.getExternalStorageDirectory(), main.getPackageName() + "/voice/a.amr");
        saved.getParentFile().mkdirs();
        saved.createNewFile();

        main.findViewById(R.id.mine_cache).findViewById(R.id.mine_qq_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此操作会清除所有聊天记录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing runs asynchronously, so the success toast marks when it is done.
        waitFor("the cleared cache", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "girl_2").isEmpty());
        assertFalse(saved.exists());
    }

    /** J27: logging out returns to the login screen, and the next start asks to log in again. */
    @Test
    public void logoutReturnsToLogin() {
        mineTab(user(0));
        main.findViewById(R.id.login_out_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserStorage.getInstance().isLogin());
        assertTrue(main.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        assertFalse(login.isFinishing());
        // Emptying the started-activity queue lets the final check see only what the relaunched
        // login screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity again = launch(LoginActivity.class, new Intent());
        assertFalse(again.isFinishing());
        // No started activity means the fresh login screen did not forward anywhere, which is what
        // the cleared login state must give.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

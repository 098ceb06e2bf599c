/*
 * Checks the follows tab against the server's store in three tests. The first follows an anchor
 * from the chat header, watches her appear in the tab's list, opens the chat again from her row
 * and unfollows. The other two seed twelve follows over HTTP and check that the list shows ten
 * rows, then all twelve, newest first. Every check reads the list through names(), which lays it
 * out again on each call, so a waitFor poll sees rows added since the last layout.
 */
package com.melrivel.ihuhu.module.chat;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.ChatTestBase;
import com.melrivel.ihuhu.module.conversation.page.ConversationActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9, the follows tab: following and unfollowing in the chat, a tap into the chat, an anchor's
 * pages of users.
 */
public class FocusListTest extends ChatTestBase {

    /** The names on the list's rows, laid out as on screen. */
    static List<String> names(RecyclerView list) {
        // The list is forced to 480 by 4000 pixels before reading. A RecyclerView only creates
        // views for rows inside its bounds, so this height limits how many names can come back.
        // Rows without a focus_name view are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.focus_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static RecyclerView openFollows(MainActivity main) {
        main.findViewById(R.id.main_tab_focus).performClick();
        // Runs the main looper's queued work so the tab switch has happened before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.focus_recycleview);
    }

    @Test
    public void followingInChatListsHerUnfollowingRemovesHerAndATapOpensTheChat() {
        MainActivity main = signInAsUser(0);
        RecyclerView list = openFollows(main);
        // Waiting for the empty view first means the follows list has loaded before anything is
        // followed, so the later check sees a change and not the first load.
        waitFor("the empty list", () -> main.findViewById(R.id.id_empty_view).getVisibility() == View.VISIBLE);

        RongIM.getInstance().startPrivateChat(main, "girl_2", "糖糖");
        ConversationActivity chat = openChat();
        TextView focus = chat.findViewById(R.id.conversation_focus);
        waitFor("her info", () -> "糖糖".equals(((TextView) chat.findViewById(R.id.conversation_name)).getText().toString()));
        // The header button reads 关注 before the tap and 已关注 after it; these assertions treat the
        // label as the follow state.
        assertEquals("关注", focus.getText().toString());
        focus.performClick();
        waitFor("her in the follows", () -> names(list).equals(List.of("糖糖")));
        assertEquals("已关注", focus.getText().toString());

        // Tapping her row starts another chat, which openChat takes as the next started activity.
        // Its header showing 已关注 reads the follow back.
        list.getChildAt(0).findViewById(R.id.focus_root_view).performClick();
        ConversationActivity again = openChat();
        TextView focusAgain = again.findViewById(R.id.conversation_focus);
        waitFor("her info", () -> "已关注".equals(focusAgain.getText().toString()));
        focusAgain.performClick();
        waitFor("the follows emptied", () -> names(list).isEmpty());
        assertEquals("关注", focusAgain.getText().toString());
    }

    @Test
    public void anAnchorSeesTheUsersSheFollowsPageByPage() {
        MainActivity main = signInAsAnchor(1);
        String girlToken = girl(1).girlToken;
        List<String> followed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Store.User user = user(0);
            user.username = "用户" + i;
            // Inserting at the front keeps the expected order newest first. After the loop,
            // followed runs 用户11 down to 用户0, so the first page must be 用户11 to 用户2.
            followed.add(0, user.username);
            api("api/girl/focusAdd", "girltoken", girlToken, "userid", String.valueOf(user.id));
        }
        assertPages(openFollows(main), followed);
    }

    @Test
    public void aUserSeesTheAnchorsSheFollowsPageByPage() {
        MainActivity main = signInAsUser(0);
        List<String> followed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Store.Girl girl = new Store.Girl();
            girl.id = 100 + i;
            girl.username = "主播" + i;
            // The new anchors go straight into the store under its lock, the same lock the tests
            // take whenever they read the store.
            synchronized (server.store) {
                server.store.girls.add(girl);
            }
            followed.add(0, girl.username);
            api("api/user/focusAdd", "usertoken", me.userToken, "girlid", String.valueOf(girl.id));
        }
        assertPages(openFollows(main), followed);
    }

    /** Ten rows, then the other two as the list reaches its end. */
    private static void assertPages(RecyclerView list, List<String> followed) {
        waitFor("the first page", () -> names(list).size() == 10);
        assertEquals(followed.subList(0, 10), names(list));
        // Nothing here scrolls, so the last two rows must arrive on their own once the list's end
        // is laid out. The full comparison then checks that they follow the first ten in order.
        waitFor("the second page", () -> names(list).size() == 12);
        assertEquals(followed, names(list));
    }
}

package com.melrivel.ihuhu.module.chat;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.ChatTestBase;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The follows tab: its rows by role, paging, and a tap into the chat.
 */
public class FocusListTest extends ChatTestBase {

    /** The names on the list's rows, laid out as on screen. */
    static List<String> names(RecyclerView list) {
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
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.focus_recycleview);
    }

    @Test
    public void aTapOnAFollowOpensTheChatWithHer() throws Exception {
        MainActivity main = signInAsUser(0);
        post("api/user/focusAdd", "usertoken", me.userToken, "girlid", "1");
        post("api/user/focusAdd", "usertoken", me.userToken, "girlid", "2");
        RecyclerView list = openFollows(main);
        waitFor("the follows", () -> names(list).size() == 2);
        assertEquals(List.of("糖糖", "小雨"), names(list));

        list.getChildAt(0).findViewById(R.id.focus_root_view).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("rong://com.melrivel.ihuhu/conversation/private?targetId=girl_2&title=%E7%B3%96%E7%B3%96",
                chat.getData().toString());
    }

    @Test
    public void anAnchorSeesTheUsersSheFollowsPageByPage() throws Exception {
        MainActivity main = signInAsAnchor(1);
        String girlToken = server.store.girlById(1).girlToken;
        List<String> followed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Store.User user = server.store.newUser();
            user.username = "用户" + i;
            followed.add(0, user.username);
            post("api/girl/focusAdd", "girltoken", girlToken, "userid", String.valueOf(user.id));
        }
        RecyclerView list = openFollows(main);
        waitFor("the first page", () -> names(list).size() == 10);
        assertEquals(followed.subList(0, 10), names(list));
        waitFor("the second page", () -> names(list).size() == 12);
        assertEquals(followed, names(list));
    }
}

/*
 * Drives the home tab of both roles, search and the anchor detail screen under Robolectric,
 * against a stub server whose store the tests edit to change its answers. Loading is asynchronous,
 * so each step polls with waitFor until rows, fragments or pages exist. Pager pages are found
 * through the tags FragmentPagerAdapter gives them, and rows are scrolled into view before their
 * holders are read. Call screens are not opened: the tests read the started intent's mode, target
 * and media type extras. Server stops and restarts exercise the error and retry paths.
 */
package com.melrivel.business;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.page.HelpWebActivity;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.page.GirlDetailActivity;
import com.melrivel.business.module.home.page.HomeSearchActivity;
import com.melrivel.businesslibrary.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import io.rong.callkit.CallTestBase;
import io.rong.callkit.SingleCallActivity;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of both roles, search and the anchor detail, through the app's own screens.
 */
public class HomeTest extends CallTestBase {

    /** A stopped server comes back, with its seed data, on the same port. */
    private void restartServer() throws Exception {
        // Reassigning server makes later store edits and fileUrl calls go to the new instance.
        // Reusing the port keeps the app's address valid.
        server = Server.start(server.port());
    }

    /** The home tab's fragment, whose own fragments are the pages of its pager. */
    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(com.melrivel.ihuhu.R.id.main_content);
    }

    private static RecyclerView tab(MainActivity main, int position) {
        ((ViewPager) main.findViewById(R.id.home_mark_viewpager)).setCurrentItem(position);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". Page
        // fragments are created only after setCurrentItem, hence the wait.
        String tag = "android:switcher:" + R.id.home_mark_viewpager + ":" + position;
        waitFor("tab " + position, () -> home(main).getChildFragmentManager().findFragmentByTag(tag) != null);
        return home(main).getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.home_girl_recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            HomListBean.ListBean bean = (HomListBean.ListBean) row;
            // Anchor rows carry a username and user rows a nickname, so one helper serves both
            // home lists.
            names.add(bean.getUsername() != null ? bean.getUsername() : bean.getNickname());
        }
        return names;
    }

    /** Scrolls to the end and returns the text of the last row (the load-more row of a list that has one). */
    private static String scrollToEnd(RecyclerView list) {
        // Reaching the last position is what makes the list ask for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the last row", () -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        View last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        // Anchor rows are not TextViews, so a list without a load-more row gives "".
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A holder exists only after the list has laid out the scrolled-to position.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Polls the wall clock rather than sleeping, so pending main-thread work keeps running.
        // Any extra page request made in that time would show up in the next assertion.
        waitFor(ms + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** A finger down and up at x, y of the view. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up event comes 50 ms later. x and y are in the
        // view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Uri chat(String targetId, String title) {
        // The title is encoded because the names are not ASCII. The result must equal the URI the
        // app starts exactly.
        return Uri.parse("rong://com.melrivel.ihuhu/conversation/private?targetId=" + targetId + "&title=" + Uri.encode(title));
    }

    /** J5: three tabs by their own order, paging to the last page, refresh, the tab tap, banner, random call. */
    @Test
    public void userHomeListsAnchorsInThreeTabs() {
        MainActivity main = signIn(user(100));
        assertEquals("小姐姐", text(main.getRootView(), com.melrivel.ihuhu.R.id.main_tab_home));
        TabLayout tabs = main.findViewById(R.id.home_mark_tab_layout);
        // Concatenating the three labels checks their order in one comparison.
        assertEquals("热门全部最新", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());

        RecyclerView hot = tab(main, 0);
        waitFor("the hot list", () -> names(hot).size() == 6);
        assertEquals(List.of("糖糖", "可可", "晴天", "小雨", "木木", "阿月"), names(hot));
        // Row 0 is the banner header, so row 1 is the first anchor and row 6 the sixth.
        View card = row(hot, 1);
        assertEquals("糖糖", text(card, R.id.girl_name));
        assertEquals("30撩币/分", text(card, R.id.price_text_view));
        assertEquals("10撩币/分", text(row(hot, 6), R.id.price_text_view));
        scrollToEnd(hot);
        // One scroll to the end brings page two, taking the list from 6 to 8 names.
        waitFor("the second page", () -> names(hot).size() == 8);
        assertEquals("没有更多了", scrollToEnd(hot));
        idle(1500);
        // After 1.5 s the list is still at 8, so the end row stops further page requests.
        assertEquals(8, names(hot).size());

        // tapping the selected home tab takes the list back to the top
        main.findViewById(com.melrivel.ihuhu.R.id.main_tab_home).performClick();
        waitFor("the top", () -> hot.findViewHolderForAdapterPosition(0) != null);

        // pull to refresh (the tab is its layout's refresh listener) starts again from page 1
        server.store.girlById(8).hot = 1000;
        ((SwipeRefreshLayout.OnRefreshListener) home(main).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_mark_viewpager + ":0")).onRefresh();
        // A refresh replaces the list, so the count falls from 8 back to page 1's six.
        waitFor("the refreshed list", () -> names(hot).size() == 6);
        assertEquals("七七", names(hot).get(0));

        RecyclerView all = tab(main, 1);
        waitFor("the list of all", () -> names(all).size() == 6);
        assertEquals(List.of("小雨", "糖糖", "可可", "晴天", "木木", "七七"), names(all));
        RecyclerView newest = tab(main, 2);
        waitFor("the newest", () -> names(newest).size() == 6);
        assertEquals(List.of("七七", "木木", "晴天", "小鹿", "可可", "阿月"), names(newest));

        // the hot tab's header (made anew: the pager dropped the tab's view): random call prices,
        // and a banner that turns and opens its page
        View header = row(tab(main, 0), 0);
        waitFor("the random prices", () -> text(header, R.id.voice_text_view).length() > 0);
        assertEquals("30撩币/分钟", text(header, R.id.voice_text_view));
        assertEquals("45撩币/分钟", text(header, R.id.video_text_view));
        // The banner's first child is its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter().getCount() > 0);
        // A one-element array lets the listener write the scroll state that the lambda below
        // reads.
        int[] state = {-1};
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                state[0] = scrollState;
            }
        });
        // The page the auto-turn should move to next.
        int shown = banner.getCurrentItem() + 1;
        waitFor("the banner to turn", () -> banner.getCurrentItem() == shown);
        // no frames are drawn here: the page's slide is stepped by hand, then the page in view tapped
        waitFor("the page to slide in", () -> {
            // No frames run, so computeScroll steps the slide's scroller by hand until the pager
            // reports idle.
            banner.computeScroll();
            return state[0] == ViewPager.SCROLL_STATE_IDLE;
        });
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Pager children are not kept in page order. The page in view is the one whose left
            // edge equals the pager's scroll.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpWebActivity.class.getName(), page.getComponent().getClassName());
        // The page number alternates with the item: shown 1 expects banner2.html, and shown 2
        // expects banner1.html.
        assertEquals(server.fileUrl("banner" + (shown % 2 + 1) + ".html"), page.getStringExtra("KEY_INTENT_ACTIVITY"));

        header.findViewById(R.id.voice_touch_view).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The header's voice button starts a random audio match.
        assertEquals(SingleCallActivity.MODE_RANDOM, call.getStringExtra(SingleCallActivity.EXTRA_MODE));
        assertEquals("CALL_MEDIA_TYPE_AUDIO", call.getStringExtra(SingleCallActivity.EXTRA_MEDIA_TYPE));
    }

    /** J5: when the home tab's view is made anew (a configuration change, a detach), its pager shows the pages again. */
    @Test
    public void theHomePagesShowAgainInTheHomeTabsNewView() {
        MainActivity main = signIn(user(0));
        ViewPager first = main.findViewById(R.id.home_mark_viewpager);
        // With ViewPager's default off-screen limit of one, page 0 is kept together with page 1.
        waitFor("the first two pages", () -> first.getChildCount() == 2);
        // Detach and attach with commitNow rebuild the fragment's view synchronously.
        main.getSupportFragmentManager().beginTransaction().detach(home(main)).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home(main)).commitNow();
        // Looked up again because the first pager belongs to the discarded view.
        ViewPager pager = main.findViewById(R.id.home_mark_viewpager);
        waitFor("the pages in the new pager", () -> pager.getChildCount() == 2);
        waitFor("the hot list", () -> names(pager.getChildAt(0).findViewById(R.id.home_girl_recycler_view)).size() == 6);
    }

    /** J5 error path: without the server the tab shows the error view; a tap on it loads the list. */
    @Test
    public void homeShowsTheErrorViewWithoutTheServerAndRetriesOnTap() throws Exception {
        // Signing in first stores the login, so the relaunch goes straight to main.
        signIn(user(0));
        // the app opened again (a stored login goes straight to main) while the server is down
        server.stop();
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView hot = tab(main, 0);
        // The error layout sits in row 1 of a two-row list. It counts only once shown.
        waitFor("the error view", () -> hot.getAdapter().getItemCount() == 2 && ((ViewGroup) row(hot, 1)).getChildAt(0).isShown());
        View error = ((ViewGroup) row(hot, 1)).getChildAt(0);
        assertEquals("网络加载失败", ((TextView) ((ViewGroup) error).getChildAt(0)).getText().toString());

        restartServer();
        // Tapping the error view retries the load, which succeeds now that the server is back.
        error.performClick();
        waitFor("the hot list", () -> names(hot).size() == 6);
    }

    /** J6: an anchor's home lists the users, latest first, and a tap opens the chat with one. */
    @Test
    public void anchorHomeListsUsersAndOpensTheChat() {
        MainActivity main = signIn(girl(1));
        assertEquals("小哥哥", text(main.getRootView(), com.melrivel.ihuhu.R.id.main_tab_home));
        RecyclerView list = main.findViewById(R.id.home_boy_recycler_view);
        waitFor("the user list", () -> names(list).size() >= 6);
        // Only the first six are compared, because the wait accepts six or more.
        assertEquals(List.of("阿杰", "老王", "小明", "大伟", "天天", "阿强"), names(list).subList(0, 6));
        View first = row(list, 0);
        // Time, location and the "unknown" fallback are checked on the first three rows.
        assertEquals("2分钟前", text(first, R.id.boy_time_text));
        assertEquals("杭州", text(first, R.id.boy_location));
        assertEquals("广东", text(row(list, 1), R.id.boy_location));
        assertEquals("未知", text(row(list, 2), R.id.boy_location));
        scrollToEnd(list);
        waitFor("the second page", () -> names(list).size() == 8);
        assertEquals("没有更多了", scrollToEnd(list));

        View second = row(list, 1);
        // Row bounds are in list coordinates, so the touch is dispatched to the list at a point
        // inside row 1.
        tap(list, second.getLeft() + 10, second.getTop() + 10);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat targets the user's prefixed IM id, with the name as title.
        assertEquals(chat("user_2", "老王"), chat.getData());
    }

    /** J7: an empty box asks for a nickname; a nickname lists the anchors whose name has it; a tap opens one. */
    @Test
    public void searchFindsAnchorsByNicknameAndOpensTheDetail() {
        MainActivity main = signIn(user(0));
        main.findViewById(R.id.home_search).performClick();
        HomeSearchActivity search = next(HomeSearchActivity.class);
        EditText box = search.findViewById(R.id.home_search_edit_text);
        // Searching with the box empty only shows the toast.
        search.findViewById(R.id.home_search_bt).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        box.setText("小");
        search.findViewById(R.id.home_search_bt).performClick();
        RecyclerView results = search.findViewById(R.id.home_search_recycleview);
        // "小" matches two anchors' names.
        waitFor("the results", () -> results.getAdapter().getItemCount() == 2);
        View first = row(results, 0);
        assertEquals("小雨", text(first, R.id.search_name));
        assertEquals("ID:1", text(first, R.id.search_introduction));
        assertEquals("小鹿", text(row(results, 1), R.id.search_name));

        first.performClick();
        GirlDetailActivity detail = next(GirlDetailActivity.class);
        // The detail loads asynchronously, and a filled price line marks it as done.
        waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.price_text_view).length() > 0);
        assertEquals("小雨", text(detail.getWindow().getDecorView(), R.id.girl_detail_name_text));

        // a name nobody has shows the empty view
        box.setText("无此人");
        search.findViewById(R.id.home_search_bt).performClick();
        waitFor("no results", () -> results.getAdapter().getItemCount() == 0);
        assertTrue(search.findViewById(R.id.s_empty_text_msg).isShown());
    }

    /** J8: a card opens the anchor's detail: data, voice signature, diary pages; chat, gifts and calls. */
    @Test
    public void detailShowsTheAnchorPlaysTheVoiceAndPagesTheDiary() {
        String voice = server.fileUrl("voice1.wav");
        // Robolectric plays no real media. The registered 3000 ms length becomes the "3″" shown at
        // the play button.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(voice), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // MediaInfo gives a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player is collected, so the test can check its state and source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        MainActivity main = signIn(user(100));
        RecyclerView hot = tab(main, 0);
        waitFor("the hot list", () -> names(hot).size() == 6);
        // the banner header is row 0, so 小雨, fourth in the list, is row 4
        row(hot, 4).findViewById(R.id.home_girl_item).performClick();
        GirlDetailActivity detail = next(GirlDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Asserted before any load, so this line comes from the list bean passed to the detail.
        assertEquals("呼呼号:1", text(screen, R.id.girl_number_text));
        waitFor("the anchor's data", () -> text(screen, R.id.price_text_view).length() > 0);
        assertEquals("小雨", text(screen, R.id.girl_detail_name_text));
        assertEquals("喜欢听歌，晚上常在", text(screen, R.id.girl_detail_position_text));
        assertEquals("视频:40撩币/分钟    语音:20撩币/分钟", text(screen, R.id.price_text_view));
        // The video call button is shown for this anchor, unlike the voice-only one below.
        assertTrue(screen.findViewById(R.id.girl_detail_bottom_view_2).isShown());

        waitFor("the voice's length", () -> text(screen, R.id.girl_dail_play_time).equals("3″"));
        screen.findViewById(R.id.girl_dail_play_btn).performClick();
        waitFor("the voice to play", () -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(voice), players.get(0).getDataSource());

        RecyclerView diary = detail.findViewById(R.id.girl_detail_recycler_view);
        waitFor("the diary", () -> ((BaseQuickAdapter<?, ?>) diary.getAdapter()).getData().size() == 3);
        scrollToEnd(diary);
        // Scrolling the diary to its end takes it from 3 to 5 entries.
        waitFor("the diary's second page", () -> ((BaseQuickAdapter<?, ?>) diary.getAdapter()).getData().size() == 5);
        waitFor("its end", () -> text(row(diary, diary.getAdapter().getItemCount() - 1), R.id.tv_no_more_data).equals("暂无动态"));

        screen.findViewById(R.id.girl_detail_bottom_view_1).performClick();
        // The chat targets "girl_1", the prefixed IM id of anchor 1.
        assertEquals(chat("girl_1", "小雨"), shadowOf(detail).getNextStartedActivity().getData());

        // the gift panel opens, and back closes it before the screen
        screen.findViewById(R.id.girl_detail_bottom_view_4).performClick();
        waitFor("the gift panel", () -> detail.findViewById(R.id.gift_viewpager) != null);
        detail.onBackPressed();
        // With the gift panel open, back closes the panel and leaves the screen running.
        assertFalse(detail.isFinishing());
        waitFor("the panel to close", () -> detail.findViewById(R.id.gift_viewpager) == null);

        // a voice or video call to the anchor, the voice signature stopped first
        screen.findViewById(R.id.girl_detail_bottom_view_3).performClick();
        // A call tap releases the voice signature's player before the call screen starts.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertCall("CALL_MEDIA_TYPE_AUDIO");
        screen.findViewById(R.id.girl_detail_bottom_view_2).performClick();
        assertCall("CALL_MEDIA_TYPE_VIDEO");
    }

    private static void assertCall(String mediaType) {
        // peek only waits without consuming. get then removes the intent, so the next call check
        // sees the next one.
        waitFor("the call screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleCallActivity.MODE_OUTGOING, call.getStringExtra(SingleCallActivity.EXTRA_MODE));
        assertEquals("girl_1", call.getStringExtra(SingleCallActivity.EXTRA_TARGET_ID));
        assertEquals(mediaType, call.getStringExtra(SingleCallActivity.EXTRA_MEDIA_TYPE));
    }

    /** Paging: a next page that fails is offered again, and a tap loads it once. */
    @Test
    public void aFailedNextPageIsAskedAgainOnTap() throws Exception {
        MainActivity main = signIn(user(0));
        RecyclerView hot = tab(main, 0);
        waitFor("the hot list", () -> names(hot).size() == 6);
        // Stopping after page 1 makes the next page request fail.
        server.stop();
        scrollToEnd(hot);
        // Each poll scrolls to the end again until the retry row's text appears.
        waitFor("the failed page", () -> scrollToEnd(hot).equals("加载失败，点击重试"));
        restartServer();
        row(hot, hot.getAdapter().getItemCount() - 1).performClick();
        waitFor("the second page", () -> names(hot).size() == 8);
        // A single tap adds page two exactly once, with no repeated names.
        assertEquals(List.of("糖糖", "可可", "晴天", "小雨", "木木", "阿月", "小鹿", "七七"), names(hot));
        assertEquals("没有更多了", scrollToEnd(hot));
    }

    /** Paging: an empty page ends the list even when the server does not call it the last. */
    @Test
    public void anEmptyPageEndsTheList() {
        MainActivity main = signIn(user(0));
        RecyclerView hot = tab(main, 0);
        waitFor("the hot list", () -> names(hot).size() == 6);
        // Dropping the anchors below 80 hot leaves the next page empty, although the server has
        // not marked page 1 as the last.
        server.store.girls.removeIf(girl -> girl.hot < 80);
        scrollToEnd(hot);
        waitFor("the end", () -> scrollToEnd(hot).equals("没有更多了"));
        assertEquals(6, names(hot).size());
    }

    /** Detail of a voice-only anchor with no voice signature and no diary. */
    @Test
    public void aVoiceOnlyAnchorWithoutVoiceOrDiary() {
        // Only the id is set. Everything shown is loaded from the server for anchor 3.
        HomListBean.ListBean bean = new HomListBean.ListBean();
        bean.setId(3);
        Bundle extras = new Bundle();
        extras.putSerializable(GirlDetailActivity.KEY_GIRL_LIST, bean);
        GirlDetailActivity detail = launch(GirlDetailActivity.class, new Intent().putExtras(extras));
        View screen = detail.getWindow().getDecorView();
        waitFor("the anchor's data", () -> text(screen, R.id.price_text_view).length() > 0);
        assertEquals("阿月", text(screen, R.id.girl_detail_name_text));
        assertEquals("语音:10撩币/分钟", text(screen, R.id.price_text_view));
        // offline: no online mark
        assertFalse(screen.findViewById(R.id.girl_detail_status).isShown());
        // A voice-only anchor gets no video call button.
        assertFalse(screen.findViewById(R.id.girl_detail_bottom_view_2).isShown());
        RecyclerView diary = detail.findViewById(R.id.girl_detail_recycler_view);
        // Two items means one entry plus the end row "暂无动态", which sits at index 1.
        waitFor("the diary's end", () -> diary.getAdapter().getItemCount() == 2);
        assertEquals("暂无动态", text(row(diary, 1), R.id.tv_no_more_data));
        screen.findViewById(R.id.girl_dail_play_btn).performClick();
        // Tapping play with no voice signature only shows a toast.
        assertEquals("暂无语音签名", ShadowToast.getTextOfLatestToast());
    }
}

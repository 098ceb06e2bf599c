/*
 * Shows a search screen where a typed nickname is sent to HomeSearchPresenter and the matching
 * entries are listed. Tapping an entry opens GirlDetailActivity. The search button and the
 * keyboard send/enter action follow the same path: check that the text is non-empty, hide the soft
 * keyboard, then call searchGirl. The presenter answers through refreshListCallBack, which refills
 * the list shown by the adapter. Every listener and refreshListCallBack depend on fields that
 * initUiAndListener sets: the presenter, the adapter, the empty-view parts and the
 * InputMethodManager.
 */
package com.melrivel.business.module.home.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.business.module.home.adapter.HomeSearchAdapter;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeSearchBean;
import com.melrivel.business.module.home.presenter.HomeSearchPresenter;
import com.melrivel.business.module.home.view.HomeSearchView;
import com.melrivel.business.widget.EmptyRecyclerView;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = false)
public class HomeSearchActivity extends BaseActivity<HomeSearchPresenter> implements HomeSearchView {


    private EditText mEditText;
    private HomeSearchPresenter mHomeSearchPresenter;
    private EmptyRecyclerView mRecyclerView;
    private HomeSearchAdapter mHomeSearchAdapter;
    /**
     * This is the list handed to the adapter's constructor. refreshListCallBack clears this same
     * object before adding new results.
     */
    private List<HomeSearchBean.ListBean> mListInfoItem = new ArrayList<>();
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private View mEmptyView;
    /**
     * Set in initUiAndListener and used by every listener to hide the keyboard. Inside
     * initUiAndListener, a later local LinearLayoutManager also named manager hides this field for
     * the rest of that method.
     */
    private InputMethodManager manager;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                // The keyboard is hidden only when the focused view has a window token; the screen
                // is finished either way.
                if (getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        // The base toolbar is hidden; this screen uses its own cancel view, wired in
        // initUiAndListener.
        setToolBarVisible(View.GONE);
    }

    @Override
    public void initUiAndListener() {
        // Fetched first because the search, cancel and editor listeners registered below all use
        // it.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mHomeSearchPresenter = new HomeSearchPresenter(this);
        mEmptyView = findViewById(R.id.id_empty_view);
        emptyImageView = (ImageView) findViewById(R.id.s_empty_top_image);
        emptyTextView = (TextView) findViewById(R.id.s_empty_text_msg);
        // The empty view's image and text start invisible, so nothing shows before a search.
        // refreshListCallBack makes them visible when a search returns zero results.
        emptyImageView.setVisibility(View.INVISIBLE);
        emptyTextView.setVisibility(View.INVISIBLE);

        RelativeLayout seachButton = (RelativeLayout) findViewById(R.id.home_search_bt);
        mEditText = (EditText) findViewById(R.id.home_search_edit_text);
        TextView cancelTextView = (TextView) findViewById(R.id.home_search_cancel);
        seachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast instead of searching. For example, "" gives the toast
                // and "a" calls searchGirl("a").
                if (mEditText.getText().toString().length() > 0) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    mHomeSearchPresenter.searchGirl(mEditText.getText().toString());
                } else {
                    ToastUtil.showToast("请输入昵称");
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                finish();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Reacts to the IME send action or to an Enter key. Returning true consumes the
                // event, so the editor does nothing further with it.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // the IME send action may arrive without a key event
                    switch (keyEvent != null ? keyEvent.getAction() : KeyEvent.ACTION_UP) {
                        // Only key-up, or a missing key event treated as up, starts a search. An
                        // Enter press that sends both down and up events therefore searches once,
                        // while the down event is still consumed.
                        case KeyEvent.ACTION_UP:
                            if (mEditText.getText().toString().length() > 0) {
                                if (getCurrentFocus().getWindowToken() != null) {
                                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }

                                mHomeSearchPresenter.searchGirl(mEditText.getText().toString());
                            } else {
                                ToastUtil.showToast("请输入昵称");
                            }
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        mRecyclerView = (EmptyRecyclerView) findViewById(R.id.home_search_recycleview);

        // Vertical linear layout, one result per row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // mEmptyView is handed to the list here. Its image and text stay invisible until
        // refreshListCallBack receives an empty result.
        mRecyclerView.setEmptyView(mEmptyView);
        mHomeSearchAdapter = new HomeSearchAdapter(R.layout.item_home_seach, mListInfoItem);
        mRecyclerView.setAdapter(mHomeSearchAdapter);
        // The adapter is passed as the divider's paint, visibility and margin provider, so it
        // decides how each divider between rows is drawn.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).paintProvider(mHomeSearchAdapter).visibilityProvider(mHomeSearchAdapter).marginProvider(mHomeSearchAdapter).build());
        mHomeSearchAdapter.setOnclickLisener(new HomeSearchAdapter.HomeSearchItemInterface() {
            @Override
            public void onClick(HomeSearchBean.ListBean data) {

                // A tap while the list is still moving only stops the scroll, so stopping a fling
                // does not also open a detail page.
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.stopScroll();
                } else {
                    Bundle bundle = new Bundle();
                    // The search entry is converted to the home-list bean type and stored under
                    // "KEY_GIRL_LIST" in the bundle for GirlDetailActivity.
                    HomListBean.ListBean homListBean = data.convertToHomeListBean();
                    bundle.putSerializable("KEY_GIRL_LIST", homListBean);
                    openActivity(GirlDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Receives the presenter's results. An empty list makes the empty image and text visible; in
     * every case the old items are cleared and the new ones are added through the adapter.
     */
    @Override
    public void refreshListCallBack(List<HomeSearchBean.ListBean> listBeans) {
        if (listBeans.size() <= 0) {
            emptyImageView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
        mListInfoItem.clear();
        mHomeSearchAdapter.addData(listBeans);
    }
}

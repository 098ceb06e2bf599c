/*
 * Shows the user's withdrawable balance, a payout account form and a withdrawal history list, and
 * runs withdrawals through the presenter. The balance, the account fields and the withdraw button
 * sit in a header view inside the history RecyclerView. initUiAndListener builds the views and
 * listeners, then asks the presenter for earnings, which come back in refreshEaringView. A
 * withdraw click either saves an edited account first (updateAliAccount, then
 * updateAliAccountSuccess, then withdrawAlipay) or withdraws at once; refreshWithDraw then shows
 * the new balance. The isFocusable flag links these steps, and the visibility flags track show and
 * hide events from several lifecycle paths so the keyboard is dismissed when the screen goes away.
 */
package com.melrivel.ihuhu.module.person.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.ShareEarnPresener;
import com.melrivel.ihuhu.module.person.adapter.ShareEarnAdpater;
import com.melrivel.ihuhu.module.person.bean.ShareEarnBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;
import com.melrivel.ihuhu.module.person.view.ShareEarnView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

@YQApi(openAnimation = -1, swipeback = true)
public class WithdrawalFragment extends BaseFragment<ShareEarnPresener> implements ShareEarnView {

    private RecyclerView mRecyclerView;
    private ShareEarnPresener mShareEarnPresener;
    private ShareEarnAdpater mShareEarnAdpater;
    private List<ShareEarnBean.ListBean> mListBeans;
    private EditText nameEdit;
    private EditText numberEdit;
    private TextView blanceTextView;
    private TextView earningCountTextView;
    private Button earnBtn;
    private TextView changeAccount;
    // true while the Alipay account fields are editable and must be saved before withdrawing
    private boolean isFocusable = true;
    public InputMethodManager keyBoardManager;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_withdrawal;
    }

    /**
     * isVisible records whether onVisible or onHidden fired last; mIsViewCreated is set in
     * initUiAndListener so visibility hints that arrive before the views exist are ignored.
     */
    protected boolean isVisible = false;
    protected boolean mIsViewCreated = false;

    /**
     * Reacts only to a change of state: a repeated hint with the same value leaves the flag as it
     * is and fires no callback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsViewCreated) {
            if (getUserVisibleHint()) {
                if (!isVisible) {
                    isVisible = true;
                    onVisible();
                }
            } else {
                if (isVisible) {
                    isVisible = false;
                    onHidden();
                }
            }
        }
    }

    protected void onVisible() {
    }

    /**
     * Hides the soft keyboard when the fragment leaves the screen.
     */
    protected void onHidden() {
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (getActivity().getCurrentFocus() != null) {
            keyBoardManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && !isHidden()) {
            onVisible();
            isVisible = true;
        }
    }

    @Override
    public void onPause() {
        // Checks both the framework's visibility and this fragment's own flag, so the keyboard is
        // hidden if either one says the screen was showing.
        if (isVisible() || isVisible) {
            onHidden();
            isVisible = false;
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
            isVisible = true;
        } else {
            onHidden();
            isVisible = false;
        }
    }

    @Override
    public void initUiAndListener(View view) {
        mIsViewCreated = true;
        // The presenter is kept in a field because every request made by the click handlers and
        // every result callback goes through this instance.
        mShareEarnPresener = new ShareEarnPresener(this);
        keyBoardManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.sharearn_recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mShareEarnAdpater = new ShareEarnAdpater(R.layout.item_earing_view, mListBeans);
        mRecyclerView.setAdapter(mShareEarnAdpater);
        // The adapter itself supplies the divider paint, visibility and margins, so divider
        // styling can vary per row.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext).paintProvider(mShareEarnAdpater).visibilityProvider(mShareEarnAdpater).marginProvider(mShareEarnAdpater).build()
        );
        // Inflating with the list's parent gives the header correct layout params, while
        // attachToRoot is false because the adapter attaches it as a header row.
        View headView = getLayoutInflater().inflate(R.layout.earing_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mShareEarnAdpater.addHeaderView(headView);
        blanceTextView = (TextView) headView.findViewById(R.id.earning_top_blance);
        earnBtn = (Button) headView.findViewById(R.id.earning_button);
        earningCountTextView = (TextView) headView.findViewById(R.id.earning_count);
        nameEdit = (EditText) headView.findViewById(R.id.alipayname_text);
        numberEdit = (EditText) headView.findViewById(R.id.alipaynumber_text);
        changeAccount = (TextView) headView.findViewById(R.id.change_account);
        TextView text1 = (TextView) headView.findViewById(R.id.earning_text_1);
        text1.setText("满1元提现，提现审核大约2小时完成");

        TextView text2 = (TextView) headView.findViewById(R.id.earning_text_2);
        text2.setVisibility(View.VISIBLE);
        text2.setText("首次提现需填写支付宝信息");

        TextView text3 = (TextView) headView.findViewById(R.id.earning_text_3);
        text3.setVisibility(View.VISIBLE);
        text3.setText("有疑问联系客服QQ100000000");

        numberEdit.clearFocus();
        earnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before acting, so it does not stay open over the result
                // toast.
                if (getActivity().getCurrentFocus() != null) {
                    keyBoardManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                String acount = numberEdit.getText().toString();
                String name = nameEdit.getText().toString();
                // If either field is empty the click does nothing, even though the button is still
                // clickable.
                if (acount.length() > 0 && name.length() > 0) {
                    // When the fields are editable the account is saved first, and
                    // updateAliAccountSuccess starts the withdrawal; a locked, already saved
                    // account goes straight to withdrawAlipay.
                    if (isFocusable) {
                        mShareEarnPresener.updateAliAccount(acount, name);
                    } else {
                        mShareEarnPresener.withdrawAlipay();
                    }
                }
            }
        });
        changeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the form for a new account; clearing both fields fires the text
                // watchers, which turn the button gray until both fields are filled again.
                isFocusable = true;
                nameEdit.setFocusable(true);
                numberEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                numberEdit.setFocusableInTouchMode(true);
                numberEdit.requestFocus();
                numberEdit.setText("");
                nameEdit.setText("");
                // Forces the soft keyboard to stay up so the user can type the new account
                // straight away.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                changeAccount.setVisibility(View.INVISIBLE);
            }
        });

        // Both watchers apply the same rule to the button. Example: name "a" and number "" gives
        // the gray style; once both are non-empty the highlighted style with blue text is used.
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                String acount = numberEdit.getText().toString();
                if (acount.length() > 0 && nameEdit.getText().toString().length() > 0) {
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.recharge_sel_corners_huhu));
                    earnBtn.setTextColor(0xff344ffe);
                } else {
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.gray_corners));
                    earnBtn.setTextColor(Color.WHITE);
                }
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                String name = nameEdit.getText().toString();
                if (name.length() > 0 && numberEdit.getText().toString().length() > 0) {
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.recharge_sel_corners_huhu));
                    earnBtn.setTextColor(0xff344ffe);
                } else {
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.gray_corners));
                    earnBtn.setTextColor(Color.WHITE);
                }
            }
        });
        // Starts the first data load; the result arrives in refreshEaringView.
        mShareEarnPresener.getEarningList();
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.mTitleView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateAliAccountSuccess() {
        mShareEarnPresener.withdrawAlipay();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void refreshEaringView(ShareEarnBean earningBean) {
        // The balance is shown with the 元 suffix, for example 12.5 becomes "12.5元".
        blanceTextView.setText(String.valueOf(earningBean.getData().getAccount().getBalance())+"元");
        // A non-null, non-empty saved name counts as an existing account: the fields are locked
        // and the change-account link is shown. A null or empty name leaves the form editable, so
        // the next click saves the account first.
        if (earningBean.getData().getAccount().getAli_name() != null) {
            if (earningBean.getData().getAccount().getAli_name().length() > 0) {
                isFocusable = false;
                nameEdit.setFocusable(false);
                numberEdit.setFocusable(false);
                earnBtn.setBackground(getResources().getDrawable(R.drawable.recharge_sel_corners_huhu));
                earnBtn.setTextColor(Color.WHITE);
                changeAccount.setVisibility(View.VISIBLE);
            } else {
                isFocusable = true;
            }
        } else {
            isFocusable = true;
        }
        // These setText calls fire the text watchers, so the final button style depends on the
        // filled-in fields and not only on the styling applied just above.
        nameEdit.setText(earningBean.getData().getAccount().getAli_name());
        numberEdit.setText(earningBean.getData().getAccount().getAli_account());
        // History entries are appended to the adapter. The count label uses only the size of this
        // response; five entries, for example, show "最近5条".
        mShareEarnAdpater.addData(earningBean.getData().getHistorys());
        earningCountTextView.setText("提现明细:最近" + String.valueOf(earningBean.getData().getHistorys().size()) + "条");
    }

    @Override
    public void refreshWithDraw(WithDrawBean withDrawBean) {
        ToastUtil.showToast("提现成功");
        blanceTextView.setText(String.valueOf(withDrawBean.getData().getBalance())+"元");
    }
}

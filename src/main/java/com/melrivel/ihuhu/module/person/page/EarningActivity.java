/*
 * Shows the user's balance and earning history in a list whose header holds the account number and
 * name fields, a withdraw button and a change-account link. initUiAndListener builds the list and
 * header, wires the listeners and then asks EarningPresenter for data, and refreshEaringView fills
 * the header and list from the reply. The isFocusable flag, shared by every handler, picks the
 * button's path: when true the click saves the typed account first and updateAliAccountSuccess
 * then withdraws, and when false it withdraws at once. refreshWithDraw shows the new balance after
 * a withdrawal.
 */
package com.melrivel.ihuhu.module.person.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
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

import butterknife.BindView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.EarningPresenter;
import com.melrivel.ihuhu.module.person.adapter.EarningAdapter;
import com.melrivel.ihuhu.module.person.bean.EarningBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;
import com.melrivel.ihuhu.module.person.view.EarningView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

@YQApi(openAnimation = -1,swipeback = true)
public class EarningActivity extends BaseActivity<EarningPresenter> implements EarningView{

    @BindView(R.id.earning_recycle_view)
    RecyclerView mRecyclerView;

    private EarningAdapter mEarningAdapter;

    private List<EarningBean.ListBean> mListBeans;

    private TextView blanceTextView;
    private TextView earningCountTextView;

    private EarningPresenter mEarningPresenter;

    private Button earnBtn;

    /**
     * True while the account fields are editable and a click must save the account before
     * withdrawing. refreshEaringView sets it false when the reply carries a non-empty ali name,
     * and the change-account link sets it back to true.
     */
    private  boolean isFocusable = true;


    private EditText nameEdit;
    private EditText numberEdit;

    /**
     * Assigned in initUiAndListener and used by the back button to hide the soft keyboard.
     */
    private InputMethodManager manager;

    private TextView changeAccount;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_earning;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked){
            case LEFT:
                // The keyboard is hidden only in editable mode, where the fields can hold focus.
                if(isFocusable) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("收益").setLeftDrawable(R.mipmap.icon_title_back_white).setLeftText("我");
    }

    @Override
    public void initUiAndListener() {
        // This assigns the field; the LinearLayoutManager declared below is a local also named
        // manager and leaves the field untouched.
        manager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mEarningPresenter=new EarningPresenter(this);

        LinearLayoutManager manager =new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mEarningAdapter =new EarningAdapter(R.layout.item_earing_view,mListBeans);
        mRecyclerView.setAdapter(mEarningAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(mEarningAdapter).visibilityProvider(mEarningAdapter).marginProvider(mEarningAdapter)
                .build());

        // Inflated against the list's parent with attachToRoot false, so it gets layout params
        // without being attached; the adapter then shows it above the rows.
        View headView = getLayoutInflater().inflate(R.layout.earing_head_view,
                (ViewGroup) mRecyclerView.getParent(),false);
        mEarningAdapter.addHeaderView(headView);

        // The header's views are looked up by hand because they live in the inflated header, not
        // in the bound activity layout.
        blanceTextView = (TextView) headView.findViewById(R.id.earning_top_blance);
        earnBtn = (Button) headView.findViewById(R.id.earning_button);

        earningCountTextView = (TextView) headView.findViewById(R.id.earning_count);

        nameEdit = (EditText) headView.findViewById(R.id.alipayname_text);
        numberEdit = (EditText) headView.findViewById(R.id.alipaynumber_text);
        changeAccount = (TextView) headView.findViewById(R.id.change_account);
        numberEdit.clearFocus();

        earnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String acount = numberEdit.getText().toString();
                String name = nameEdit.getText().toString();
                // If either field is empty the click does nothing.
                if(acount.length()>0&&name.length()>0){
                    if(isFocusable){
                        // Only saves the account; the withdrawal follows in
                        // updateAliAccountSuccess.
                        mEarningPresenter.updateAliAccount(acount,name);
                    } else {
                        mEarningPresenter.withdrawAlipay();
                    }
                }

            }
        });

        changeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to editable mode. Both focus flags are needed so the fields can
                // take focus by touch again, and clearing the text fires the watchers, which turn
                // the button gray until both fields are filled again.
                isFocusable = true;
                nameEdit.setFocusable(true);
                numberEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                numberEdit.setFocusableInTouchMode(true);
                numberEdit.requestFocus();
                numberEdit.setText("");
                nameEdit.setText("");
                // Forces the keyboard visible for typing the new account.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                changeAccount.setVisibility(View.INVISIBLE);
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the button with recharge_sel_corners_huhu when both fields have text
                // and grays it otherwise. The name field's watcher uses mine_corners instead, so
                // the highlighted look depends on which field changed last.
                String acount = numberEdit.getText().toString();
                String name = nameEdit.getText().toString();
                if(acount.length()>0&&name.length()>0){
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.recharge_sel_corners_huhu));
                    earnBtn.setTextColor(Color.WHITE);
                }else{
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.gray_corners));
                    earnBtn.setTextColor(Color.WHITE);
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // The button is highlighted only while both fields have text and is gray
                // otherwise.
                String name = nameEdit.getText().toString();
                String acount = numberEdit.getText().toString();
                if(name.length() >0 && acount.length()>0){
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.mine_corners));
                    earnBtn.setTextColor(Color.WHITE);
                } else {
                    earnBtn.setBackground(getResources().getDrawable(R.drawable.gray_corners));
                    earnBtn.setTextColor(Color.WHITE);
                }
            }
        });
        // Requested last, after every header view is found, because refreshEaringView writes into
        // them.
        mEarningPresenter.getEarningList();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void refreshEaringView(EarningBean earningBean) {
        // A balance of 30, for example, is shown as 30元.
        blanceTextView.setText(String.valueOf(earningBean.getData().getBalance())+"元");
        // A non-null, non-empty ali name means an account is already stored, so the fields are
        // locked, the button is highlighted and the change-account link is shown; otherwise the
        // screen stays in editable mode.
        if (earningBean.getData().getAli_name()!=null){
            if (earningBean.getData().getAli_name().length()>0){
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
        // Setting the texts fires both watchers; the account is set last, so its watcher decides
        // the final button background.
        nameEdit.setText(earningBean.getData().getAli_name());
        numberEdit.setText(earningBean.getData().getAli_account());
        // addData appends the history rows, and the label counts only this reply's list, so 7
        // entries give 最近7条.
        mEarningAdapter.addData(earningBean.getData().getHistorys());
        earningCountTextView.setText("收益明细:最近"+String.valueOf(earningBean.getData().getHistorys().size())+"条");
    }

    @Override
    public void refreshWithDraw(WithDrawBean withDrawBean) {
        // Only the balance text changes; the history list is not reloaded.
        ToastUtil.showToast("提现成功");
        blanceTextView.setText(String.valueOf(withDrawBean.getData().getBalance()) + "元");
    }

    @Override
    public void updateAliAccountSuccess() {
        // Chains the withdrawal after a successful account save, so one click in editable mode
        // both saves and withdraws.
        mEarningPresenter.withdrawAlipay();
    }
}

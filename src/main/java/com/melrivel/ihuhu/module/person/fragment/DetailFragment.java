/*
 * Shows a vertical list of history rows under an inflated header that reports two level counts and
 * how many rows the last load delivered. initUiAndListener wires layout, adapter, dividers and
 * header, then creates the presenter and starts the load. refreshDetailData is the DetailView
 * callback that writes the header texts and appends the rows. The header TextViews must be found
 * before that callback runs, since it writes into them.
 */
package com.melrivel.ihuhu.module.person.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.DetailPresenter;
import com.melrivel.ihuhu.module.person.adapter.DetailAdapter;
import com.melrivel.ihuhu.module.person.bean.DetailBean;
import com.melrivel.ihuhu.module.person.view.DetailView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

@YQApi(openAnimation = -1, swipeback = true)
public class DetailFragment extends BaseFragment<DetailPresenter> implements DetailView{

    private RecyclerView mRecyclerView;
    private DetailAdapter mDetailAdapter;
    /**
     * Never assigned here, so the adapter starts from a null list and gets its rows only through
     * addData.
     */
    private List<DetailBean.ListBean> mListBeans;
    private TextView topTextView;
    private TextView countTextView;

    private DetailPresenter mDetailPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initUiAndListener(View view) {

        mDetailPresenter = new DetailPresenter(this);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.detail_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDetailAdapter = new DetailAdapter(R.layout.item_earing_view,mListBeans);
        mRecyclerView.setAdapter(mDetailAdapter);
        // The adapter serves as paint, visibility and margin provider, so each divider's look and
        // whether it shows are decided per row by DetailAdapter.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).paintProvider(mDetailAdapter)
                .visibilityProvider(mDetailAdapter).marginProvider(mDetailAdapter).build());
        // The parent is passed only so layout params resolve; attachToRoot is false because
        // addHeaderView is what places the view in the list.
        View headView = getLayoutInflater().inflate(R.layout.share_detail_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mDetailAdapter.addHeaderView(headView);
        topTextView = (TextView) headView.findViewById(R.id.top_text_view);
        countTextView = (TextView) headView.findViewById(R.id.share_detail_count);
        // Called last so the header fields are already bound when data comes back.
        mDetailPresenter.getDetailList();


    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.mTitleView.setVisibility(View.GONE);
    }

    @Override
    public void refreshDetailData(DetailBean bean) {
        topTextView.setText("徒弟:"+String.valueOf(bean.getData().getOnelevel()) + "位 "+"徒孙:" + String.valueOf(bean.getData().getTwolevel())+"位");
        // addData appends rather than replaces, so each further refresh adds rows to those already
        // shown.
        mDetailAdapter.addData(bean.getData().getHistory());
        // Counts only this batch: with 5 history entries the text reports 5 even if earlier loads
        // left more rows in the list.
        countTextView.setText("最近"+String.valueOf(bean.getData().getHistory().size())+"条收益明细");
    }
}

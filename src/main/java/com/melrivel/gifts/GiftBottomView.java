/*
 * Builds a bottom sheet of gifts and lays it over the activity's content frame. The constructor
 * inflates the layout into a container inside rootView. refreshValues fills a ViewPager with one
 * grid per page of eight gifts, resets the count to one, selects the first gift and calls show.
 * dismiss plays the exit animation before removing rootView. Grid clicks and the 1/5/10 buttons
 * update the shared selection, count and isBuy state, and invailedPrice compares price times count
 * with the stored balance. Events leave through GiftBottomViewLisener, which must be set before
 * refreshValues for the first selection to reach it.
 */
package com.melrivel.gifts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.NoScrollGridView;
import com.melrivel.gifts.adapter.GiftViewAdapter;
import com.melrivel.gifts.adapter.GiftViewPagerAdapter;
import com.melrivel.gifts.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示礼物
 */
public class GiftBottomView implements View.OnClickListener {
    /**
     * Set while the exit animation runs so a second dismiss call does not start it again; cleared
     * only after rootView has been removed.
     */
    private boolean isDismissing;
    private Context mContext;

    /**
     * One NoScrollGridView per page, rebuilt on every refreshValues call and handed to the pager
     * adapter.
     */
    private List<View> mPagerList; //gridview
    private ViewPager mViewPager; //礼物分页
    private LinearLayout mIdotLayout; // 底部小圆点

    /**
     * With eight per page, 17 gifts give ceil(17 / 8.0) = 3 pages and 0 gifts give 0 pages.
     */
    private int pageSize = 8; //pageSize 一页显示的个数
    private int pageCount; //页数
    /**
     * Index of the dot now drawn as selected; onPageSelected uses it to turn the previous dot back
     * to normal.
     */
    private int curIndex = 0; //当前显示的页
    /**
     * Always 1, 5 or 10: reset to 1 by refreshValues and set by the three quantity buttons; it
     * multiplies the gift price in invailedPrice.
     */
    private int count; //选中的礼物个数
    /**
     * The first gift when the list arrives, then the clicked one. While it is null, invailedPrice
     * changes nothing.
     */
    private GiftBean.Data mSelecedData;
    /**
     * True when the stored balance covers the selected gift's price times count; it decides
     * whether the commit button sends or asks for payment.
     */
    private boolean isBuy;

    private RelativeLayout gift_control;
    private TextView priceTextView;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button commitButton;
    private Button rechargeButton;

    private LayoutInflater mLayoutInflater;
    private List<GiftBean.Data> mDataList;
    private GiftBottomViewLisener mGiftBottomViewLisener;

    //获取window的decorView。
    private ViewGroup decorView;
    //显示内容的的根布局
    private ViewGroup rootView;
    //rootView中显示内容的布局
    protected ViewGroup contentContainer;

    private OnDismissListener onDismissListener;

    //默认Gravity
    private int gravity = Gravity.BOTTOM;

    //默认layoutParams
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private Animation inAnim;
    private Animation outAnim;

    /**
     * Adapters kept in page order, so giftArray.get(position) is the adapter of the pager page at
     * that position.
     */
    private List<GiftViewAdapter> giftArray = new ArrayList<GiftViewAdapter>();

    /**
     * initViews must run first because the layout is inflated into contentContainer, which it
     * creates; inflate with a parent attaches the layout and returns contentContainer, so the
     * lookups below search inside it.
     */
    public GiftBottomView(Context context) {
        mContext = context;
        initViews();
        init();
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_gift_bottom, contentContainer);
        mViewPager = (ViewPager) contentView.findViewById(R.id.gift_viewpager);
        mIdotLayout = (LinearLayout) contentView.findViewById(R.id.ll_dot); // 底部小圆点

        gift_control = (RelativeLayout) contentView.findViewById(R.id.gift_control);
        priceTextView = (TextView) contentView.findViewById(R.id.gift_yue_price);
        button1 = (Button) contentView.findViewById(R.id.gift_button1);
        button2 = (Button) contentView.findViewById(R.id.gift_button2);
        button3 = (Button) contentView.findViewById(R.id.gift_button3);
        commitButton = (Button) contentView.findViewById(R.id.gift_commit_btn);
        // For MARK_USER the control area with the balance and buttons is collapsed to zero height,
        // pinned to the bottom and made invisible.
        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gift_control.setLayoutParams(rp);
            gift_control.setVisibility(View.INVISIBLE);
        }

        // 拦截控制区的点击
        gift_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rechargeButton = (Button) contentView.findViewById(R.id.gift_recharge_btn);
        rechargeButton.setOnClickListener(this);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        commitButton.setOnClickListener(this);


    }

    public void setGiftBottomViewLisener(GiftBottomViewLisener mGiftBottomViewLisener) {
        this.mGiftBottomViewLisener = mGiftBottomViewLisener;
    }

    /**
     * Requires an Activity context because of the cast. decorView holds the window's content
     * frame; rootView is inflated with it as parent only to get layout params and stays detached
     * until show adds it.
     */
    private void initViews() {
        mLayoutInflater = LayoutInflater.from(mContext);
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_basegiftview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);

    }

    /**
     * Loads both animations once; gravity is BOTTOM at this point, so AnimateUtil picks the
     * resources for that gravity.
     */
    public void init() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * Adds rootView over the content and slides the container in. Any exception, such as addView
     * on a view that already has a parent, is only logged, and nothing new appears.
     */
    private void onAttached(View view) {
        try {
            decorView.addView(view);
            contentContainer.startAnimation(inAnim);
        } catch (Exception e) {
            Log.e(e.getMessage(), e.getMessage());
        }
    }

    /**
     * Guarded by isShowing so rootView is not added twice; refreshValues calls this after each
     * data load.
     */
    public void show() {
        if (!isShowing()) {
            onAttached(rootView);
        }
    }

    /**
     * Return the dialog's visibility state.
     *
     * @return true:visible,false:invisible
     */
    public boolean isShowing() {
        // Shown means a view with id gift_container is found under the content frame, which holds
        // while rootView, where setCancelable finds that id, is attached.
        View view = decorView.findViewById(R.id.gift_container);

        return view != null;
    }

    public void dismiss() {
        // A call during a running exit animation is ignored.
        if (!isDismissing) {


            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.e("11", "dd");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted to run after the animation callback returns instead of
                    // detaching the view inside it; only then is isDismissing cleared and the
                    // dismiss listener told.
                    decorView.post(new Runnable() {
                        @Override
                        public void run() {
                            decorView.removeView(rootView);
                            isDismissing = false;
                            if (onDismissListener != null) {
                                onDismissListener.onDismiss(GiftBottomView.this);
                            }
                        }
                    });
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            contentContainer.startAnimation(outAnim);

            isDismissing = true;
        }
    }

    /**
     * Return the enter animation.
     *
     * @return animation instance
     */
    public Animation getInAnimation() {
        int res = AnimateUtil.getAnimationResource(this.gravity, true);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    /**
     * Return the exit animation.
     *
     * @return animation instance
     */
    public Animation getOutAnimation() {
        int res = AnimateUtil.getAnimationResource(this.gravity, false);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    /**
     * Needs only rootView, so it works right after construction, before show. When cancelable, a
     * press on gift_container starts dismiss; returns this for chaining.
     */
    public GiftBottomView setCancelable(boolean isCancelable) {
        View view = rootView.findViewById(R.id.gift_container);
        if (isCancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }

    private final View.OnTouchListener onCancelableTouchListener =
            new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dismiss();
                    }
                    // Returning false leaves the event unconsumed, so the container and its
                    // children still receive it.
                    return false;
                }
            };

    /**
     * Order matters: the first gift is marked selected and reported before pages are built,
     * initData then checks the balance against it at count 1, and show runs last. With an empty
     * list nothing is selected, pageCount is 0 and the pager gets no pages.
     */
    public void refreshValues(GiftBean mGiftBean) {
        count = 1;
        mDataList = mGiftBean.getData();

        if (mDataList.size() > 0) {
            GiftBean.Data firstItem = mDataList.get(0);
            firstItem.setSelected(true);
            mSelecedData = firstItem;
            if (mGiftBottomViewLisener != null) {
                mGiftBottomViewLisener.selectedGiftBean(firstItem);
            }
        }
        pageCount = (int) Math.ceil(mDataList.size() * 1.0 / pageSize);

        giftArray.clear();
        mPagerList = new ArrayList<View>();
        for (int j = 0; j < pageCount; j++) {
            NoScrollGridView gridview = (NoScrollGridView) mLayoutInflater.inflate(R.layout.bottom_gift_gridview, mViewPager, false);
            // Each adapter gets the full list and its page index j; giftArray keeps them in page
            // order for onPageSelected.
            final GiftViewAdapter gridAdapter = new GiftViewAdapter(mContext, mDataList, j);
            gridview.setAdapter(gridAdapter);
            giftArray.add(gridAdapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Every gift but one is cleared, across all pages. This relies on the id
                    // passed in matching an index into mDataList. Only this page's adapter is
                    // refreshed here; other pages refresh when they are selected.
                    for (int i = 0; i < mDataList.size(); i++) {
                        GiftBean.Data model = mDataList.get(i);
                        // 将点击的选中 其他的不选中
                        if (i == id) {
                            model.setSelected(true);
                            mSelecedData = model;
                            if (mGiftBottomViewLisener != null) {
                                mGiftBottomViewLisener.selectedGiftBean(model);
                            }
                            // Affordability is rechecked with the current count, e.g. price 20 at
                            // count 5 needs a balance of 100.
                            invailedPrice(count);
                        } else {
                            model.setSelected(false);
                        }
                    }
                    Log.i("tag", "状态：" + mDataList.toString());
                    gridAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gridview);
        }
        mViewPager.setAdapter(new GiftViewPagerAdapter(mPagerList, mContext));

        // initData sets isBuy against the first gift; setOvalLayout rebuilds the dots for the new
        // pageCount.
        initData();
        setOvalLayout();
        show();
    }


    /**
     * Shows the stored balance and sets isBuy and the commit background for the first gift at
     * count 1. For example, a balance of 30 against a price of 50 gives false and the gray
     * background. An empty list leaves both as they were.
     */
    private void initData() {


        priceTextView.setText(String.valueOf(UserStorage.getInstance().getBlance()));

        if (mDataList.size() > 0) {
            GiftBean.Data firstItem = mDataList.get(0);
            int allPrice = firstItem.getPrice();
            if (UserStorage.getInstance().getBlance() >= allPrice) {
                isBuy = true;
                commitButton.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            } else {
                isBuy = false;
                commitButton.setBackground(mContext.getResources().getDrawable(R.drawable.gray_corners));
            }
        }


    }

    /**
     * 初始化显示的小圆点 并将mIdotLayout中的第一个小圆点设置为选中
     */
    public void setOvalLayout() {

        mIdotLayout.removeAllViews();

        for (int i = 0; i < pageCount; i++) {

            // One dot per page, so dot index and page index match.
            mIdotLayout.addView(mLayoutInflater.inflate(R.layout.gift_dot, null));
        }
        // 默认显示第一页
        curIndex = 0;
        // With no pages there is no dot to highlight.
        if (pageCount > 0) {
            mIdotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.gift_dot_selected);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the page that became visible so selection changes made on another page
                // show up on it.
                GiftViewAdapter adapter = giftArray.get(position);
                adapter.notifyDataSetChanged();
                // Resets the old dot before highlighting the new one, e.g. moving from page 0 to
                // page 2 resets dot 0 and selects dot 2.
                mIdotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.gift_dot_normal);
                mIdotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.gift_dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The three quantity buttons set count to 1, 5 or 10. The pressed one alone gets
     * gift_nomal_corners with blue text. Each then rechecks affordability and reports the count.
     * Commit sends when isBuy is true and otherwise asks for the pay dialog; recharge reports
     * first and then dismisses.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.gift_button1) {
            button1.setBackground(mContext.getResources().getDrawable(R.drawable.gift_nomal_corners));
            button1.setTextColor(0xff344ffe);

            button2.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            button2.setTextColor(0xffffffff);

            button3.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            button3.setTextColor(0xffffffff);

            count = 1;
            invailedPrice(1);
            if (mGiftBottomViewLisener != null) {
                mGiftBottomViewLisener.selectedCount(1);
            }
        } else if (i == R.id.gift_button2) {
            button2.setBackground(mContext.getResources().getDrawable(R.drawable.gift_nomal_corners));
            button1.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            button3.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));

            button2.setTextColor(0xff344ffe);
            button1.setTextColor(0xffffffff);
            button3.setTextColor(0xffffffff);

            count = 5;
            invailedPrice(5);
            if (mGiftBottomViewLisener != null) {
                mGiftBottomViewLisener.selectedCount(5);
            }
        } else if (i == R.id.gift_button3) {
            button3.setBackground(mContext.getResources().getDrawable(R.drawable.gift_nomal_corners));
            button2.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            button1.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));

            button3.setTextColor(0xff344ffe);
            button2.setTextColor(0xffffffff);
            button1.setTextColor(0xffffffff);

            count = 10;
            invailedPrice(10);
            if (mGiftBottomViewLisener != null) {
                mGiftBottomViewLisener.selectedCount(10);
            }

        } else if (i == R.id.gift_commit_btn) {
            if (isBuy) {
                if (mGiftBottomViewLisener != null) {
                    mGiftBottomViewLisener.sendToGift();
                }
            } else {
                if (mGiftBottomViewLisener != null) {
                    mGiftBottomViewLisener.showPayDialog();
                }
            }
        } else if (i == R.id.gift_recharge_btn) {
            if (mGiftBottomViewLisener != null) {
                mGiftBottomViewLisener.gotoRecharge();
            }
            dismiss();
        }
    }

    /**
     * Multiplies the selected price by count and compares the result with the stored balance. For
     * example, price 20 times 10 is 200, so a balance of 150 gives isBuy false and the gray commit
     * button. The parameter shadows the field; callers pass the field or the value just stored in
     * it.
     */
    private void invailedPrice(int count) {
        if (mSelecedData != null) {
            int allPrice = mSelecedData.getPrice() * count;
            if (UserStorage.getInstance().getBlance() >= allPrice) {
                isBuy = true;
                commitButton.setBackground(mContext.getResources().getDrawable(R.drawable.gift_selected_corners));
            } else {
                isBuy = false;
                commitButton.setBackground(mContext.getResources().getDrawable(R.drawable.gray_corners));
            }
        }
    }

    /**
     * Shows the new balance and checks again whether it buys the selected gifts.
     */
    public void refreshPriceText() {
        // Called by GiftManager after a send, once the returned balance has been stored.
        priceTextView.setText(String.valueOf(UserStorage.getInstance().getBlance()));
        invailedPrice(count);
    }

}

// Stand-in for ConvenientBanner: a paging banner on a ViewPager with holders, timed turning, looping and item clicks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are made by holders from the creator given to setPages. With looping on (and more than
 * one page) the pager runs over many copies of the data, so it can go on in both directions.
 * Turning advances one page every interval while the banner is attached and not being touched.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** Copies of the data laid out for looping; the pager starts in the middle copy. */
    private static final int LOOP_COPIES = 1000;

    private final BannerPager pager;
    private final BannerAdapter adapter = new BannerAdapter();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private List<T> data = new ArrayList<>();
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;

    private long turningInterval;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                next = 0;
            }
            if (data.size() > 1) {
                pager.setCurrentItem(next, true);
            }
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> data) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<T>() : data;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(firstItem(), false);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        int realPosition = adapter.realPosition(pager.getCurrentItem());
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(firstItem() + realPosition, false);
        return this;
    }

    /** With false, swipes no longer move the pages; turning and clicks still work. */
    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        pager.manualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> startTurning(long interval) {
        stopTurning();
        turningInterval = interval;
        turning = true;
        postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; it resumes, with a full interval, on release.
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, turningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending step is dropped; turning goes on when the banner is attached again.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int firstItem() {
        return looping() ? data.size() * (LOOP_COPIES / 2) : 0;
    }

    private class BannerAdapter extends PagerAdapter {

        int realPosition(int position) {
            return data.isEmpty() ? 0 : position % data.size();
        }

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_COPIES : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own holder, since a holder keeps the views of the page it made.
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            final int realPosition = realPosition(position);
            holder.UpdateUI(getContext(), realPosition, data.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** New data or a new loop setting rebuilds every page. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private static class BannerPager extends ViewPager {

        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}

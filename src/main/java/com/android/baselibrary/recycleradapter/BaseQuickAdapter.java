/*
 * Lays out rows by position arithmetic. getItemCount and getItemViewType split positions into one
 * header row, data rows (type 0) or one empty row, one footer row and the load-more row, and
 * onBindViewHolder removes the same offset to reach mData. onCreateViewHolder reuses the single
 * header, footer and empty containers as row views and builds holders of the subclass's K by
 * reflection. Every mutator ends in notifyDataSetChanged, so counts are recomputed from the
 * containers, mData and loadState on each redraw. Binding the load-more row while idle marks it
 * loading and posts the request; only the caller's answer or a retry tap moves it on.
 */
package com.android.baselibrary.recycleradapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the caller's own list: rows of layoutResId filled by convert. Rows in order:
 * the header views (one row for all of them), the data, or the empty view while the data is
 * empty, the footer views (one row), then the load-more row. That row asks the listener for the
 * next page when it comes into view; the caller answers with loadMoreComplete, loadMoreEnd or
 * loadMoreFail (then a tap on the row asks again).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Called once per switch from idle to loading; it is not called again until loadMoreComplete
     * or a retry tap puts the state back to idle.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Data rows use view type 0, so these four values only need to differ from 0 and from each
     * other; the span lookup and the fade animation both test for 0.
     */
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;
    private static final int TYPE_FOOTER = 0x333;
    private static final int TYPE_EMPTY = 0x555;

    /**
     * LOADING lets the load-more row be rebound while a page is in flight, showing the loading
     * text without a second request; only IDLE triggers a request.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    /**
     * Set from the parent on every onCreateViewHolder, so it is null before the first row is
     * created; convert runs after that and may use it.
     */
    protected Context mContext;
    /**
     * The list passed to the constructor, held by reference: addData changes the caller's list,
     * and changes the caller makes appear after the next notify.
     */
    protected List<T> mData;
    private final int layoutResId;
    /**
     * headerLayout, footerLayout and emptyLayout are created on first use and never set back to
     * null; each single object is the itemView of its row, which is why each counts as one row
     * however many children it holds.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RequestLoadMoreListener loadMoreListener;
    private int loadState = LOAD_IDLE;
    /**
     * Read only while loadState is LOAD_END: true drops the load-more row from getItemCount
     * instead of showing the end text.
     */
    private boolean loadEndGone;
    private boolean animate;
    /**
     * Highest layout position already faded in; starting at -1 lets position 0 animate. It only
     * grows, so rows at or below it do not fade again, whether they are scrolled back into view or
     * shown again after the data changes.
     */
    private int lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // callers may pass a list they have not made yet
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Receives the holder built for layoutResId and the item at the position minus the header row
     * count, on every bind, including rebinds after notifyDataSetChanged.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Rows fade in the first time they are shown. */
    public void openLoadAnimation() {
        animate = true;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Appends to the caller's list. The whole list is redrawn, as callers clear it themselves. */
    public void addData(List<T> data) {
        // data must not be null, because addAll throws on null; the new items go after the current
        // ones and ahead of the footer and load-more rows.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row says so, or with gone it is removed. */
    public void loadMoreEnd(boolean gone) {
        setLoadState(LOAD_END, gone);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAIL, false);
    }

    /**
     * gone is stored for every state but only read for LOAD_END. The full redraw rebinds the
     * load-more row with its new text; after loadMoreComplete, if that row is still on screen, its
     * rebind asks for the next page at once.
     */
    private void setLoadState(int state, boolean gone) {
        loadState = state;
        loadEndGone = gone;
        notifyDataSetChanged();
    }

    /**
     * The wrapper fills the RecyclerView and holds only the latest view. The empty row appears
     * only while mData is empty, and it replaces both the data rows and the load-more row.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    /**
     * Headers stack top to bottom in call order inside the single header row.
     */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = verticalLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = verticalLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    /**
     * Keeps footerLayout itself: with no children, footerCount returns 0 and the footer row is
     * dropped. Does nothing if no footer was ever added.
     */
    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 while there are header views: they share the first row. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * With no empty view set, an empty list shows nothing between the header and footer rows
     * instead of an empty row.
     */
    private boolean showsEmpty() {
        return mData.isEmpty() && emptyLayout != null;
    }

    /**
     * The row exists only while a listener is set and there is at least one item, and it
     * disappears after loadMoreEnd(true); an empty first page therefore never asks for a second.
     */
    private int loadMoreCount() {
        return loadMoreListener == null || mData.isEmpty() || (loadState == LOAD_END && loadEndGone) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: one header view, 10 items, a footer and a listener in LOAD_IDLE give 1 + 10 + 1
        // + 1 = 13 rows; with an empty list and an empty view set, the same adapter has 1 + 1 + 1
        // = 3.
        if (showsEmpty()) {
            return getHeaderLayoutCount() + 1 + footerCount();
        }
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: in the 13-row example, position 0 is TYPE_HEADER,
        // positions 1 to 10 are data type 0, 11 is TYPE_FOOTER and 12 is TYPE_LOAD_MORE.
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int body = showsEmpty() ? 1 : mData.size();
        if (position < headers + body) {
            return showsEmpty() ? TYPE_EMPTY : 0;
        }
        // Any position past the footer is taken as the load-more row, since getItemCount counts at
        // most one row there.
        return position < headers + body + footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // The header, footer and empty rows each reuse one view object, so a new holder of
                // that type takes the view from whichever holder had it before.
                view = detach(headerLayout);
                break;
            case TYPE_FOOTER:
                view = detach(footerLayout);
                break;
            case TYPE_EMPTY:
                view = detach(emptyLayout);
                break;
            case TYPE_LOAD_MORE:
                view = loadMoreView(parent.getContext());
                break;
            default:
                // attachToRoot is false: the parent only supplies layout params, and RecyclerView
                // adds the view itself.
                view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Branches on the holder's own type instead of recomputing it from the position; the
        // shared rows need no binding because their content lives in the views added to them.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
            case TYPE_FOOTER:
            case TYPE_EMPTY:
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                // With one header row, position 1 reads mData.get(0); with no header row,
                // positions map one to one.
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Only data rows fade, each once, as the position passes lastAnimated while scrolling
        // down; the fade is a 300 ms alpha animation from 0 to 1.
        if (animate && holder.getItemViewType() == 0 && position > lastAnimated) {
            lastAnimated = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    /** In a grid the header, footer, empty and load-more rows take the whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Asks this adapter for the type at each position, so the lookup follows later
                    // changes; with a span count of 3, data rows take one column and every other
                    // row takes all 3.
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private void bindLoadMore(TextView view) {
        // The text follows loadState. LOADING shows the loading text without making a request, so
        // rebinds during a load do not repeat it.
        switch (loadState) {
            case LOAD_FAIL:
                view.setText("加载失败，点击重试");
                break;
            case LOAD_END:
                view.setText("没有更多了");
                break;
            default:
                view.setText("加载中...");
                if (loadState == LOAD_IDLE) {
                    // Switching to LOADING before posting stops further binds from requesting
                    // again before the caller answers; the row is only counted while a listener is
                    // set.
                    loadState = LOAD_LOADING;
                    // not from inside the bind: the listener may change the list
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
        }
    }

    private View loadMoreView(Context context) {
        TextView view = new TextView(context);
        // 12 dp of vertical padding converted to pixels and truncated: at density 2.0 this is 24
        // px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap matters only after loadMoreFail. Setting IDLE and rebinding the last
                // position, which is the load-more row while it exists, shows the loading text and
                // posts a new request.
                if (loadState == LOAD_FAIL) {
                    loadState = LOAD_IDLE;
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        });
        return view;
    }

    private static LinearLayout verticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** A shared row view (header, footer, empty) may still hang in a recycled holder's old parent. */
    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Makes the holder type K named in the subclass's declaration, passing the adapter first when
     * K is a non-static inner class.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // setAccessible lets a constructor of any visibility be used. A missing (View)
        // constructor, or a K that cannot be made, becomes an IllegalStateException wrapping the
        // reflection error. For an inner K, this adapter is passed as the enclosing instance.
        Class<?> type = holderType();
        try {
            if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                Constructor<?> constructor = type.getDeclaredConstructor(type.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }

    private Class<?> holderType() {
        // Walks from the runtime class up to the class that extends BaseQuickAdapter directly and
        // reads its second type argument: for A extends BaseQuickAdapter<Item, MyHolder>, K is
        // MyHolder. If that argument is a type variable, as in a subclass that is itself generic
        // in K, the plain BaseViewHolder is used.
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseQuickAdapter.class) {
                Type holder = ((ParameterizedType) superType).getActualTypeArguments()[1];
                if (holder instanceof Class) {
                    return (Class<?>) holder;
                }
            }
        }
        return BaseViewHolder.class;
    }
}

/*
 * Binds by ButterKnife: the one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when the id is missing or has another type.
 */
package com.melrivel.ihuhu.module.person.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.ihuhu.R;

/**
 * Binds EarningActivity.mRecyclerView to earning_recycle_view. unbind clears the field.
 */
public class EarningActivity_ViewBinding implements Unbinder {
  private EarningActivity target;

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.earning_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningActivity target = this.target;
    // unbind works once, and a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

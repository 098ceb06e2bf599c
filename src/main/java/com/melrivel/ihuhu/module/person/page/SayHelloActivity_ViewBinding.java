/*
 * Binds the say_text edit field and the say_send_bt button of SayHelloActivity's layout to its
 * editText and sendBt fields, and clears both on unbind.
 */
package com.melrivel.ihuhu.module.person.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.baselibrary.widget.MClearEditText;
import com.melrivel.ihuhu.R;

public class SayHelloActivity_ViewBinding implements Unbinder {
  private SayHelloActivity target;

  @UiThread
  public SayHelloActivity_ViewBinding(SayHelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayHelloActivity_ViewBinding(SayHelloActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or has another type, and the quoted
    // field name goes into that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.say_text, "field 'editText'", MClearEditText.class);
    target.sendBt = Utils.findRequiredViewAsType(source, R.id.say_send_bt, "field 'sendBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHelloActivity target = this.target;
    // Calling unbind twice throws because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sendBt = null;
  }
}

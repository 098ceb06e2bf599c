/*
 * Looks up the avatar view, finish button and nickname field of an InformationActivity by id and
 * assigns them to its fields, then sets those fields back to null on unbind. Unbind may run only
 * once.
 */
package com.melrivel.ihuhu.module.login.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.business.widget.HomeImageView;
import com.melrivel.ihuhu.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searching the decor view covers the whole window, so the content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a HomeImageView; the quoted text names the
    // field in that error.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", HomeImageView.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickNameText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.finishButton = null;
    target.nickNameText = null;
  }
}

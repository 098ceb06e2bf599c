/*
 * Looks up four views of a ConversationActivity by id, stores them in its fields, and sets those
 * fields back to null on unbind. The one-argument constructor searches the activity's whole
 * window. Unbind may run only once.
 */
package com.melrivel.ihuhu.module.conversation.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.ihuhu.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Passing the decor view makes the search span the whole window, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audio_btn, "field 'audioButton'", ImageView.class);
    target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoButton'", ImageView.class);
    target.alertView = Utils.findRequiredViewAsType(source, R.id.cart_alert_view, "field 'alertView'", RelativeLayout.class);
    target.phoneBack = Utils.findRequiredViewAsType(source, R.id.phone_back, "field 'phoneBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioButton = null;
    target.videoButton = null;
    target.alertView = null;
    target.phoneBack = null;
  }
}

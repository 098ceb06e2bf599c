/*
 * Connects each view field of CertificationActivity to its layout view by resource ID, and clears
 * those fields again on unbind, following the ButterKnife binding pattern. The one-argument
 * constructor searches from the window's decor view, so the layout must already be set. Each
 * lookup is required: a missing ID or a view of the wrong type throws, and the message names the
 * field. unbind clears its reference to the activity before nulling the fields, so a second call
 * throws IllegalStateException.
 */
package com.melrivel.ihuhu.module.person.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.baselibrary.widget.NoScrollGridView;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.ihuhu.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the decor view as the search root, so every ID below is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.certHeadButton = Utils.findRequiredViewAsType(source, R.id.cert_head_image_btn, "field 'certHeadButton'", RelativeLayout.class);
    target.certHeadImageView = Utils.findRequiredViewAsType(source, R.id.cert_head_image, "field 'certHeadImageView'", HomeImageView.class);
    target.certPlayButton = Utils.findRequiredViewAsType(source, R.id.cert_bofang_btn, "field 'certPlayButton'", ImageView.class);
    target.certRecordButton = Utils.findRequiredViewAsType(source, R.id.cert_luyin_btn, "field 'certRecordButton'", ImageView.class);
    target.certRecordStateTextView = Utils.findRequiredViewAsType(source, R.id.cert_record_state, "field 'certRecordStateTextView'", TextView.class);
    target.certMoreImgButton = Utils.findRequiredViewAsType(source, R.id.cert_more_img_btn, "field 'certMoreImgButton'", ImageView.class);
    target.certGridView = Utils.findRequiredViewAsType(source, R.id.cert_grid_view, "field 'certGridView'", NoScrollGridView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.cert_editText, "field 'editText'", EditText.class);
    target.videoEditText = Utils.findRequiredViewAsType(source, R.id.cer_video_editText, "field 'videoEditText'", EditText.class);
    target.commitButton = Utils.findRequiredViewAsType(source, R.id.cert_commit_button, "field 'commitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A null target means unbind has already run; this check stops the activity's fields being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity's views cannot be reached through them after
    // unbinding.
    target.certHeadButton = null;
    target.certHeadImageView = null;
    target.certPlayButton = null;
    target.certRecordButton = null;
    target.certRecordStateTextView = null;
    target.certMoreImgButton = null;
    target.certGridView = null;
    target.editText = null;
    target.videoEditText = null;
    target.commitButton = null;
  }
}

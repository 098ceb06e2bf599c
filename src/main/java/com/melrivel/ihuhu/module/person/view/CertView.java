/*
 * Callbacks that hand an implementer an image URL string or an argument-free audioSuccess notice.
 */
package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;

public interface CertView extends BaseView {
    void refreshSingleImage(String imageURL);
    void audioSuccess();
}

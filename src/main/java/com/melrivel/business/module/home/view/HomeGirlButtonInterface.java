/*
 * Click callbacks for a list row's right-hand button and for the row itself, with its position.
 */
package com.melrivel.business.module.home.view;

import android.view.View;

import com.melrivel.business.module.home.bean.HomListBean;

public interface HomeGirlButtonInterface {


    void rightButtonOnClick(View view, HomListBean.ListBean bean);

    void itemOnClick(View view, HomListBean.ListBean bean, int postion);


}

package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * A page of the home list.
 */
public class HomListBean extends BaseBean {
}

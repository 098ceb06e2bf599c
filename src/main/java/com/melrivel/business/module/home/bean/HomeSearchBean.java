package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Search results.
 */
public class HomeSearchBean extends BaseBean {
}

package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The random call prices.
 */
public class HomeRandomBean extends BaseBean {
}

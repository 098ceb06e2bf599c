package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Promotion earnings history.
 */
public class DetailBean extends BaseBean {
}

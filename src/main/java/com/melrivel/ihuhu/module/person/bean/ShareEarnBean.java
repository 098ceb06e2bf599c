package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Promotion earnings and account.
 */
public class ShareEarnBean extends BaseBean {
}

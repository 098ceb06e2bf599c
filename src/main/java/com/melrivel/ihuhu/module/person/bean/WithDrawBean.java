package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to a withdrawal.
 */
public class WithDrawBean extends BaseBean {
}

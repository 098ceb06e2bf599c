package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to the online switch.
 */
public class UpdateCallBean extends BaseBean {
}

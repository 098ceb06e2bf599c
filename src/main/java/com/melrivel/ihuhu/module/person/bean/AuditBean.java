package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The account's certification state.
 */
public class AuditBean extends BaseBean {
}

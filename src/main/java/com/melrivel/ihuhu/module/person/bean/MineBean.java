package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The mine tab's data.
 */
public class MineBean extends BaseBean {
}

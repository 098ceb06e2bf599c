package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's greeting.
 */
public class SayHelloBean extends BaseBean {
}

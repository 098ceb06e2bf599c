package com.melrivel.ihuhu.module.conversation.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * A page of follows.
 */
public class FocusBean extends BaseBean {
}

package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The share page's text and image.
 */
public class ShareBean extends BaseBean {
}

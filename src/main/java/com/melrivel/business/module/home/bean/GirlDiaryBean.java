package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * A page of an anchor's diary.
 */
public class GirlDiaryBean extends BaseBean {
}

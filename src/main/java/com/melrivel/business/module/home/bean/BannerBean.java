package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The home banners.
 */
public class BannerBean extends BaseBean {
}

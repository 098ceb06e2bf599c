package com.android.baselibrary.userinfo;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's details.
 */
public class UserDetailBean extends BaseBean {
}

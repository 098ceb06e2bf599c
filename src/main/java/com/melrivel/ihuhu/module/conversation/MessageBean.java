package com.melrivel.ihuhu.module.conversation;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to a charged chat message.
 */
public class MessageBean extends BaseBean {
}

/*
 * Constants holding permission name strings, one of them app-specific for receiving push messages.
 */
package com.melrivel.ihuhu;

public final class Manifest {
  public static final class permission {
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    /**
     * 小米推送权限 
     */
    public static final String MIPUSH_RECEIVE = "com.melrivel.ihuhu.permission.MIPUSH_RECEIVE";
  }
}

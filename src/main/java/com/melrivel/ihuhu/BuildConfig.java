package com.melrivel.ihuhu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melrivel.ihuhu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "domain";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.9.5";
}

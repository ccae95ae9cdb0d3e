package com.elvavik;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.blsm.miyou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "\u89c5\u604b\u7f51_com.blsm.miyou_market_91_v1.1.12_122";
  public static final int VERSION_CODE = 122;
  public static final String VERSION_NAME = "1.1.12";
}

package me.daltavia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.blsm.miyou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "单身约会_market_QQ_daltavia-6.3.1.5";
  public static final int VERSION_CODE = 261;
  public static final String VERSION_NAME = "6.3.1.5";
  public static final String MI_API_KEY = "YOUR_MI_API_KEY";
  public static final String MI_CODE_TAG = "daltavia-6.3.1.5";
}

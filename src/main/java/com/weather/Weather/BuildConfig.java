package com.weather.Weather;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weather.Weather";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flagshipGoogle";
  public static final int VERSION_CODE = 1080016320;
  public static final String VERSION_NAME = "16.31.0";
  public static final Boolean IS_UNSECURED_BUILD = false;
  public static final String MOENGAGE_WORKSPACE_ID = "YOUR_MOENGAGE_WORKSPACE_ID";
  public static final Boolean MOENGAGE_TEST_ENV = BuildConfig.IS_UNSECURED_BUILD;
  public static final String PARTNER = null;
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_SEM_VER = "16.31.0";
  public static final String APP_TYPE = "flagship";
  public static final String BUILD_BRANCH = "release_16.31.0";
  public static final String LOKI_AUTHORITY = "com.weather.loki.provider.p8uDsiGANt320SAU3VndgDI0";
  public static final String SPLASH_SCREEN = "defaultAnimation";
  public static final Boolean USE_DEV_ENV = BuildConfig.MOENGAGE_TEST_ENV;
}

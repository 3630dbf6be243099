package com.galrador.s1installer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrador.pro";
  public static final boolean IS_TEST_BUILD = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.5.0.29";
  public static final int BUILD_NUMBER = 330;
  public static final String FLAVOR = "overseas";
}

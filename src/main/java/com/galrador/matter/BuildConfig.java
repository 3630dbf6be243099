package com.galrador.matter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrador.matter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
}

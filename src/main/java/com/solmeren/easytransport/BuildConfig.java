package com.solmeren.easytransport;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solmeren.easytransport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "padrao";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "moratense::2.0.1-padrao-google.play";
}

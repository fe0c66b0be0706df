package com.quatator.sockslibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quatator.sockslibrary";
  public static final String BUILD_TYPE = "release";
}

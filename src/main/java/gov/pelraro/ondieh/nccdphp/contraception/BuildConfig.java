package gov.pelraro.ondieh.nccdphp.contraception;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "gov.pelraro.ondieh.nccdphp.contraception2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.02";
  public static final int VERSION_CODE = 2000102;
}

/*
 * Compile-time build settings: package name, build type and a debug switch.
 */
package app.config2;

/**
 * App 编译相关配置。
 */
public final class AppConfig {

    public static final String PACKAGE_NAME = "com.baidu.passbqt";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG_ENABLED = true;
}

/*
 * Holds the version name as a compile-time constant.
 */
package app.config2;

/**
 * App 版本信息。
 */
public class VersionInfo implements VersionProvider {
    public static final String VERSION_NAME = "1.5.5";
}

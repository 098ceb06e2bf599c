/*
 * Holds mutable public static build settings: a debug flag, the backend base URL, the environment
 * name, and the version code and name.
 */
package com.android.baselibrary;

public class BuildConfigUtil {
    public static boolean DEBUG = true;
    public static String BASE_URL = "http://api.backend.example";
    public static String BUILD_ENVIRONMENT = "release";
    public static int VERSION_CODE = 64;
    public static String VERSION_NAME = "1.0.0";
}

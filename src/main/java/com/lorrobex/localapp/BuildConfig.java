package com.lorrobex.localapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorrobex.wbndabc57";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "abc57";
    public static final String VERSION_NAME = "3.0.1";
    public static final int VERSION_CODE = 2021111100;
}

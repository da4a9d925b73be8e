package com.valsafen.android.internal.injection;

public final class BuildConfig {
    public static final String API_URL = "https://api.vendor.example";
    public static final String APPLICATION_ID = "com.example.apps.android.eventapp";
    public static final String APP_NAME = "eventapp";
    public static final String APP_NAME_ALIAS = "eventapp";
    public static final String BUILD_TYPE = "release";
    public static final String CHAT_API_URL = "https://chat-api.vendor.example/graphql";
    public static final String CHAT_SUBSCRIPTIONS_URL = "wss://chat-api.vendor.example/subscriptions";
    public static final boolean DEBUG = false;
    public static final String ENVIRONMENT = "prod";
    public static final String PRIMARY_BLANK_VALUE = "";
    public static final String SECONDARY_BLANK_VALUE = "";
    public static final String FLAVOR = "eventappProd";
    public static final String IMAGE_HOST = "img.vendor.example";
    public static final String REFRESH_TOKEN_KEY = "dravono-auth-api-refresh-token";
    public static final String STUDIO_URL = "https://studio.vendor.example";
    public static final String SUBSCRIPTIONS_URL = "wss://api.vendor.example/subscriptions";
    public static final String TRACKING_URL = "https://t.vendor.example/";
    public static final int VERSION_CODE = 9000668;
    public static final String VERSION_NAME = "";
    public static final String WEB_HOST = "eventapp.app.vendor.example";
}

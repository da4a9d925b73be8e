/*
 * Fixed settings for one tenant's release flavor: build type, debug flag, app and tenant names,
 * environment, service endpoints and the name of a preference key.
 */
package com.valsafen.android.internal.login;

public final class AppConfig2 {

    /**
     * Every field is a static final String or boolean set from a literal, so each is a
     * compile-time constant that javac copies into every class that reads it. After changing a
     * value, recompile those classes as well.
     */
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "democlientProd";
    public static final String APP_NAME = "democlient";
    public static final String ENVIRONMENT = "prod";
    public static final String STUDIO_URL = "https://studio.eventplatform.example";
    public static final String RTM_URL = "wss://rtm.eventplatform.example";
    public static final String SHARE_URL = "https://t.eventplatform.example/";

    public static final String LOGIN_PACKAGE = "com.dravono.apps.feature.login";

    public static final String TENANT_NAME = "democlient";
    public static final String APP_HOST = "democlient.app.eventplatform.example";
    public static final String IMAGE_HOST = "img.eventplatform.example";
    public static final String API_URL = "https://api.eventplatform.example";
    public static final String API_SUBSCRIPTIONS_URL = "wss://api.eventplatform.example/subscriptions";
    public static final String CHAT_GRAPHQL_URL = "https://chat-api.eventplatform.example/graphql";
    public static final String CHAT_SUBSCRIPTIONS_URL = "wss://chat-api.eventplatform.example/subscriptions";

    public static final String REFRESH_TOKEN_PREF_KEY = "dravono-auth-api-refresh-token";
}

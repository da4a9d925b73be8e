package com.valsafen.android.internal.positioning;

public final class BuildConfig {
  public static final String BRAND = "sampleorg";

  public static final String ENVIRONMENT = "prod";

  public static final String API_URL = "https://api.eventco.example";

  public static final String CHAT_API_URL = "https://chat-api.eventco.example/graphql";

  public static final String CHAT_SUBSCRIPTIONS_URL = "wss://chat-api.eventco.example/subscriptions";

  public static final String SUBSCRIPTIONS_URL = "wss://api.eventco.example/subscriptions";

  public static final String STUDIO_URL = "https://studio.eventco.example";

  public static final String IMAGE_HOST = "img.eventco.example";

  public static final String RTM_URL = "wss://rtm.eventco.example";

  public static final String REFRESH_TOKEN_KEY = "dravono-auth-api-refresh-token";

  public static final String TENANT = "sampleorg";

  public static final String TRACKING_URL = "https://t.eventco.example/";

  public static final String APP_DOMAIN = "sampleorg.app.eventco.example";

  public static final String APPLICATION_ID = "com.eventco.apps.maps.expofp";

  public static final String BUILD_TYPE = "release";

  public static final boolean IS_DEBUG = false;

  public static final String FLAVOR = "sampleorgProd";
}

/*
 * Fixed build settings for one tenant's release build: a debug flag, identifiers, an environment
 * name and service endpoints. Every field is a compile-time constant, so Java copies its value
 * into each class that reads it, and changing one means recompiling those readers.
 */
package com.valsafen.android.internal.qualification;

public final class AppConfig2 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dravono.apps.feature.qualifiers";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_NAME = "sampletenantProd";

  public static final String FLAVOR_BRAND = "sampletenant";

  public static final String ENVIRONMENT = "prod";

  public static final String CHAT_GRAPHQL_URL = "https://chat-api.events.example/graphql";

  public static final String CHAT_SUBSCRIPTIONS_URL = "wss://chat-api.events.example/subscriptions";

  public static final String API_SUBSCRIPTIONS_URL = "wss://api.events.example/subscriptions";

  public static final String STUDIO_URL = "https://studio.events.example";

  public static final String IMAGE_HOST = "img.events.example";

  public static final String RTM_URL = "wss://rtm.events.example";

  public static final String TENANT_NAME = "sampletenant";

  public static final String API_URL = "https://api.events.example";

  /**
   * Among the URLs, only this one ends with a slash, and IMAGE_HOST and APP_HOST are bare host
   * names with no scheme.
   */
  public static final String TRACKING_URL = "https://t.events.example/";

  public static final String APP_HOST = "sampletenant.app.events.example";

  public static final String REFRESH_TOKEN_KEY = "dravono-auth-api-refresh-token";
}

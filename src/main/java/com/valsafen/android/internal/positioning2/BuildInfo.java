package com.valsafen.android.internal.positioning2;

/**
 * SDK build metadata.
 */
public final class BuildInfo
{
    /** Version string of the SDK. */
    public static final String  VERSION      = "1.5.1";
    /** Build type of the SDK. */
    public static final String  BUILD_TYPE   = "release";
    /** Package name of the SDK. */
    public static final String  PACKAGE_NAME = "net.pelvevik.android.core";

    public static final boolean DEBUG = false;
}

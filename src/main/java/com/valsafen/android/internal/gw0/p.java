package com.valsafen.android.internal.gw0;

/** An update that the SDK core hands to its components (scan list, settings, surfaces, geofences). */
public interface p {
}

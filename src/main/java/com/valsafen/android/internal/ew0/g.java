package com.valsafen.android.internal.ew0;

/** Type converters that AppDatabase names; the code converts nothing through them. */
public final class g {
}

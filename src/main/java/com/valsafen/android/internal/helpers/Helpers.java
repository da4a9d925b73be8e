/*
 * Empty holder that cannot be instantiated, because its only constructor is private.
 */
package com.valsafen.android.internal.helpers;

public final class Helpers {
    private Helpers() { }
}

/*
 * No members; the private constructor prevents instances and subclasses.
 */
package com.valsafen.android.internal.fb;

public final class a {
    private a() {
    }
}

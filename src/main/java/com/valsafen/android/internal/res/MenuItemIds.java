/*
 * Declares an empty final class that has no members.
 */
package com.valsafen.android.internal.res;

public final class MenuItemIds {
}

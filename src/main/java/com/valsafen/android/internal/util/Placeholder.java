/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.valsafen.android.internal.util;

public final class Placeholder {}

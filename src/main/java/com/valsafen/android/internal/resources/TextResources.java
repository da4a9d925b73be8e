/*
 * Declares an empty final class with no fields or methods.
 */
package com.valsafen.android.internal.resources;

public final class TextResources {
}

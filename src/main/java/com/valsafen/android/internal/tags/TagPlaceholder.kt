/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.valsafen.android.internal.tags

class TagPlaceholder

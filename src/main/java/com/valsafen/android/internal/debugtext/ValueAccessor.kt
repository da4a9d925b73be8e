/*
 * Declares an interface that reads values by an integer parameter, either generically or as an
 * Int.
 */
package com.valsafen.android.internal.debugtext

interface ValueAccessor {
  fun <T> read(param: Int): T

  fun readInt(param: Int): Int
}

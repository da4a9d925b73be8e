/*
 * Holds no members, and its private constructor blocks instantiation from outside.
 */
package com.valsafen.android.internal.daggerholders;

public final class DaggerHolder {

  private DaggerHolder() {
  }
}

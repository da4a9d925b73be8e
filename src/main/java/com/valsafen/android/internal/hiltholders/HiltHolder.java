/*
 * Memberless class that its private constructor keeps from being instantiated outside itself.
 */
package com.valsafen.android.internal.hiltholders;

public final class HiltHolder {

  private HiltHolder() {}
}

package com.valsafen.android.internal.inputmethod

/**
 * Describes the expected affinity for the start and end wedge of a selection.
 *
 * @param startAffinity The expected [SelectionAffinity] of the start wedge.
 * @param endAffinity The expected [SelectionAffinity] of the end wedge.
 */
internal data class SelectionWedgeAffinity(
    val startAffinity: SelectionAffinity,
    val endAffinity: SelectionAffinity
) {
  /**
   * Uses one affinity for both wedges when start and end behave alike.
   */
  constructor(affinity: SelectionAffinity) : this(affinity, affinity)
}

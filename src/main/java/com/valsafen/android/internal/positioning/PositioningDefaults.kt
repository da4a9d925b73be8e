/*
 * Declares PositioningDefaults as an empty class with no members.
 */
package com.valsafen.android.internal.positioning

class PositioningDefaults

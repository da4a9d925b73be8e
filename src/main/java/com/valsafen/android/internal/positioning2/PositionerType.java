package com.valsafen.android.internal.positioning2;

/** Kind of positioner that produced a position. */
public enum PositionerType {
    version1, standard
}

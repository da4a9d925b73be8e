/*
 * Lists four sides of a box: start, top, end and bottom.
 */
package com.valsafen.android.internal.components

enum class Edge {
    START,

    TOP,

    END,

    BOTTOM
}

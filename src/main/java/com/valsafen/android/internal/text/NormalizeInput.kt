package com.valsafen.android.internal.text

/** Typed text as it is stored: outer blanks trimmed, runs of spaces and tabs inside a line made one space. */
fun normalizeInput(input: String): String =
    input.trim().lines().joinToString("\n") { it.trim().replace(Regex("[ \\t]+"), " ") }

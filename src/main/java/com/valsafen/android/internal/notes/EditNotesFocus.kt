package com.valsafen.android.internal.notes

/** Which part of the notes editor gets the focus when it opens. */
enum class EditNotesFocus { NO_FOCUS, TEXT, TAGS }

package com.valsafen.android.internal.n10

/** The user's feedback on a meeting with a person, as the backend takes it ([value]). */
enum class n(val value: Int) {
    BAD(1),
    GOOD(2),
}

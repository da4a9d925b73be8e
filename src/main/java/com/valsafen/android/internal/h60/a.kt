package com.valsafen.android.internal.h60

/** Session mode: signed in, or browsing as a guest. */
enum class a {
    LOGGED_IN,
    GUEST
}

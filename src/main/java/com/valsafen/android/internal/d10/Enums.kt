package com.valsafen.android.internal.d10

/** How a redirect view shows its page: embedded (IFRAME) or as a link out. */
enum class d0 {
    IFRAME,
    LINK,
}

/** A status view's state. */
enum class i0 {
    LIVE,
    OFFLINE,
}

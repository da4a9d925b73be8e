package com.valsafen.android.internal.web

typealias n = androidx.lifecycle.DefaultLifecycleObserver

package com.valsafen.android.internal.rb

/** Navigation's argument marker under the minified name the args classes use. */
typealias n = androidx.navigation.NavArgs

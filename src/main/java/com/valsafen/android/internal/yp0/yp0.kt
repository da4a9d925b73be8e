package com.valsafen.android.internal.yp0

// Minified names of javax.inject's annotation, as the code imports them.
typealias a = javax.inject.Inject
typealias Inject = javax.inject.Inject

package com.valsafen.android.internal.inject

/** javax.inject's annotation under the name the exhibitor converters import. */
typealias Inject = javax.inject.Inject

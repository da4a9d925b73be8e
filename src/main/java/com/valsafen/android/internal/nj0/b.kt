package com.valsafen.android.internal.nj0

/** Hilt's view-model annotation under its minified name. */
typealias b = dagger.hilt.android.lifecycle.HiltViewModel

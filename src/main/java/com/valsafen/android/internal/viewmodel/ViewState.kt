package com.valsafen.android.internal.viewmodel

/** A screen state that may carry an error message to show. */
interface ViewState {
    val errorMessage: String?
}

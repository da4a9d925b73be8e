package com.valsafen.android.internal.state

import androidx.compose.runtime.State
import com.valsafen.android.internal.userterms.UserTermItem

/** What the user-terms dialog shows: the terms and the state of its continue button. */
data class UserTermsState(
    val termsState: State<List<UserTermItem>>,
    val submitButtonState: SubmitButtonState = SubmitButtonState.ENABLED,
)

enum class SubmitButtonState { ENABLED, LOADING }

package com.valsafen.android.internal.userterms

/** A term of the user-terms dialog; isChecked is true when the user already accepted it. */
data class UserTermItem(
    val id: String,
    val description: String,
    val isRequired: Boolean,
    val isChecked: Boolean,
) {
    /** The event screen's name for [isRequired]. */
    val isMandatory: Boolean get() = isRequired
}

/** What the event's terms prompt shows. */
data class UserTermsContent(val userTerms: List<UserTermItem>)

enum class UserTermsButtonState { REGULAR, LOADING }

/** The terms prompt of the event screen and the state of its button. */
data class UserTermsViewState(
    val content: UserTermsContent,
    val buttonState: UserTermsButtonState = UserTermsButtonState.REGULAR,
)

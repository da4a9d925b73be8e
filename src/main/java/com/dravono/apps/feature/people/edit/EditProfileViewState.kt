/*
 * Holds the edit screen's update phase plus an optional error message that defaults to null.
 */
package com.dravono.apps.feature.people.edit

import com.valsafen.android.internal.viewmodel.ViewState

data class EditProfileViewState(
    val state: UpdateState,
    override val errorMessage: String? = null
) : ViewState {

    enum class UpdateState {
        IDLE,
        UPDATED,
        UPDATING,
        UPDATE_ERROR
    }
}

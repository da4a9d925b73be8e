/*
 * Turns each rating button state into a pair of string and colour resource IDs, or null when the
 * state needs no label.
 */
package com.valsafen.android.internal.ratingstate

import com.dravono.apps.maps.R
import com.dravono.apps.maps.RatingButtonState
import com.valsafen.android.internal.r50.RangeMaxKeys

object ButtonStateMapper {

    fun toResources(buttonState: RatingButtonState): RangeMaxKeys? {
        return when (buttonState) {
            RatingButtonState.Idle -> null
            RatingButtonState.Error -> RangeMaxKeys(R.string.rating_failure_label, R.color.foreground_error)
            RatingButtonState.AlreadyRated -> RangeMaxKeys(R.string.rating_alreadyRated_label, R.color.background_disabled)
            RatingButtonState.ClickAllowed -> RangeMaxKeys(R.string.rating_default_label_label, R.color.foreground_info)
            // This state produces the same label and colour as `ClickAllowed`, so the two look the
            // same.
            RatingButtonState.ClickNotAllowed -> RangeMaxKeys(R.string.rating_default_label_label, R.color.foreground_info)
        }
    }
}

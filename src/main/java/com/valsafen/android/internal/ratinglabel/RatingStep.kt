package com.valsafen.android.internal.ratinglabel

/** The step the rating prompt shows: first the rating itself, then where to rate. */
sealed class RatingStep {
    object First : RatingStep()
    object Second : RatingStep()
}

/** What the user chose in the rating prompt. */
sealed class RatingViewEvent {
    object Feedback : RatingViewEvent()
    object Twitter : RatingViewEvent()
    object PlayStore : RatingViewEvent()
}

/** The rating prompt's events under the name the Me screen uses. */
typealias RatingEvent = RatingViewEvent

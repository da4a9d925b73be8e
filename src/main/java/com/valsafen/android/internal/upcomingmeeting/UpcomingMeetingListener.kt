/*
 * Declares callbacks for upcoming-meeting rows, extending the meeting action callbacks.
 */
package com.valsafen.android.internal.upcomingmeeting

import com.valsafen.android.internal.meetingrequest.MeetingActionListener

interface UpcomingMeetingListener : MeetingActionListener {
    fun onPrimaryClick()
    fun onSecondaryClick()
}

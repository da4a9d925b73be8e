package com.valsafen.android.internal.b90

import android.content.Context
import android.content.Intent
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.ContactInfo
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/** Opens people from meeting screens. */
interface p {
    /** The person screen of userId (eventPersonId at the event), at meetingId's meeting if given. */
    fun a(context: Context, userId: String, eventPersonId: String?, meetingId: String?): Intent
}

/** Opens the user's profile. */
class MeetingNavigator @Inject constructor() : p {
    override fun a(context: Context, userId: String, eventPersonId: String?, meetingId: String?): Intent =
        PeopleCarouselActivity.getIntent(context, listOf(k.c(userId, null, ContactInfo("", "", null, null, null), null)), 0)
}

@Module
@InstallIn(SingletonComponent::class)
interface MeetingNavigatorModule {
    @Binds
    fun bindMeetingNavigator(navigator: MeetingNavigator): p
}

package com.valsafen.android.internal.b90

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.list.PeopleListActivity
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

/** Opens the person in the people graph host. */
class MeetingNavigator @Inject constructor() : p {
    override fun a(context: Context, userId: String, eventPersonId: String?, meetingId: String?): Intent =
        PeopleListActivity.getIntent(
            context,
            R.id.personFragment,
            bundleOf("userId" to userId, "eventPersonId" to eventPersonId, "meetingId" to meetingId),
        )
}

@Module
@InstallIn(SingletonComponent::class)
interface MeetingNavigatorModule {
    @Binds
    fun bindMeetingNavigator(navigator: MeetingNavigator): p
}

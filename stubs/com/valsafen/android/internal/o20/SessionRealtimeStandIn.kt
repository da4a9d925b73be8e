// Stand-in for the sessions' realtime channel (a host the app subscribes to, one stream a session): it streams each
// time change handed to `SessionRealtimeStandIn.push` to the subscribers of that session, for the rest of the run.
package com.valsafen.android.internal.o20

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import javax.inject.Inject

class SessionRealtimeStandIn @Inject constructor() : e {
    override fun a(sessionId: String): Flow<com.valsafen.android.internal.d20.e> = updates.filter { it.h() == sessionId }

    companion object {
        private val updates = MutableSharedFlow<com.valsafen.android.internal.d20.e>(extraBufferCapacity = 64)

        fun push(update: com.valsafen.android.internal.d20.e): Boolean = updates.tryEmit(update)
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class SessionRealtimeModule {
    @Binds
    abstract fun bindSessionRealtime(standIn: SessionRealtimeStandIn): e
}

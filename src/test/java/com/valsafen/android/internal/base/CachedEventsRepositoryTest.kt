/*
 * Checks CachedEventsRepository over a client from standInCoreClient. The test follows isAttending
 * for e-2 across calls to a and d and through getEvent's cached value. getEvent starts with
 * nothing, reads false after a and true after d, while e-1 is expected to come back attended.
 */
package com.valsafen.android.internal.base

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CachedEventsRepositoryTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Test
    fun loadsAndJoinsEventsThroughTheBackend() = runBlocking {
        val repository = CachedEventsRepository(
            standInCoreClient()
        )
        // Each check reads getEvent right after a call, so it sees the cache as the preceding call
        // left it.
        assertNull(repository.getEvent("e-2"))
        assertFalse(repository.a("e-2").blockingLast().isAttending)
        assertFalse(repository.getEvent("e-2")!!.isAttending)
        assertTrue(repository.d("e-2").isAttending)
        assertTrue(repository.getEvent("e-2")!!.isAttending)
        assertEquals(true, repository.a("e-1").blockingLast().isAttending)
    }
}

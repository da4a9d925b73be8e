/*
 * Checks that MutableEventLiveData delivers events only to the observer registered first. A second
 * observer, added after the first emit, gets neither that event nor the one sent later through
 * send.
 */
package com.valsafen.android.internal.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SingleLiveEventTest {
    private class Screen : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check. Setting RESUMED at once makes LiveData treat
         * each Screen as active, so events are delivered without driving a real lifecycle.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun anEventReachesTheScreenOnceAndNotTheScreenThatObservesAgain() {
        val effects = MutableEventLiveData<String>()
        val seen = mutableListOf<String>()
        effects.observe(Screen()) { seen += "first:$it" }
        effects.emit("open link")
        effects.observe(Screen()) { seen += "again:$it" }
        effects.send("show dialog")
        assertEquals(listOf("first:open link", "first:show dialog"), seen)
    }
}

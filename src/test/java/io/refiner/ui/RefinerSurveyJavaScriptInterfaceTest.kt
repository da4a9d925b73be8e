/*
 * Feeds raw JSON messages to RefinerSurveyJavaScriptInterface and records which callbacks fire,
 * checking that only messages with all their fields reach one.
 */
package io.refiner.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class RefinerSurveyJavaScriptInterfaceTest {

    @Test
    fun pageMessagesReachTheirCallbacksOnlyWhenComplete() {
        val calls = mutableListOf<String>()
        val bridge = RefinerSurveyJavaScriptInterface(
            updateDimensions = { w, h -> calls += "size $w x $h" },
            movingStarted = { calls += "moving $it" },
            closingFinished = { calls += "closed" },
            navigatedTo = { uuid, _, progress -> calls += "at $uuid $progress" },
        )

        // A width given as the string "320" is still accepted and reported as 320.
        bridge.postMessage("""{"name":"updateDimensions","dimensions":{"width":"320","height":480}}""")
        // Without a height this message calls nothing.
        bridge.postMessage("""{"name":"updateDimensions","dimensions":{"width":320}}""")
        bridge.postMessage("""{"name":"movingStarted","newHeight":200}""")
        bridge.postMessage("""{"name":"navigatedTo","navigatedTo":{"formUuid":"f1","element":{},"progress":{"page":2}}}""")
        // Without progress this navigatedTo is dropped; closingStarted and the unknown name below
        // add no entry either.
        bridge.postMessage("""{"name":"navigatedTo","navigatedTo":{"formUuid":"f1","element":{}}}""")
        bridge.postMessage("""{"name":"closingStarted"}""")
        bridge.postMessage("""{"name":"closingFinished"}""")
        bridge.postMessage("""{"name":"somethingElse"}""")

        assertEquals(listOf("size 320 x 480", "moving 200", """at f1 {"page":2}""", "closed"), calls)
    }
}

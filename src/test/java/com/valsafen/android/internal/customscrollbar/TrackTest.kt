/*
 * Checks that pressing the custom scrollbar Track scrolls a LazyColumn to about the pressed point
 * and that dragging up past the track's start brings the list back to its top. The list and the
 * Track share one LazyListState, so the test reads firstVisibleItemIndex to see where a press or
 * drag on the track sent the list.
 */
package com.valsafen.android.internal.customscrollbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.components.show
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TrackTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun pressingTheTrackJumpsThereAndDraggingPastTheStartReachesTheTop() {
        val state = LazyListState()
        rule.show {
            Box(Modifier.fillMaxSize()) {
                // 100 items of 50dp each give a long, evenly sized list, so a point on the track
                // maps almost linearly to an item index.
                LazyColumn(state = state) { items(100) { Text("Item $it", Modifier.height(50.dp)) } }
                Track(
                    listState = state,
                    modifier = Modifier.testTag("track"),
                    lazyColumnScrollbarProperties = LazyColumnScrollbarProperties(4.dp, 8.dp, 0.1f, Color.Gray, Color.Black, CircleShape),
                )
            }
        }
        // Pressing at half the height, 4px inside the right edge, should land near item 50; the
        // range 35..65 allows for the viewport and thumb size.
        rule.onNodeWithTag("track").performTouchInput { down(Offset(width - 4f, height / 2f)) }
        rule.waitForIdle()
        assertTrue(state.firstVisibleItemIndex in 35..65)

        // Moving up by the full track height from the middle goes past the start, so the list is
        // expected to stop at item 0 rather than overshoot.
        rule.onNodeWithTag("track").performTouchInput { moveBy(Offset(0f, -height.toFloat())); up() }
        rule.waitForIdle()
        assertEquals(0, state.firstVisibleItemIndex)
    }
}

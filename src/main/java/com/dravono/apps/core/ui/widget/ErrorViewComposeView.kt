/*
 * A Compose error block for view-based layouts. Callers set the title, message and icon through
 * state holders, and each change recomposes Content, which shows only the parts that are set.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An error shown in a list: an icon, a title and a message, each set from outside. */
class ErrorViewComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    /**
     * Null hides the title; message works the same way.
     */
    val title = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)
    val imageDrawableRes = DrawableRes()

    /** The icon's drawable; 0 shows none. */
    class DrawableRes {
        // Held in a Compose state, so set triggers recomposition.
        internal val state = mutableIntStateOf(0)

        fun set(res: Int) {
            state.intValue = res
        }
    }

    @Composable
    override fun Content() {
        // Items are centred and 8dp apart inside 16dp padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Zero means no icon, so set(0) hides it; any other value is loaded with
            // painterResource and must be a drawable id.
            imageDrawableRes.state.intValue.takeIf { it != 0 }?.let { Image(painterResource(it), contentDescription = null) }
            title.value?.let { Text(it) }
            message.value?.let { Text(it) }
        }
    }
}

/*
 * Declares two Compose previews of TagView inside a Surface with the same sample text; the second
 * also sets vertical padding and both colors.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.d7.dp
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.j5.Color
import com.valsafen.android.internal.l4.Composable

@Preview(
    name = "TagView",
)
@Composable
private fun preview() {
    Surface {
        TagView(
            text = "Central African Republic",
        )
    }
}

@Preview(name = "TagView - padded")
@Composable
private fun previewPadded() {
    Surface {
        // Content uses this color as is, while the container uses its copy at 0.1 alpha, a faint
        // tint of it.
        val color = Color(0, 0, 255, 255)
        TagView(
            text = "Central African Republic",
            modifier = Modifier.padding(vertical = 25.dp),
            contentColor = color,
            containerColor = color.copy(alpha = 0.1f),
        )
    }
}

/*
 * Shows UrlText in a Compose preview inside a Surface, with a label, a sample URL and a click
 * handler that does nothing.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable

@Preview(name = "Custom Field View UrlText")
@Composable
private fun urlTextPreview() {
    Surface {
        UrlText(
            label = "Biography",
            url = "https://www.demo.example/",
            onClick = {},
        )
    }
}

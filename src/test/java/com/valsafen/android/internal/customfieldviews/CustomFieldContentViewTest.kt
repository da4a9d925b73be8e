/*
 * Renders a list of CustomFieldItem entries through displayContent inside the app theme and checks
 * what each kind shows and which callback its clicks reach. The URL, image and download callbacks
 * each append a labelled entry to clicks, so one ordered comparison confirms which callbacks were
 * called and with which value. The second test checks that a file marked not downloadable still
 * shows its name but has no Download control.
 */
package com.valsafen.android.internal.customfieldviews

import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.components.show
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.customfield.CustomFieldItem
import com.valsafen.android.internal.customfield.MediaField
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CustomFieldContentViewTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    private val clicks = mutableListOf<String>()

    /**
     * The vararg items are spread into persistentListOf, the immutable list displayContent is
     * given.
     */
    private fun show(vararg items: CustomFieldItem) = rule.show {
        contentInAppTheme(coloring = AppColoring.DEFAULT) {
            displayContent(persistentListOf(*items), { clicks += "url $it" }, { clicks += "image $it" }, { clicks += "download $it" })
        }
    }

    @Test
    fun showsTextTagsAndMediaAndHandsOnTheirClicks() {
        show(
            CustomFieldItem.PlainTextItem("Biography", "Routing and ports"),
            CustomFieldItem.RichTextItem("Interests", listOf("Routing", "Rail")),
            CustomFieldItem.UrlItem("Website", "https://www.demo.example/"),
            CustomFieldItem.ImageItem("Portfolio", MediaField.File("https://media.example/portfolio.pdf")),
        )
        rule.onNodeWithText("Routing and ports").assertExists()
        rule.onNodeWithText("Rail").assertExists()
        rule.onNodeWithText("https://www.demo.example/").performClick()
        // The File field is shown by the last segment of its URL, so the file name appears rather
        // than the full address.
        rule.onNodeWithText("portfolio.pdf").assertExists()
        rule.onNodeWithContentDescription("Download").performClick()
        // No image entry appears, because the ImageItem holds a File; its Download click passes
        // the full URL.
        assertEquals(listOf("url https://www.demo.example/", "download https://media.example/portfolio.pdf"), clicks)
    }

    @Test
    fun aFileThatMayNotBeDownloadedHasNoDownloadButton() {
        // The first test omits isDownloadable and gets a button, and passing false here removes it
        // while the name still shows.
        show(CustomFieldItem.ImageItem("Portfolio", MediaField.File("https://media.example/portfolio.pdf", isDownloadable = false)))
        rule.onNodeWithText("portfolio.pdf").assertExists()
        rule.onNodeWithContentDescription("Download").assertDoesNotExist()
    }
}

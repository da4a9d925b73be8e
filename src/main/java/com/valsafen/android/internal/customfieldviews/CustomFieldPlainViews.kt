/*
 * Compose views for custom field values, plus preview helpers. Text and link fields are drawn
 * under their title by CustomFieldTitleWithContent. Links go through UrlText, which underlines the
 * label and reports the url on a tap. FileComponent shows the file's name, taken from its url,
 * next to a download button. The two previews build sample content and pass it through
 * displayAnnotatedString and displayContent. The ImmutableList extension lets a caller pass its
 * items as the receiver.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsafen.android.internal.customfield.CustomFieldItem
import com.valsafen.android.internal.customfield.MediaField
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A text field's value, cut after [maxLines]. */
@Composable
fun CustomFieldPlainTextView(title: String, text: String, maxLines: Int) {
    CustomFieldTitleWithContent(title) {
        // A longer text ends in an ellipsis on its last allowed line; Compose's Text rejects a
        // maxLines below 1.
        Text(text = text, style = AppColors.contentTextStyle(), color = AppTheme.colors.contentText, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}

/** A link field: the url, underlined; a tap hands it to [onClick]. */
@Composable
fun CustomFieldUrlView(title: String, url: String, onClick: (String) -> Unit) {
    // The url is both label and target, so the raw address is what the user sees.
    CustomFieldTitleWithContent(title) { UrlText(label = url, url = url, onClick = onClick) }
}

@Composable
fun UrlText(label: String, url: String, onClick: (String) -> Unit) {
    // The clickable modifier sits on the Text itself, so only the label's own area reacts to a
    // tap, not the whole row.
    Text(
        text = label, style = AppColors.linkTextStyle, color = AppTheme.colors.primary, textDecoration = TextDecoration.Underline,
        modifier = Modifier.clickable { onClick(url) },
    )
}

/** A file field: its name (the last part of [url]) and, when it may be downloaded, a download button. */
@Composable
fun FileComponent(url: String, onDownloadClick: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = url.substringAfterLast('/'), style = AppColors.textStyle(), color = AppTheme.colors.text, modifier = Modifier.weight(1f))
        // Only the download callback is passed; the delete callback keeps
        // DownloadAndRemoveButton's default.
        DownloadAndRemoveButton(onFileDownloadClick = onDownloadClick)
    }
}

/** The icons of DownloadAndRemoveButton, and its preview. */
object DownloadAndRemoveButtonLambdas {
    /**
     * Each icon is a stored composable lambda, created once with the object and passed as the same
     * instance each time.
     */
    val downloadIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(com.dravono.apps.android.R.drawable.svg_ic_download), contentDescription = "Download")
    }

    val deleteIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(com.dravono.apps.android.R.drawable.ic_close), contentDescription = "Delete")
    }

    val previewLambda: @Composable () -> Unit = {
        DownloadAndRemoveButton(onFileDownloadClick = {}, onDeleteClick = {})
    }
}

@Composable
fun annotatedStringPreviewContent() {
    displayAnnotatedString(
        title = "Agenda",
        annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("Day 1") }
            // A bullet and a tab start the second line, so it reads as a list item under the bold
            // heading.
            append("\n\u2022\tKeynote")
        },
    )
}

@Composable
fun contentPreviewContent() {
    // The sample holds four item kinds, and its ImageItem carries a MediaField.File rather than an
    // Image.
    displayContent(
        customFields = persistentListOf(
            CustomFieldItem.PlainTextItem("Biography", "Routing and ports."),
            CustomFieldItem.RichTextItem("Interests", listOf("Routing", "Ports")),
            CustomFieldItem.UrlItem("Website", "https://www.demo.example/"),
            CustomFieldItem.ImageItem("Portfolio", MediaField.File("https://media.example/portfolio.pdf")),
        ),
        onUrlClick = {},
        onImageClick = {},
        onDownloadClick = {},
    )
}

/** displayContent in the form the profile's about-me section calls it. */
@Composable
internal fun ImmutableList<CustomFieldItem>.displayContent(
    onLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    onDownloadClicked: (String) -> Unit,
) = displayContent(this, onLinkClicked, onImageClicked, onDownloadClicked)

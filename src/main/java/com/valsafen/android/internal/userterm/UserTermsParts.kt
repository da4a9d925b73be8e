/*
 * Builds the user-terms dialog's pieces. Term text is parsed from HTML, and checkbox rows record
 * acceptance in a shared SnapshotStateList of term ids. Sample state serves previews, and
 * extension aliases map the views' spacing and colour names onto design-system values.
 */
package com.valsafen.android.internal.userterm

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.model.UserTerm
import com.valsafen.android.internal.state.UserTermsState
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.userterms.UserTermItem

/** The user-terms dialog content under the name UserTermsComposeView calls. */
@Composable
fun d(state: UserTermsState, onContinueClick: (List<String>) -> Unit) =
    UserTermsComponent(userTermsState = state, onContinueClick = onContinueClick)

/** A term's text (it may hold HTML); tapping it runs onClick. */
@Composable
fun ClickableTermText(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // fromHtml turns tags in the term into styled spans. The whole text is one click target, so a
    // tap anywhere on it calls onClick.
    Text(
        text = AnnotatedString.fromHtml(text),
        modifier = modifier.clickable(onClick = onClick),
        color = AppTheme.colors.textPrimary,
        style = AppColors.body,
    )
}

/** One row of the terms list; checking it adds the term's id to checkedIds, unchecking removes it. */
@Composable
fun BodyItem(terms: List<UserTermItem>, checkedIds: SnapshotStateList<String>, item: UserTermItem) {
    // Checked state comes from checkedIds rather than item.isChecked. Reading a SnapshotStateList
    // during composition subscribes to it, so the row redraws whenever any row changes the shared
    // list.
    UserTermItemView(
        userTerm = UserTerm(item.id, item.description, item.isRequired),
        isTermChecked = item.id in checkedIds,
        onItemCheck = { checked -> if (checked) checkedIds.add(item.id) else checkedIds.remove(item.id) },
    )
}

/**
 * Holds two sample terms for previews, one required and one optional, both unchecked and wrapped
 * in mutableStateOf as UserTermsState takes them.
 */
object UserTermsPreviewData {
    fun state() = UserTermsState(
        mutableStateOf(
            listOf(
                UserTermItem("1", "Terms of use", isRequired = true, isChecked = false),
                UserTermItem("2", "Newsletter", isRequired = false, isChecked = false),
            )
        )
    )
}

// Spacing and colours the user-terms views read beside the design system's own.
val AppSpacing.xLarge: Dp get() = 32.dp
/**
 * These are fixed sizes rather than scale values: xxLarge is 40dp, above the 32dp of xLarge.
 */
val AppSpacing.xxLarge: Dp get() = 40.dp
/**
 * Horizontal spacing maps to small and vertical spacing to xSmall of the spacing scale.
 */
fun AppSpacing.horizontalSpacing(): Dp = small
fun AppSpacing.verticalSpacing(): Dp = xSmall
/**
 * These only rename existing design-system values: headerText is title, textOnPrimary is
 * onPrimary, and textDisabled is disabledContent.
 */
val AppColors.Companion.headerText: TextStyle get() = title
val AppColors.textOnPrimary: Color get() = onPrimary
val AppColors.textDisabled: Color get() = disabledContent

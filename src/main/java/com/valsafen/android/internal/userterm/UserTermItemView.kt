/*
 * Renders one user term as a full-width checkbox row, plus two design previews. UserTermItemView
 * holds no state. It reads isTermChecked and reports changes through onItemCheck, so the caller
 * owns the checked value. The checkbox is placed with ConstrainToParentLayout and the text with
 * ConstrainCheckBoxLayout. Taps on the row and on the term text both lead to onItemCheck with the
 * inverted value.
 */
package com.valsafen.android.internal.userterm

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsafen.android.internal.model.UserTerm
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.ComponentDefaults

/**
 * The long description exercises wrapping beside the checkbox, and the no-op callback means
 * tapping changes nothing.
 */
@Preview(name = "User Term Item Long", locale = "en", showBackground = true)
@Composable
fun UserTermItemLongPreview() {
    UserTermItemView(
        userTerm = UserTerm(
            id = "id",
            description = "long descrpiton dsad ssdajdasj jd saj dsjdsaj dasjasdjkjaskd jask dask djaskdj ka dasdas dada s as kewqo iqoe oqw ieoq eqkm ekasmdl a <p>test</p>",
            required = true,
        ),
        isTermChecked = false,
        onItemCheck = LongPreviewNoOpCheck,
    )
}

/**
 * The Arabic locale previews right-to-left layout, where the start and end constraints swap sides.
 */
@Preview(name = "User Term Item Short", locale = "ar", showBackground = true)
@Composable
fun UserTermItemShortPreview() {
    UserTermItemView(
        userTerm = UserTerm(
            id = "id",
            description = "description",
            required = true,
        ),
        isTermChecked = false,
        onItemCheck = ShortPreviewNoOpCheck,
    )
}

@Composable
fun UserTermItemView(userTerm: UserTerm, isTermChecked: Boolean, modifier: Modifier = Modifier, onItemCheck: (Boolean) -> Unit) {
    // toggleable hands the already inverted value to onItemCheck. Because padding comes after it
    // in the chain, the padded border is part of the clickable area.
    val itemRowModifier = modifier
        .fillMaxWidth()
        .toggleable(
            value = isTermChecked,
            role = Role.Checkbox,
            onValueChange = { onItemCheck(it) }
        )
        .padding(12.dp)

    ConstraintLayout(modifier = itemRowModifier) {
        val (checkBox, termText) = createRefs()

        Checkbox(
            checked = isTermChecked,
            onCheckedChange = null, // the whole item toggles the term
            modifier = Modifier.constrainAs(checkBox, ConstrainToParentLayout),
            colors = ComponentDefaults.Checkbox.checkboxColors()
        )
        // remember keyed on checkBox keeps one ConstrainCheckBoxLayout instance across
        // recompositions while the reference stays the same.
        Row(
            Modifier.constrainAs(termText, remember(checkBox) { ConstrainCheckBoxLayout(checkBox) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Required terms get a leading asterisk in the theme's error colour.
            if (userTerm.required) {
                Text(
                    text = "*",
                    color = AppTheme.colors.error
                )
            }
            // The callback is keyed on both inputs so it is rebuilt when the checked state
            // changes. A cached isTermChecked would keep sending the same value.
            ClickableTermText(
                modifier = Modifier.padding(horizontal = AppSpacing.horizontalSpacing()),
                text = userTerm.description,
                onClick = remember(onItemCheck, isTermChecked) { ToggleTermCheck(onItemCheck, isTermChecked) }
            )
        }
    }
}

package com.valsafen.android.internal.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.f6.f
import com.valsafen.android.internal.g4.v8
import com.valsafen.android.internal.i6.w0
import com.valsafen.android.internal.j5.c2
import com.valsafen.android.internal.j5.d2
import com.valsafen.android.internal.l4.k
import com.valsafen.android.internal.o.v
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.y2.i
import com.valsafen.android.internal.y2.m

@k
private fun IconRes(
    @v drawableRes: Int?, buttonContentColor: c2, modifier: Modifier = Modifier
) {
    // A null resource draws nothing and adds no padding, so callers can omit either icon without
    // leaving a gap.
    if (drawableRes == null) return

    com.valsafen.android.internal.j2.w0.b(
        f.c(drawableRes),
        null, modifier, colorFilter = d2.b.d(buttonContentColor)
    )
}

@k
fun UnderlinedButtonCompose(
    modifier: Modifier = Modifier,
    buttonText: String?,
    buttonTextStyle: w0,
    activeColor: c2 = c2.b.u(),
    @v startDrawableRes: Int? = null,
    @v endDrawableRes: Int? = null,
    onClickListener: () -> Unit,
) {
    // Remembered so clickable and the isPressed read share one instance across recompositions.
    val interactionSource = remember { i.a() }
    val isPressed = m.a(interactionSource).value
    val buttonContentColor = if (isPressed) {
        // The default activeColor acts as a sentinel. Leaving it unset, or passing that same
        // value, falls back to the theme's pressed color.
        if (activeColor != c2.b.u()) activeColor else AppTheme.colors.pressedContent()
    } else {
        AppTheme.colors.defaultContent()
    }
    // With indication null, the only press feedback is the content color change.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClickListener() }
        ),
        verticalAlignment = com.valsafen.android.internal.c5.c.a_4.a(),
    ) {
        // The spacing sits on the icon, so the text gets no gap when the icon is absent.
        IconRes(startDrawableRes, buttonContentColor, Modifier.padding(end = AppSpacing.iconSpacing()))
        // Null text renders as an empty string.
        v8.c(
            text = buttonText ?: "",
            color = buttonContentColor,
            textDecoration = com.valsafen.android.internal.v6.k.b.f(), style = buttonTextStyle
        )
        IconRes(endDrawableRes, buttonContentColor, Modifier.padding(start = AppSpacing.iconSpacing()))
    }
}


@com.valsafen.android.internal.b7.f
@k
private fun UnderlinedButtonComposePreview() {
    contentInAppThemeForPreview {
        UnderlinedButtonCompose(
            buttonText = "Next",
            buttonTextStyle = AppColors.buttonTextStyle(),
            onClickListener = { })
    }
}

@com.valsafen.android.internal.b7.c(showBackground = true)
@k
private fun UnderlinedButtonComposeWithoutIconsPreview() {
    UnderlinedButtonCompose(
        buttonText = "Next",
        buttonTextStyle = AppColors.buttonTextStyle(),
        onClickListener = { })
}

/*
 * Builds Material 3 component color sets by mapping AppColors roles onto the slots of checkboxes,
 * switches, radio buttons, outlined text fields and buttons. Each builder is @Composable because
 * it reads AppTheme.colors, so it must run inside composition and picks up the palette from the
 * nearest AppTheme, or darkColors() when there is none. Slots a builder does not pass keep the
 * Material defaults, which come from MaterialTheme.colorScheme rather than from AppColors.
 */
package com.valsafen.android.internal.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.runtime.Composable

internal object ComponentDefaults {
    internal object Checkbox {
        @Composable
        fun checkboxColors(): CheckboxColors {
            // Both disabled states share disabledContent. The checkmark color is not set, so it
            // keeps the Material default.
            return CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.secondary,
                uncheckedColor = AppTheme.colors.onSurface,
                disabledCheckedColor = AppTheme.colors.disabledContent,
                disabledUncheckedColor = AppTheme.colors.disabledContent,
            )
        }
    }

    internal object Switch {
        @Composable
        fun switchColors(): SwitchColors {
            // No disabled colors and no checked border color are given, so disabled switches and
            // the checked border use Material defaults.
            return SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors.onSecondary,
                checkedTrackColor = AppTheme.colors.secondary,
                uncheckedThumbColor = AppTheme.colors.onSurface,
                uncheckedTrackColor = AppTheme.colors.surfaceVariant,
                uncheckedBorderColor = AppTheme.colors.outline,
            )
        }
    }

    internal object RadioButton {
        @Composable
        fun radioColors(): RadioButtonColors {
            // Matches the Checkbox mapping, so radio buttons and checkboxes share colors in every
            // state set here.
            return RadioButtonDefaults.colors(
                selectedColor = AppTheme.colors.secondary,
                unselectedColor = AppTheme.colors.onSurface,
                disabledSelectedColor = AppTheme.colors.disabledContent,
                disabledUnselectedColor = AppTheme.colors.disabledContent,
            )
        }
    }

    internal object OutlinedTextField {
        @Composable
        fun textFieldColors(): TextFieldColors {
            // Disabled text keeps the enabled text color, so a disabled field stands apart only by
            // its disabledContainer background. Labels, cursor and placeholder colors keep
            // Material defaults.
            return OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.text,
                unfocusedTextColor = AppTheme.colors.text,
                disabledTextColor = AppTheme.colors.text,
                focusedContainerColor = AppTheme.colors.surface,
                unfocusedContainerColor = AppTheme.colors.surface,
                disabledContainerColor = AppTheme.colors.disabledContainer,
                focusedBorderColor = AppTheme.colors.primary,
                unfocusedBorderColor = AppTheme.colors.outline,
                disabledBorderColor = AppTheme.colors.outline,
            )
        }
    }

    internal object Button {
        @Composable
        fun filledButtonColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.secondary,
                contentColor = AppTheme.colors.onSecondary,
                disabledContainerColor = AppTheme.colors.disabledContainer,
                disabledContentColor = AppTheme.colors.disabledContent,
            )
        }

        @Composable
        fun outlinedButtonColors(): ButtonColors {
            // Only content colors are set; the outline itself is not part of ButtonColors and is
            // given where the button is drawn.
            return ButtonDefaults.outlinedButtonColors(
                contentColor = AppTheme.colors.tertiary,
                disabledContentColor = AppTheme.colors.disabledContent,
            )
        }

        @Composable
        fun ghostButtonColors(
            contentColor: Color = Color.Unspecified,
        ): ButtonColors {
            // Color.Unspecified means no override. The default call uses tertiary,
            // ghostButtonColors(Color.Red) uses red, and Color.Transparent counts as specified, so
            // it is kept.
            val actualContentColor = if (contentColor.isSpecified) contentColor else AppTheme.colors.tertiary
            return ButtonDefaults.textButtonColors(
                contentColor = actualContentColor,
                disabledContentColor = AppTheme.colors.disabledContent,
            )
        }
    }
}

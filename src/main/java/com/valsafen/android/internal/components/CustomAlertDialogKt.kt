/*
 * Shows a Material 3 alert dialog whose visibility lives in remembered local state; it hides when
 * dismissal is requested or when the content calls the close callback it receives.
 */
package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomAlertDialog(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    onAlertDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
) {
    // Starts true, so the dialog appears on first composition and stays gone once closed.
    val isShow = remember {
        mutableStateOf(true)
    }

    if (isShow.value) {
        // System dismiss requests hide the dialog first, then notify the caller.
        BasicAlertDialog(onDismissRequest = {
            isShow.value = false
            onAlertDialogDismiss()
        }, modifier = modifier, properties = properties) {
            Surface(tonalElevation = 0.dp) {
                // The content can close the dialog without triggering onAlertDialogDismiss
                content {
                    isShow.value = false
                }
            }
        }
    }
}

package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.d7.h
import com.valsafen.android.internal.g4.k
import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.i7.g

@Composable
fun CustomAlertDialog(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    onAlertDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    properties: g = g(),
) {
    // Starts true and nothing here sets it back, so once closed the dialog stays hidden while this
    // call remains in composition.
    val isShow = remember {
        mutableStateOf(true)
    }

    if (isShow.value) {
        // Hides first, then tells the caller.
        k(onDismissRequest = {
            isShow.value = false
            onAlertDialogDismiss()
        }, modifier = modifier, properties = properties) {
            y7(tonalElevation = h(0f)) {
                // The content can close the dialog without triggering onAlertDialogDismiss
                content {
                    isShow.value = false
                }
            }
        }
    }
}

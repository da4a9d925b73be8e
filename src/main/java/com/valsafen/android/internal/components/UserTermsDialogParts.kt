package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.valsafen.android.internal.coloring.AppColoring

/** contentInAppTheme under the name UserTermsComposeView calls. */
@Composable
fun a(appColoring: AppColoring, content: @Composable () -> Unit) =
    contentInAppTheme(coloring = appColoring, content = content)

/** CustomAlertDialog under the name UserTermsComposeView calls. */
@Composable
fun a(
    content: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
) = CustomAlertDialog(
    content = { content() },
    onAlertDialogDismiss = onDismissRequest,
    modifier = modifier,
    properties = properties,
)

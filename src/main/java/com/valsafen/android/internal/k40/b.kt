package com.valsafen.android.internal.k40

import androidx.compose.runtime.Composable
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.components.contentInAppThemeFromManager

/** [content] in the app theme, coloured by [appColoringManager]'s current coloring (contentInAppThemeFromManager). */
@Composable
fun b(appColoringManager: AppColoringManager, content: @Composable () -> Unit) =
    contentInAppThemeFromManager(appColoringManager = appColoringManager, content = content)

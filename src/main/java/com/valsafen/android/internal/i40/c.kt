package com.valsafen.android.internal.i40

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextTitle
import com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Names a screen's context (its event or community) for the screen's subtitle. */
object c {
    /** Calls onTitle with the context's name once it is known; the activity must be a Hilt entry point. */
    fun c(activity: ComponentActivity, screenContext: ScreenContext, onTitle: (String) -> Unit) {
        val viewModel = ViewModelProvider(activity)[ScreenContextViewModel::class.java]
        activity.lifecycleScope.launch {
            viewModel.titleFor(screenContext).filterNotNull().collect { title ->
                onTitle(
                    when (title) {
                        is ScreenContextTitle.Event -> title.title
                        is ScreenContextTitle.Community -> title.title
                    }
                )
            }
        }
    }
}

/*
 * Resolves a screen context to a title through the fragment's ScreenContextViewModel and passes
 * each event or community title to the callback as it arrives.
 */
package com.valsafen.android.internal.subtitle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextTitle
import com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel
import kotlinx.coroutines.launch

/** Names a screen's event or community for its toolbar subtitle, while the fragment's view lives. */
object ContextSubtitleProvider {
    fun observe(fragment: Fragment, screenContext: ScreenContext, onSubtitle: (String) -> Unit) {
        // ViewModelProvider(fragment) scopes the view model to the fragment, so repeated calls
        // reuse the same instance.
        val titles = ViewModelProvider(fragment)[ScreenContextViewModel::class.java].titleFor(screenContext)
        // Must run while the fragment has a view, because viewLifecycleOwner throws before the
        // view is created and after it is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            titles.collect { title ->
                when (title) {
                    is ScreenContextTitle.Event -> onSubtitle(title.title)
                    is ScreenContextTitle.Community -> onSubtitle(title.title)
                    // A null title calls nothing, so the last subtitle shown stays.
                    null -> Unit
                }
            }
        }
    }
}

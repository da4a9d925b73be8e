/*
 * Lets a playlist fragment intercept back presses while its view exists. It registers a callback
 * bound to the view's lifecycle; a subclass that returns true from handleBackPressed keeps the
 * press, and otherwise the press goes on to the next handler.
 */
package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.MvvmFragment

/** An MVVM fragment that sees back presses first: handleBackPressed returns true when it used the press. */
abstract class PlaylistFragmentBase<S : Any, VM : BaseViewModel<S>> : MvvmFragment<S, VM>() {

    open fun handleBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (handleBackPressed()) return
                // Disabling the callback before re-dispatching keeps onBackPressed from calling it
                // again in a loop, so the next callback or the activity's default handles the
                // press; enabling it again afterwards makes the next press come here first.
                isEnabled = false
                dispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }
}

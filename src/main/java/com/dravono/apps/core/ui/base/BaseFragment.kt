package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.theme.Coloring

/**
 * A screen fragment over [MvvmFragment] as its subclasses name its parts: [render] for the state, [viewModel] as a
 * call, [onColoringChanged] for colour updates, an options menu from [menuRes], a back arrow when [showsBackButton],
 * and [close] to leave the screen.
 */
abstract class BaseFragment<S : Any, VM : BaseViewModel<S>> : MvvmFragment<S, VM>() {

    abstract fun render(state: S)

    override fun renderState(state: S) = render(state)

    fun viewModel(): VM = viewModel

    /** The menu resource shown in the app bar; 0 for none. */
    open fun menuRes(): Int = 0

    open fun showsCloseButton(): Boolean = false

    open fun showsBackButton(): Boolean = false

    /** Called when the user asks to load again after an error. */
    open fun onRetry() {}

    open fun onColoringChanged(coloring: Coloring) {}

    override fun applyColoring(coloring: AppColoring) {
        super.applyColoring(coloring)
        onColoringChanged(coloring)
    }

    fun appTheme(): AppTheme = AppTheme(coloring ?: appColoringManager.currentColoring())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showsBackButton() || showsCloseButton())
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                if (menuRes() != 0) menuInflater.inflate(menuRes(), menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                (menuItem.itemId == android.R.id.home).also { if (it) close() }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Leaves the screen: the previous fragment comes back, or the hosting activity ends. */
    fun close() {
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else requireActivity().finish()
    }

    /** The colours the screen is painted in now. */
    class AppTheme(private val coloring: Coloring) {
        fun coloring(): Coloring = coloring
    }
}

/*
 * Creates the list view model through the fragment's own factory, passing a FilterCommunicator
 * built from four fragment members. Whatever that factory returns is cast to the requested type.
 */
package com.dravono.apps.feature.sessions.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravono.apps.core.ui.base.filter.FilterCommunicator

class ViewModelFactory(
    owner: Fragment,
    defaultArgs: Bundle?,
    private val programListFragment: ProgramListFragment
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val viewModel = programListFragment.viewModelFactory.create(
            FilterCommunicator(
                programListFragment.totalCount,
                programListFragment.eventCallback,
                programListFragment.onSearchTextChange,
                programListFragment.updateFilter
            )
        )
        // Nothing checks the result against modelClass, so requesting any other type makes the
        // caller fail with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}

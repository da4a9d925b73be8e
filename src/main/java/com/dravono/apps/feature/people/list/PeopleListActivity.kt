/*
 * Runs the people navigation graph with a default view model and no state rendering. The intent
 * carries the start destination and a bundle that is handed over as the navigation arguments.
 */
package com.dravono.apps.feature.people.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.AbstractNavActivity
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.base.DefaultState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the people navigation graph, opened at the destination the intent names with its
 * arguments (e.g. connectionRequestFragment with ConnectionRequestArgs).
 */
@AndroidEntryPoint(AbstractNavActivity::class)
class PeopleListActivity : Hilt_PeopleListActivity<DefaultState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun renderState(state: DefaultState) = Unit

    override fun getNavGraphId(): Int = R.xml.people

    override fun getNavArgs(): Bundle? = intent.getBundleExtra(EXTRA_ARGS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without a destination keeps the graph's own start, because the extra's default
        // is graph.startDestinationId.
        initNav { graph -> graph.setStartDestination(intent.getIntExtra(EXTRA_DESTINATION, graph.startDestinationId)) }
    }

    companion object {
        private const val EXTRA_DESTINATION = "destination"
        private const val EXTRA_ARGS = "args"

        /**
         * args is stored as a Bundle extra and returned by getNavArgs. destination is expected to
         * be an id of the people graph.
         */
        fun getIntent(context: Context, @IdRes destination: Int, args: Bundle): Intent =
            Intent(context, PeopleListActivity::class.java)
                .putExtra(EXTRA_DESTINATION, destination)
                .putExtra(EXTRA_ARGS, args)
    }
}

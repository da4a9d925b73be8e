/*
 * Hosts the program list navigation graph inside a toolbar activity. createIntent packs a
 * ProgramListArgs bundle into the intent extras. onCreate reads that bundle back before it sets
 * the toolbar color and starts navigation. getNavArgs then rebuilds a bundle from the same four
 * fields for the graph.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.sessions.R

@dagger.hilt.android.AndroidEntryPoint(com.dravono.apps.core.ui.base.AbstractNavActivity::class)
class ProgramListActivity :
    Hilt_ProgramListActivity<DefaultState, DefaultViewModel>() {
    override fun renderState(state: DefaultState) {
        // do nothing
    }

    private val navGraphResId: Int = R.xml.program_list

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this).get<DefaultViewModel>(DefaultViewModel::class.java)
    }

    private lateinit var args: ProgramListArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the intent and its extras are asserted non-null, so starting this activity without
        // extras throws a NullPointerException.
        args = ProgramListArgs.fromBundle(intent!!.extras!!)
        setToolbarColor(args.myAgendaColor)
        setUpToolbar()
        initNav()
    }

    override fun getNavGraphId(): Int = navGraphResId

    override fun getNavArgs(): Bundle {
        // A new ProgramListArgs is built from the stored fields, and its bundle is handed to the
        // navigation graph.
        return ProgramListArgs(
            viewId = args.viewId,
            contentContext = args.contentContext,
            eventName = args.eventName,
            myAgendaColor = args.myAgendaColor
        ).toBundle()
    }

    companion object IntentBuilder {
        fun createIntent(
            context: Context,
            viewId: String,
            contentContext: ContentContext,
            label: String,
            color: Int
        ): Intent {
            // The label is stored as eventName and the color as myAgendaColor, matching what
            // onCreate and getNavArgs read.
            val args = ProgramListArgs(
                viewId = viewId,
                contentContext = contentContext,
                eventName = label,
                myAgendaColor = color
            ).toBundle()
            return Intent(
                context,
                ProgramListActivity::class.java
            ).apply {
                putExtras(args)
            }
        }
    }
}

/*
 * The view is a ScrollView holding one vertical LinearLayout, and renderState rebuilds that layout
 * from scratch each time a state arrives. A row's click converts the whole list to PersonEntity
 * and opens PeopleCarouselActivity at that row's index, so the carousel gets the same people in
 * the same order.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.model.PersonEntityFactory
import com.valsafen.android.internal.model.PersonItem
import com.valsafen.android.internal.util.dpToPx

/** The profile's "see all" common connections: one row a connection; a row opens the people's profiles at it. */
@dagger.hilt.android.AndroidEntryPoint(com.dravono.apps.core.ui.base.MvvmFragment::class)
internal class CommonConnectionsFragment :
    Hilt_CommonConnectionsFragment<List<PersonItem>, CommonConnectionsViewModel>() {

    override fun createViewModel(): CommonConnectionsViewModel =
        ViewModelProvider(this).get(CommonConnectionsViewModel::class.java)

    /**
     * renderState finds the list as the ScrollView's child 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun renderState(state: List<PersonItem>) {
        // Returns when there is no view yet.
        val list = (view as? ScrollView)?.getChildAt(0) as? LinearLayout ?: return
        // Each state is the whole list loaded so far, so the old rows are removed before
        // rebuilding.
        list.removeAllViews()
        state.forEachIndexed { index, person ->
            list.addView(TextView(list.context).apply {
                // 16 dp is converted to pixels for the row's padding.
                val padding = context.dpToPx(16f)
                setPadding(padding, padding, padding, padding)
                // Null parts are skipped, so a person with no organization shows e.g. "Ana Lee ·
                // Engineer".
                text = listOfNotNull(person.name, person.jobTitle, person.organization).joinToString(" · ")
                setOnClickListener {
                    // The conversion runs at click time on the list this row was rendered from.
                    startActivity(PeopleCarouselActivity.getIntent(context, state.map(PersonEntityFactory::from), index))
                }
            })
        }
    }
}

/*
 * getIntent packs a list of people and the clicked index. onCreate's initNav sets the people
 * graph's start destination to personFragment, and getNavArgs supplies the single person at that
 * index under "user". DefaultViewModel carries no state for this screen, so renderState does
 * nothing.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.AbstractNavActivity
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.model.PersonEntity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The profile of the clicked one of a list of people, in the people navigation graph (whose actions the profile
 * follows: book a meeting, connections, meeting invitation).
 */
@AndroidEntryPoint(AbstractNavActivity::class)
class PeopleCarouselActivity : Hilt_PeopleCarouselActivity<DefaultState, DefaultViewModel>() {

    /**
     * Plain ViewModelProvider lookup; this activity holds no state of its own.
     */
    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun renderState(state: DefaultState) = Unit

    override fun getNavGraphId(): Int = R.xml.people

    /**
     * Only the person at the index is passed on, not the whole list; a missing index reads as 0.
     */
    override fun getNavArgs(): Bundle {
        val people = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_PEOPLE, PersonEntity::class.java).orEmpty()
        return bundleOf(ARG_USER to people[intent.getIntExtra(EXTRA_INDEX, 0)])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph's own start destination is replaced by personFragment.
        initNav { graph -> graph.setStartDestination(R.id.personFragment) }
    }

    companion object {
        private const val EXTRA_PEOPLE = "people"
        private const val EXTRA_INDEX = "index"
        private const val ARG_USER = "user"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra needs one.
         */
        fun getIntent(context: Context, people: List<PersonEntity>, index: Int): Intent =
            Intent(context, PeopleCarouselActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PEOPLE, ArrayList(people))
                .putExtra(EXTRA_INDEX, index)
    }
}

/*
 * Shows a live channel's details as a list. The channel id from the fragment arguments goes to
 * ChatDetailsViewModel, and each rendered state replaces the adapter's items and shows or hides
 * the error text. The adapter reports clicks back through its Callbacks. A bookmark click goes to
 * the view model. A session click asks PeopleNavigator for a carousel intent and starts it, with
 * the subscription held until the view is destroyed.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.R
import com.dravono.apps.core.ui.base.MvvmFragment
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.navigation.PeopleNavigator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/** A live channel's details (ChatDetailsViewModel in ChatDetailsAdapter), for the channel in its arguments; a session opens its playlist. */
@AndroidEntryPoint(MvvmFragment::class)
class ChatDetailsFragment : Hilt_ChatDetailsFragment<com.valsafen.android.internal.p60.g, ChatDetailsViewModel>(), ChatDetailsAdapter.Callbacks {

    /**
     * Built once per fragment with this fragment as its callbacks, so it outlives a destroyed view
     * and is attached again in onViewCreated.
     */
    private val adapter = ChatDetailsAdapter(this)

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var peopleNavigator: PeopleNavigator

    override fun createViewModel(): ChatDetailsViewModel = ViewModelProvider(this)[ChatDetailsViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.chat_details_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatDetailsFragment.adapter
        }
        // channelId is assigned before b() is called on the view model.
        viewModel.channelId = ChatDetailsFragmentArgs.fromBundle(requireArguments()).channelId
        viewModel.b()
    }

    override fun applyColoring(coloring: AppColoring) {
        super.applyColoring(coloring)
        adapter.coloring = coloring
    }

    override fun renderState(state: com.valsafen.android.internal.p60.g) {
        // A state that arrives while no view exists is dropped.
        val view = view ?: return
        adapter.items = state.data
        view.findViewById<TextView>(R.id.chat_details_error).apply {
            text = state.error
            visibility = if (state.error == null) View.GONE else View.VISIBLE
        }
    }

    override fun onBookmarkClicked(program: g) = viewModel.bookmarkProgram(program)

    /**
     * The intent arrives asynchronously; a failure goes to the view model's onError instead of
     * starting anything.
     */
    override fun onSessionClicked(program: g, sessions: List<g>, index: Int) {
        disposables.add(
            peopleNavigator.getProgramCarouselIntent(requireContext(), sessions, index)
                .subscribe({ startActivity(it) }, viewModel::onError)
        )
    }

    override fun onDestroyView() {
        // clear() disposes pending intent lookups so none starts an activity for a gone view, yet
        // leaves the container usable when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}

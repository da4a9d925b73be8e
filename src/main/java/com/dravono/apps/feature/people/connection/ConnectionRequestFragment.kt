/*
 * Screen where the user writes an optional message and sends a connection request to another
 * person, with an optional button that jumps to booking a meeting with them. The send menu item
 * passes the arguments and the trimmed message text to ConnectionRequestViewModel.sendRequest.
 * renderState then reacts to each posted ConnectionRequestState by showing or dismissing a
 * progress dialog, or by popping back once the request is sent. Arguments are read lazily from the
 * fragment's arguments bundle, and the binding is assigned in onCreateView, so the callbacks that
 * use it depend on the view having been created.
 */
package com.dravono.apps.feature.people.connection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.generic.ProgressDialogFragment
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.invitation.MeetingInvitation
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.base.ToolbarTitleHandler
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.coreui.viewBinding
import com.valsafen.android.internal.databinding.FragmentConnectionRequestBinding
import com.valsafen.android.internal.requeststate.ConnectionRequestState
import com.valsafen.android.internal.uiutils.colorize
import com.valsafen.android.internal.uiutils.hideKeyboard
import com.valsafen.android.internal.uiutils.showKeyboard

@dagger.hilt.android.AndroidEntryPoint(com.dravono.apps.core.ui.base.MvvmFragment::class)
internal class ConnectionRequestFragment :
    Hilt_ConnectionRequestFragment<ConnectionRequestState, ConnectionRequestViewModel>() {

    /**
     * Kept so the dialog can be dismissed directly; it may be null after recreation, in which case
     * renderState looks the dialog up by tag.
     */
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Parsed on first access, so requireArguments() fails only at that point if no arguments were
     * set.
     */
    private val args: ConnectionRequestArgs by lazy { ConnectionRequestArgs.fromBundle(requireArguments()) }

    private var binding: FragmentConnectionRequestBinding by viewBinding(this)

    private fun bookMeeting() {
        // Without person data there is nothing to book, and onViewCreated hides the button in that
        // case.
        val target = args.person ?: return
        // Only the action id is taken from the generated direction, and the invitation bundle
        // built below supplies the arguments.
        val actionId = ConnectionRequestFragmentDirections.actionToMeetingInvitation().actionId
        val invitation =
            MeetingInvitation(MeetingRequestParams(target.firstAvailableSlot, null, MeetingRequestTarget(target.eventId, null, listOf(target.requestParticipant))), R.id.connectionRequestFragment)
        findNavController().navigate(actionId, invitation.toBundle())
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        colorize(binding.message, coloring)
    }

    override fun createViewModel(): ConnectionRequestViewModel {
        return ViewModelProvider(this).get(ConnectionRequestViewModel::class.java)
    }

    override fun renderState(state: ConnectionRequestState) {
        // Once the request is sent, the screen closes instead of updating the dialog.
        if (state.isSent) {
            findNavController().popBackStack()
            return
        }

        (progressDialog
            ?: childFragmentManager.findFragmentByTag("connection_request_progress") as? ProgressDialogFragment)
            ?.dismiss()
        // Any earlier dialog is dismissed first, whether it comes from the field or is found by
        // tag after recreation, so a repeated loading state does not stack a second dialog.
        progressDialog = null
        if (state.isLoading) {
            progressDialog = ProgressDialogFragment.newInstance().also {
                it.show(childFragmentManager, "connection_request_progress")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Required for onCreateOptionsMenu to be called and for the send item to appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.connection_request, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentConnectionRequestBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.send) {
            // The message is trimmed, so "  hi " is sent as "hi" and an all-blank message becomes
            // an empty string rather than null.
            viewModel.sendRequest(
                userId = args.userId,
                personContext = args.personContext,
                message = binding.message.text.toString().trim()
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The keyboard is hidden on pause and shown again on resume, so it follows the message
        // field while the screen is in front.
        hideKeyboard(binding.message)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard(binding.message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ToolbarTitleHandler)?.let { toolbarTitleHandler ->
            toolbarTitleHandler.setTitle(
                String.format(getString(R.string.connection_request_title), args.userName)
            )
        }

        // The book button is shown only when meeting slot data came with the arguments.
        binding.bookMeetingButton.isVisible = args.person != null
        binding.bookMeetingButton.setOnClickListener(::onBookClick)

    }

    private fun onBookClick(
    @Suppress("UNUSED_PARAMETER") v: View
    ) {
        bookMeeting()
    }
}

/*
 * The fragment reads MeetingRequestParams from its arguments, shows the participants' names and
 * the slot, and on a send click passes the trimmed message to
 * MeetingInvitationViewModel.sendInvitation. renderState then follows MeetingInvitationState: a
 * sent state shows a toast and leaves the screen; otherwise it sets the send button and the error
 * text. The initial setup and renderState both keep send disabled when there is no slot, matching
 * the view model's early return without one.
 */
package com.dravono.apps.feature.myvisits.meet.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The meeting invitation to the params' target at its slot, with an optional message. A sent invitation closes the
 * screen, back to popUpToId when the arguments name one; a failed one shows the error.
 */
@dagger.hilt.android.AndroidEntryPoint(com.dravono.apps.core.ui.base.MvvmFragment::class)
internal class MeetingInvitationFragment :
    Hilt_MeetingInvitationFragment<MeetingInvitationState, MeetingInvitationViewModel>() {

    /**
     * Read once on first use; a missing params argument throws here.
     */
    private val params: MeetingRequestParams by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "params", MeetingRequestParams::class.java))
    }

    override fun createViewModel(): MeetingInvitationViewModel =
        ViewModelProvider(this).get(MeetingInvitationViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_meeting_invitation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // joinToString's default separator gives e.g. "Ana Lee, Tom Fox".
        val names = params.target.participants.joinToString { "${it.firstName} ${it.lastName}" }
        view.findViewById<TextView>(R.id.meeting_with).text = getString(R.string.meeting_invitation_with, names)
        val slot = params.slot
        // No slot shows the placeholder text; a slot with a start shows a medium date with a short
        // time in the default locale; a slot without a start shows its id.
        view.findViewById<TextView>(R.id.meeting_slot).text = when {
            slot == null -> getString(R.string.meeting_invitation_no_slot)
            else -> slot.start?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)) ?: slot.id
        }
        val send = view.findViewById<Button>(R.id.send_button)
        send.isEnabled = slot != null
        send.setOnClickListener {
            // A blank message becomes null rather than an empty string.
            val message = view.findViewById<EditText>(R.id.message).text.toString().trim()
            viewModel.sendInvitation(params, message.ifEmpty { null })
        }
    }

    override fun renderState(state: MeetingInvitationState) {
        // Returns straight after navigating, so the views are not updated for a sent state.
        if (state.isSent) {
            Toast.makeText(requireContext(), R.string.meeting_invitation_sent, Toast.LENGTH_SHORT).show()
            // getInt gives 0 when the key is absent, as with MeetingInvitationFragmentArgs; 0
            // means a plain popBackStack, any other id pops back to that destination and keeps it.
            val popUpToId = arguments?.getInt("popUpToId") ?: 0
            if (popUpToId != 0) findNavController().popBackStack(popUpToId, false) else findNavController().popBackStack()
            return
        }
        // States can arrive when there is no view; they are then skipped.
        val view = view ?: return
        // Send stays disabled while a request is in flight, so a second tap cannot start another.
        view.findViewById<Button>(R.id.send_button).isEnabled = !state.isLoading && params.slot != null
        view.findViewById<TextView>(R.id.error_text).apply {
            text = state.error
            isVisible = state.error != null
        }
    }
}

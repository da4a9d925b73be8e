/*
 * Draws one session's title, its start and end times with its format, and an optional banner
 * advert. program and advert can be set at any time: each setter redraws at once if the view
 * exists, and otherwise onViewCreated draws whatever has been set so far. A click on the banner
 * goes to the parent fragment if that fragment is a SessionDetailsListener.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.dravono.feature.sessions.R
import com.valsafen.android.internal.advert.AdvertSection
import com.valsafen.android.internal.date.DateDisplayFormat
import com.valsafen.android.internal.details.SessionDetailsListener
import com.valsafen.android.internal.details.SessionInfo
import java.time.ZoneId

/** One session: its title, times and format, and the banner advert beside it; a click on the advert goes to the host. */
class ProgramFragment : Fragment() {

    /**
     * Before the view exists, view is null and the value is only stored; onViewCreated shows it
     * later.
     */
    var program: SessionInfo? = null
        set(value) {
            field = value
            view?.let(::show)
        }

    /**
     * Same rule as program: the value is stored until the view exists and redrawn when it does.
     */
    var advert: AdvertSection? = null
        set(value) {
            field = value
            view?.let(::show)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_program, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(view)
    }

    private fun show(view: View) {
        // Nothing is drawn until a program has been set; an advert alone is not shown.
        val program = program ?: return
        val format = DateDisplayFormat.DATE_FULL_YEAR.formatter
        view.findViewById<TextView>(R.id.program_title).text = program.title
        // Both dates are converted to the device's time zone before being formatted with the same
        // formatter.
        view.findViewById<TextView>(R.id.program_time).text =
            getString(R.string.program_time, program.startDate.withZoneSameInstant(ZoneId.systemDefault()).format(format), program.endDate.withZoneSameInstant(ZoneId.systemDefault()).format(format), program.format.name)
        view.findViewById<TextView>(R.id.program_advert).apply {
            val banner = advert?.banner
            // Without a banner, the advert view is hidden and its text cleared.
            isVisible = banner != null
            text = banner?.let { getString(R.string.program_advert, it.e()) }
            // Uses the banner captured by this show call. If the parent fragment is not a
            // SessionDetailsListener, the click does nothing.
            setOnClickListener { banner?.let { (parentFragment as? SessionDetailsListener)?.onAdClicked(it.e()) } }
        }
    }

    companion object {
        /**
         * The program is held in a field rather than in the arguments, so it lives only as long as
         * this instance.
         */
        fun newInstance(program: SessionInfo): ProgramFragment = ProgramFragment().also { it.program = program }
    }
}

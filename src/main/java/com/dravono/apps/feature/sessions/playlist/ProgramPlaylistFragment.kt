/*
 * Shows one session's details in a child fragment, with the playlist in a bottom sheet below it.
 * State from the view model arrives in renderState, which toggles the loader and retry button,
 * refreshes the list adapter and hands the session and advert to updateSession, which builds or
 * reuses the child fragment. List clicks, removals, retries and banner clicks go back to the view
 * model, while advert events come through the navigation observer to the injected handler. The
 * binding and the sheet behavior are set up when the view is created, so anything that touches
 * them needs a live view.
 */
package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.feature.sessions.details.ProgramFragment
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentProgramPlaylistBinding
import com.valsafen.android.internal.adapter.updateItems
import com.valsafen.android.internal.advert.AdvertActionHandler
import com.valsafen.android.internal.advert.AdvertSection
import com.valsafen.android.internal.date.DateDisplayFormat.DATE_FULL_YEAR
import com.valsafen.android.internal.details.SessionDetailsListener
import com.valsafen.android.internal.details.SessionInfo
import com.valsafen.android.internal.playlist.ProgramPlaylistState
import com.valsafen.android.internal.j30.g as Program
import com.valsafen.android.internal.program.ProgramAdapter
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.TitleHost
import com.valsafen.android.internal.ui.viewBinding
import com.valsafen.android.internal.util.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(PlaylistFragmentBase::class)
internal class ProgramPlaylistFragment :
    Hilt_ProgramPlaylistFragment<ProgramPlaylistState, ProgramPlaylistViewModel>(),
    ProgramAdapter.Listener,
    SessionDetailsListener {

    /**
     * Injected by Hilt and used only by eventHandler, to act on AdOpenEvent.
     */
    @Inject
    lateinit var advertActionHandler: AdvertActionHandler

    /**
     * Assigned in onViewCreated, so the toggle, list-click and back-press paths must not run
     * before the view exists.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Lazy, so the bundle is read on first use; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val args by lazy { ProgramPlaylistArgs.fromBundle(requireArguments()) }

    /**
     * Created once by updateSession and then reused, so later sessions only swap its program and
     * advert.
     */
    private var programFragment: ProgramFragment? = null

    /**
     * Last session handed to the child; updateSession compares it with ==, so a re-render of the
     * same session does not reset the title or report the banner again.
     */
    private var currentSession: Program? = null

    /**
     * Lives with the fragment rather than the view, so it survives view recreation and is
     * reattached in onViewCreated.
     */
    private val adapter = ProgramAdapter(this, DATE_FULL_YEAR)

    private var binding by viewBinding<ProgramPlaylistFragment, FragmentProgramPlaylistBinding>()

    /**
     * Scoped to this fragment, so the view model outlives configuration changes but is not shared
     * with the activity.
     */
    override fun createViewModel() = ViewModelProvider(this).get(ProgramPlaylistViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only in onCreate, so recreating the view does not initialize again; the session
        // the screen was opened on is selected (without one, the first, as the retry button does).
        viewModel.initialize(args.eventId, args.category)
        viewModel.selectSession(args.sessionId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentProgramPlaylistBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        behavior = BottomSheetBehavior.from(binding.layoutPlaylist.root)

        (activity as? TitleHost)?.setTitle("")

        binding.layoutPlaylist.recycler.adapter = adapter
        binding.layoutPlaylist.recycler.layoutManager = LinearLayoutManager(context)
        binding.layoutPlaylist.bannerImage.setOnClickListener { toggleBottomSheet() }
        // The button is visible only when no session is loaded and an error is set.
        binding.retryButton.setOnClickListener { viewModel.selectSession(null) }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully collapsed state gives 0°; expanded, dragging and settling all
                // flip the arrow to 180°.
                binding.layoutPlaylist.openCloseButton.rotationX =
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) 0f else 180f
            }
        })

        // Deferred until after layout, because width and height are still 0 when onViewCreated
        // runs.
        view.post { updateMaxHeight(view) }

        // Tied to the view lifecycle, so a recreated view does not add a second observer.
        viewModel.navigation.observe(viewLifecycleOwner, ::eventHandler)
    }

    private fun eventHandler(event: ProgramPlaylistEvent) {
        when (event) {
            is ProgramPlaylistEvent.AdOpenEvent -> {
                advertActionHandler.handle(this, event.bannerEvent)
            }
        }
    }

    // Keeps the playlist sheet below the 16:9 area at the top of the screen.
    private fun updateMaxHeight(view: View) {
        // Integer math: a 1080 px wide, 1920 px tall view gives 607 here and a max height of 1313
        // px minus 8 dp.
        val minHeight = view.width * 9 / 16
        binding.layoutPlaylist.root.maxHeight =
            view.height - minHeight - view.context.dpToPx(8f)
    }

    override fun renderState(state: ProgramPlaylistState) {
        binding.loader.isVisible = state.loading

        binding.layoutPlaylist.title.text = state.session?.title ?: "..."

        updateSession(state.session, state.advert)

        // The playlist refreshes on every render, even when the session is unchanged.
        adapter.updateItems(state.playlists)
        // If an error arrives while a session is shown, that session stays and no retry is
        // offered.
        binding.retryButton.isVisible = state.session == null && state.error != null

        if (state.loading) {
            binding.placeholder.placeholderView.showLoading()
        }

        // Replaces this screen with the program list for the same event, category and playlist.
        if (state.finishOnBack) {
            activity?.finish()
            // If the fragment is already detached, the activity still finishes but the list is not
            // opened.
            val context = context ?: return

            startActivity(
                ProgramListActivity.intent(
                    context,
                    args.eventId,
                    args.category,
                    args.playlistId,
                    args.playlistTitle
                )
            )
        }
    }

    private fun updateSession(session: Program?, advert: AdvertSection?) {
        // Runs before the early return, so the child hides on every render without a session;
        // invisible keeps its layout space.
        programFragment?.view?.isInvisible = session == null
        if (session == null || currentSession == session) return
        currentSession = session

        val sessionInfo = SessionInfo(
            id = session.id,
            context = session.sessionContext,
            title = session.title,
            startDate = session.startDate,
            endDate = session.endDate,
            format = session.format
        )

        (activity as? TitleHost)?.setTitle(session.title)

        // Reported only when the session changes, not on each render.
        advert?.let { viewModel.onBannerDisplayed(it.banner) }

        // Reuses the existing child when there is one; otherwise a new one replaces the container
        // and is remembered only after the commit is scheduled.
        programFragment?.apply {
            program = sessionInfo
            this.advert = advert
        } ?: createProgramFragment(
            sessionInfo,
            advert
        ).also { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
            programFragment = fragment
        }
    }

    /**
     * The advert is set on the instance, not in its arguments.
     */
    private fun createProgramFragment(
        sessionInfo: SessionInfo,
        advert: AdvertSection?
    ) = ProgramFragment.newInstance(sessionInfo).also { newFragment ->
        newFragment.advert = advert
    }

    private fun toggleBottomSheet() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onRemoveProgram(program: Program) {
        // The list changes only when the view model emits a new state.
        viewModel.onRemoveFromPlaylist(program)
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        // The base class colours the screen; the list rows need the adapter told separately.
        adapter.coloring(coloring)
    }

    override fun onAdClicked(adId: String) {
        viewModel.onBannerClick(adId)
    }

    override fun onRetry() {
        viewModel.onRetryClicked()
    }

    override fun onProgramClick(program: Program, allProgram: List<Program>, index: Int) {
        // Collapses the sheet so the newly selected session is visible above it.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        viewModel.selectSession(program.id)
    }

    override fun handleBackPressed(): Boolean {
        // An expanded sheet consumes back by collapsing; otherwise the base class decides.
        return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            super.handleBackPressed()
        }
    }
}

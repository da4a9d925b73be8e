/*
 * Shows one person's profile as a RecyclerView list driven by PersonViewModel: render draws each
 * PersonState, and handlePersonEvent turns the model's one-off PersonEvents into navigation,
 * sheets, downloads and toasts. The adapter reports item clicks back through
 * PersonAdapterCallbacks, and most of these forward straight to the view model. Before leaving for
 * a screen that may change the data, the fragment sets reloadOnResume; onStart or a
 * ScreenClosedEvent then reloads once. A targeted meeting update cancels that reload. The person
 * must be stored in the arguments under ARG_USER, as newInstance does, because onCreate hands it
 * to the view model before the first load.
 */
package com.dravono.apps.feature.people.person

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuResultFragment
import com.dravono.apps.core.ui.base.generic.ProgressDialogFragment
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.R as MyVisitsR
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.invitation.MeetingInvitationFragmentArgs
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleDirections
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.databinding.FragmentUserBinding
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.valsafen.android.internal.adapter.SpacingDecoration
import com.valsafen.android.internal.bottomsheet.BottomSheetMenuOptions
import com.valsafen.android.internal.bottomsheet.BottomSheetMenuResults
import com.valsafen.android.internal.cards.CardSection
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.divider.ConditionalDividerDecoration
import com.valsafen.android.internal.divider.DividerDecorationFactory
import com.valsafen.android.internal.divider.DividerStyle
import com.valsafen.android.internal.download.FileDownloader
import com.valsafen.android.internal.exhibitors.Exhibitor
import com.valsafen.android.internal.feedback.MeetingFeedback
import com.valsafen.android.internal.lists.ListSection
import com.valsafen.android.internal.logging.RemoteLogger
import com.valsafen.android.internal.meetings.Meeting
import com.valsafen.android.internal.meetings.MeetingStatusSection
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.PersonEntity
import com.valsafen.android.internal.model.PersonEntityFactory
import com.valsafen.android.internal.model.PersonItem
import com.valsafen.android.internal.model.QualificationFocus
import com.valsafen.android.internal.model.RatingQualification
import com.valsafen.android.internal.model.TagsQualification
import com.valsafen.android.internal.model.TextQualification
import com.valsafen.android.internal.navigation.PeopleNavigator
import com.dravono.apps.feature.people.person.EventsForQualificationState
import com.valsafen.android.internal.people.MaskedPersonCommunicator
import com.valsafen.android.internal.people.MeetingPerson
import com.valsafen.android.internal.people.PersonOverflowMenu
import com.valsafen.android.internal.permission.PermissionSettingsDialog
import com.valsafen.android.internal.aboutme.PersonDetailAdapter
import com.valsafen.android.internal.persondetail.ProfileHeaderViewHolder
import com.valsafen.android.internal.program.AgendaItem
import com.valsafen.android.internal.program.ProgramItem
import com.valsafen.android.internal.program.ProgramSection
import com.valsafen.android.internal.results.MeetingChangedEvent
import com.valsafen.android.internal.results.MeetingDeletedEvent
import com.valsafen.android.internal.results.ResultEvent
import com.valsafen.android.internal.results.ResultListener
import com.valsafen.android.internal.results.ScreenClosedEvent
import com.valsafen.android.internal.sections.ProfileSection
import com.valsafen.android.internal.share.ShareableContentNavigator
import com.valsafen.android.internal.snackbar.AppSnackbar
import com.valsafen.android.internal.subtitle.ContextSubtitleProvider
import com.valsafen.android.internal.util.DeeplinkGenerator
import com.valsafen.android.internal.util.TagType
import com.valsafen.android.internal.util.colorize
import com.valsafen.android.internal.util.hasPermissionDenied
import com.valsafen.android.internal.util.isAtTop
import com.valsafen.android.internal.util.openLink
import com.valsafen.android.internal.util.showToast
import com.valsafen.android.internal.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

@AndroidEntryPoint(PersonFragmentBase::class)
internal class PersonFragment :
    Hilt_PersonFragment<PersonState, PersonViewModel>(),
    PersonAdapterCallbacks,
    ResultListener {

    /**
     * Created with the fragment and passed this fragment for both callback roles; it lives across
     * view recreations, so each new view reattaches it in onViewCreated.
     */
    private val adapter = PersonDetailAdapter(this, this)
    /**
     * The release block detaches the adapter from the binding's list, since the adapter field
     * outlives every view it is attached to.
     */
    private var binding: FragmentUserBinding by viewBinding {
        it.recyclerView.adapter = null
    }

    /**
     * Read on first use, which is onCreate. require fails if the key is absent, and requireNotNull
     * fails if the stored value is null or, on API 33+, is not a PersonEntity.
     */
    private val personEntity: PersonEntity by lazy {
        val bundle = requireArguments()
        require(bundle.containsKey(ARG_USER))
        // API 33 added the typed getParcelable overload, and the untyped one is deprecated from
        // then on, so the call is chosen by SDK level.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_USER, PersonEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ARG_USER)
        }
        requireNotNull(parcelable)
    }

    @Inject
    lateinit var peopleNavigator: PeopleNavigator

    @Inject
    lateinit var downloadManager: FileDownloader

    @Inject
    lateinit var deeplinkGenerator: DeeplinkGenerator

    @Inject
    lateinit var maskedPersonCommunicator: MaskedPersonCommunicator

    @Inject
    lateinit var shareableContentNavigator: ShareableContentNavigator

    /**
     * Makes the list jump to the top at most once per load cycle; only onPullRefresh resets it.
     */
    private var scrolledToItem = false
    /**
     * Non-null only while loading is shown; showLoadedState creates or reuses it and clears it
     * when loading ends.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Read by onCreateOptionsMenu; change it only through setOptionsMenuVisible so the menu is
     * rebuilt.
     */
    private var showOptionsMenu = false
    /**
     * Last ProfileMask from maskedPersonCommunicator; an OpenProfileMask event is dropped while it
     * is null.
     */
    private var profileMask: ProfileMask? = null
    /**
     * Set before leaving for a screen that may edit this person. Cleared in onStart and in
     * onResultEvent, so it triggers at most one reload.
     */
    private var reloadOnResume = false

    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the fragment is created. This one serves the qualification screen opened by
     * openSlots.
     */
    private val meetingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onEditResult(it) }
    /**
     * Used by openScheduleMeeting; its result only decides whether a snackbar appears.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onStoragePermissionResultIntent(it) }

    /**
     * Asks for STORAGE_PERMISSION on old SDKs; onPermissionResult decides between downloading and
     * pointing to settings.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Scoped to this fragment, so the same view model and its loaded state survive configuration
     * changes.
     */
    override fun createViewModel(): PersonViewModel = ViewModelProvider(this)[PersonViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        // Fails fast when the fragment was created without arguments, before the lazy entity is
        // read.
        requireArguments()

        // The entity must be set before load(), because loading works on it.
        viewModel.setPersonEntity(personEntity)
        viewModel.load()
        updateTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentUserBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs personEntity and the event id, and is tied to this fragment's lifecycle.
        observeContextSubtitle()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.p(SpacingDecoration(view.context, ITEM_SPACING, bottom = ITEM_SPACING))
        // View types in this list get no divider; the predicate below keeps the divider only for
        // the other types.
        val itemTypesWithoutDecoration = adapter.getFullSpanViewTypes()
        val divider = DividerDecorationFactory().create(
            DividerStyle(
                ContextCompat.getColor(requireContext(), R.color.divider),
                resources.getDimension(R.dimen.divider_height),
            ),
        )
        binding.recyclerView.p(
            ConditionalDividerDecoration(divider) {
                !itemTypesWithoutDecoration.contains(it)
            },
        )
        // Forwards each scroll delta to the floating button listener through onListScrolled.
        binding.recyclerView.setOnScrollChangeListener(::onListScrolled)

        binding.refreshLayout.setOnRefreshListener(::onPullRefresh)

        // The subscription is kept with the fragment's disposables; a mask error is only logged,
        // so profileMask keeps its previous value.
        addDisposable(
            maskedPersonCommunicator.observeMask().subscribeBy(
                onError = ::onMaskProfileError,
                onNext = ::onMaskProfile,
            ),
        )

        // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed and
        // are never handled against a dead binding.
        viewModel.getPersonEvents().observe(viewLifecycleOwner, ::handlePersonEvent)

        // The prefix must equal the requestKeyPrefix given to the sheet in onOptionsItemSelected,
        // or chosen items never reach this listener. Item ids outside block and report are
        // ignored.
        BottomSheetMenuResults.listen(
            this,
            OVERFLOW_PREFIX,
            onItemSelected = { _: PersonOverflowMenu, itemId: Int ->
                when (itemId) {
                    R.id.action_block -> viewModel.onBlockUserSelected()
                    R.id.action_report -> viewModel.onReportUserSelected()
                }
            },
        )
    }

    override fun onStart() {
        super.onStart()
        // Consumes a pending reload from a screen started for editing. The flag is cleared either
        // way, so a second onStart does not reload again.
        if (reloadOnResume) {
            viewModel.load()
        }
        reloadOnResume = false
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // When setOptionsMenuVisible changes the flag, it invalidates the menu so this method runs
        // again.
        if (showOptionsMenu) {
            inflater.inflate(R.menu.menu_person, menu)
        }
    }

    /**
     * Only action_more is handled here; the chosen item comes back through the
     * BottomSheetMenuResults listener registered in onViewCreated.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.action_more) {
        BottomSheetMenuResultFragment.create(
            R.menu.menu_person_overflow,
            payload = PersonOverflowMenu(),
            requestKeyPrefix = OVERFLOW_PREFIX,
            options = BottomSheetMenuOptions(true),
        ).show(childFragmentManager, OVERFLOW_MENU_DIALOG_TAG)
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        binding.refreshLayout.colorize(coloring)
    }

    /**
     * The blocked container shows only for Empty. Empty also clears the list, Loaded draws
     * everything, and any other state only refreshes the title.
     */
    override fun render(state: PersonState) {
        binding.blockedLayout.blockedProfileContainer.isVisible = state is PersonViewState.Empty
        updateTitle()
        if (state == PersonViewState.Empty) {
            showBlockedState()
        } else if (state is PersonViewState.Loaded) {
            showLoadedState(state)
        }
    }

    override fun getContentHeight(): Int = binding.recyclerView.height

    override fun isAtTop(): Boolean = binding.recyclerView.isAtTop()

    // The header counts as visible until the bottom of its name view scrolls above the list.
    override fun isHeaderVisible(): Boolean {
        // The header position comes from the adapter's current items. With no ProfileHeaderItem
        // the index is -1, and the method falls through to true.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.B2()
        val headerPosition = adapter.items.indexOfFirst { it is ProfileHeaderItem }
        if (headerPosition >= 0) {
            // A first visible row below the header means the header has scrolled out completely.
            if (firstVisiblePosition > headerPosition) {
                return false
            }
            // Without a ProfileHeaderViewHolder for that position, the header is treated as still
            // visible.
            val headerViewHolder = binding.recyclerView.m0(headerPosition) as? ProfileHeaderViewHolder ?: return true
            val headerBinding = headerViewHolder.binding
            // Sum of the root's y and the name's bottom, in list coordinates. For root.y = -120,
            // nameText.y = 40 and height = 60, the sum is -20, which is not above 0, so the header
            // counts as hidden.
            if (!(headerBinding.root.y + (headerBinding.nameText.y + headerBinding.nameText.height) > 0f)) {
                return false
            }
        }
        return true
    }

    override fun onFocusChanged(isFocused: Boolean) {
        super.onFocusChanged(isFocused)
        if (isFocused) {
            // Only gaining focus is reported; losing focus does nothing beyond the base class.
            viewModel.onScreenFocused()
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.O1(0)
    }

    /**
     * A deleted or changed meeting is patched in the view model and cancels any pending full
     * reload. A closed screen runs the reload only if one was requested.
     */
    override fun onResultEvent(event: ResultEvent) {
        if (event is MeetingDeletedEvent) {
            reloadOnResume = false
            viewModel.removeMeeting(event.meetingId)
        } else if (event is MeetingChangedEvent) {
            reloadOnResume = false
            viewModel.refreshMeeting(event.meetingId)
        } else if (event == ScreenClosedEvent) {
            if (reloadOnResume) {
                viewModel.load()
            }
            reloadOnResume = false
        }
    }

    override fun onMeetingNotGreat(meeting: Meeting) {
        viewModel.rateMeeting(meeting.id, MeetingFeedback.NOT_GREAT)
    }

    override fun onMeetingFeedbackClosed(meeting: Meeting) {
        viewModel.dismissMeetingFeedback(meeting.id)
    }

    override fun onEmptyActionClicked() {
        onRetryClicked()
    }

    override fun onRetryClicked() {
        viewModel.reload()
    }

    override fun onExhibitorBookmarkClicked(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.toggleExhibitorBookmark(exhibitor)
    }

    override fun onAcceptConnectionClicked() {
        viewModel.acceptConnection()
    }

    /**
     * Returns silently when detached or when no profile is loaded yet. Otherwise it flags a reload
     * so onStart refreshes after editing.
     */
    override fun showEditSections(section: ProfileSection) {
        val context = context ?: return
        val profile = viewModel.getPersonProfile() ?: return
        val intent = EditProfileActivity.getIntentForSection(context, profile, section.group.id)
        reloadOnResume = true
        startActivity(intent)
    }

    override fun onDeclineConnectionClicked() {
        viewModel.declineConnection()
    }

    override fun onAgendaItemClicked(item: AgendaItem) {
    }

    override fun onMeetingNotGreatClicked(meetingId: String) {
        viewModel.rateMeeting(meetingId, MeetingFeedback.NOT_GREAT)
    }

    override fun onAddContactClicked() {
        viewModel.addContact()
    }

    /**
     * Sends the rating with false and then refreshes the person, while onRatingChanged sends true
     * without refreshing.
     */
    override fun onRatingSelected(rating: Float) {
        viewModel.updateRating(rating, false)
        refreshPerson()
    }

    override fun onChatClicked() {
        val context = context ?: return
        // Without a user id there is no chat to open, so the click is ignored.
        val userId = viewModel.getUserId() ?: return
        startActivity(
            peopleNavigator.getChatIntent(context, userId, viewModel.getEventId(), viewModel.getPersonName(), true),
        )
    }

    override fun onProgramClicked(
        program: ProgramItem,
        allProgram: List<ProgramItem>,
        index: Int,
        section: ProgramSection?,
    ) {
        val context = context ?: return
        // The intent is built asynchronously. A failure goes to the view model, and the
        // subscription is disposed with the fragment's disposables.
        addDisposable(
            peopleNavigator.getProgramCarouselIntent(context, allProgram, index)
                .subscribeBy(onError = viewModel::onProgramOpenFailed, onSuccess = ::startActivity),
        )
    }

    override fun onContactItemClicked(item: ContactItem) {
        // A contact entry without a value starts the add-contact flow instead of opening or
        // copying it.
        if (item.value == null) {
            onAddContactClicked()
            return
        }
        openContactItem(item)
    }

    override fun onSaveContactClicked() {
        viewModel.saveContact()
    }

    override fun onPersonClicked(person: PersonItem, people: List<PersonItem>, index: Int) {
        val context = context ?: return
        // The carousel takes PersonEntity values, so every item is converted and the clicked index
        // keeps its position.
        startActivity(
            PeopleCarouselActivity.getIntent(context, people.map { PersonEntityFactory.from(it) }, index),
        )
    }

    override fun onProgramBookmarkClicked(program: ProgramItem) {
        viewModel.toggleProgramBookmark(program)
    }

    override fun onContactItemLongClicked(item: ContactItem) {
        copyContactItem(item)
    }

    override fun onEditSocialClicked() {
        openEditProfile(3)
    }

    override fun onImageClicked(url: String) {
        ImageDialogFragment.newInstance(Uri.parse(url)).show(childFragmentManager, null)
    }

    override fun onEditProfileClicked() {
        openEditProfile(0)
    }

    override fun onRatingChanged(rating: Float) {
        viewModel.updateRating(rating, true)
    }

    override fun onAcceptMeetingClicked(meetingId: String) {
        viewModel.acceptMeeting(meetingId)
    }

    override fun onDeclineMeetingClicked(meetingId: String) {
        viewModel.declineMeeting(meetingId)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
        val context = context ?: return
        // The carousel receives ids only, plus the exhibitor's event id and the session's current
        // event id.
        startActivity(
            peopleNavigator.getExhibitorCarouselIntent(
                context,
                exhibitor.eventId,
                allExhibitors.map { it.id },
                index,
                session.currentEvent.id,
            ),
        )
    }

    override fun onCancelMeetingClicked(meetingId: String) {
        viewModel.cancelMeeting(meetingId)
    }

    override fun onDocumentClicked(url: String) {
        // Both the title and the description come from vCard strings, whatever the url points to.
        downloadManager.download(
            url,
            getString(MyVisitsR.string.vcard_download_title),
            getString(R.string.vcard_download_description),
        )
    }

    override fun onEditAboutClicked() {
        openEditProfile(1)
    }

    override fun onMeetingClicked(meetingId: String) {
        viewModel.refreshMeeting(meetingId)
    }

    override fun onRequestMeetingClicked() {
        viewModel.requestMeeting()
    }

    override fun onSeeAllConnectionsClicked(card: CardSection<PersonItem>) {
        val userId = viewModel.getUserId() ?: return
        val directions = PeopleDirections.actionToConnections(userId)
        findNavController().navigate(directions)
    }

    override fun onSendMessageClicked() {
        viewModel.sendMessage()
    }

    override fun onMeetingOptionsClicked(meeting: Meeting) {
        viewModel.showMeetingOptions(meeting)
    }

    override fun onLinkClicked(url: String) {
        linkHandler.openLink(this, url)
    }

    override fun onMeetingFeedbackDismissed(meetingId: String) {
        viewModel.dismissMeetingFeedback(meetingId)
    }

    override fun onQualificationClicked(
        qualification: Float,
        note: String?,
        tags: List<TextTag>?,
        focus: QualificationFocus,
    ) {
        viewModel.editQualification(qualification, note, tags, focus)
    }

    override fun onAvatarClicked(url: String) {
        ImageDialogFragment.newInstance(Uri.parse(url)).show(childFragmentManager, null)
    }

    override fun onMeetingGreat(meeting: Meeting) {
        viewModel.rateMeeting(meeting.id, MeetingFeedback.GREAT)
    }

    override fun onEditMaskClicked() {
        // Flags a reload before the view model acts; the navigation itself happens when
        // OpenProfileMask arrives.
        reloadOnResume = true
        viewModel.editMask()
    }

    override fun onSlotClicked(slotId: String) {
        viewModel.selectSlot(slotId)
    }

    override fun onListSectionClicked(section: ListSection) {
    }

    override fun onErrorRetry() {
        viewModel.reload()
    }

    override fun onEditContactsClicked() {
        openEditProfile(2)
    }

    override fun onBookMeetingClicked() {
        viewModel.bookMeeting()
    }

    override fun onQualificationClosed() {
        refreshPerson()
    }

    override fun onVCardClicked(vCardUrl: String) {
        viewModel.openVCard(vCardUrl)
    }

    override fun onMeetingStatusClicked(meetingId: String, statusSection: MeetingStatusSection) {
        viewModel.updateMeetingStatus(meetingId, statusSection)
    }

    override fun onShareClicked() {
        viewModel.share()
    }

    override fun onMeetingGreatClicked(meetingId: String) {
        viewModel.rateMeeting(meetingId, MeetingFeedback.GREAT)
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(STORAGE_PERMISSION)
    }

    private fun downloadWithPermission() {
        // Below Android Q the storage permission is requested first, and the download starts from
        // onPermissionResult. From Q on the download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestStoragePermission()
        } else {
            viewModel.downloadContactPdf()
        }
    }

    /**
     * Order matters: the feedback hint, then the rate hint unless the rating is HIDDEN, then the
     * cards. The first two are what showLoadedState scrolls up to.
     */
    private fun buildItems(
        state: PersonViewState.Loaded,
    ): List<ViewType> = buildList {
        val meetingData = state.meetingData
        if (meetingData is PersonMeetingData.FeedbackHint) {
            add(DisplayMeetingFeedbackHint(meetingData))
        }

        if (state.rating != EventsForQualificationState.HIDDEN) {
            add(RateHintItem(state.rating))
        }

        addAll(state.cards)
    }

    /**
     * Maps a MeetingPerson onto the participant type that the meeting request and booking
     * arguments take.
     */
    private fun MeetingPerson.toParticipant() = MeetingRequestTargetParticipant(id, firstName, lastName, pictureUrl)

    /**
     * Called from onCreate and from every render, so the title follows the current person name.
     */
    private fun updateTitle() = toolbar.setTitle(viewModel.getPersonName())

    private fun onMaskProfile(
        mask: Mask,
    ) {
        // Only ProfileMask and NoMask change state; any other Mask leaves profileMask unchanged. A
        // new ProfileMask is also reported to the view model.
        if (mask is ProfileMask) {
            profileMask = mask
            viewModel.onProfileMasked()
        }

        if (mask is NoMask) {
            profileMask = null
        }
    }

    private fun onMaskProfileError(
        error: Throwable,
    ) = RemoteLogger.e("Error getting mask profile!", error)

    private fun refreshPerson() = viewModel.refreshPerson()

    /**
     * Every edit callback passes a fixed page index through this method. Like showEditSections, it
     * needs a loaded profile and flags a reload for when the editor returns.
     */
    private fun openEditProfile(
        page: Int,
    ) {
        val context = context ?: return
        val profile = viewModel.getPersonProfile() ?: return
        val intent = EditProfileActivity.getIntent(context, profile, page)
        reloadOnResume = true
        startActivity(intent)
    }

    /**
     * An entity with a personContext takes its community or event from it. The other two kinds
     * fall back to eventId, and give null when it is missing, in which case observeContextSubtitle
     * sets no subtitle.
     */
    private fun buildScreenContext(
        personEntity: PersonEntity,
        eventId: String?,
    ): ScreenContext? = when (personEntity) {
        is k.b -> when (val context = personEntity.personContext) {
            is PersonContext.Community -> ScreenContext.Community(context.communityId)
            is PersonContext.Event -> ScreenContext.Event(context.eventId)
        }
        is k.a, is k.c -> eventId?.let { ScreenContext.Event(it) }
    }

    /**
     * Same mapping as buildScreenContext, but for the web view's context; a null result is passed
     * on to WebViewActivity unchanged.
     */
    private fun buildWebContext(
        personEntity: PersonEntity,
        eventId: String?,
    ): WebViewContext? = when (personEntity) {
        is k.b -> when (val context = personEntity.personContext) {
            is PersonContext.Community -> WebViewContext.Community(context.communityId)
            is PersonContext.Event -> WebViewContext.Event(context.eventId)
        }
        is k.c, is k.a -> eventId?.let { WebViewContext.Event(it) }
    }

    /**
     * Opens by chat room id with no name and with false in place of the true that onChatClicked
     * passes, and without flagging a reload.
     */
    private fun openChatRoom(
        event: PersonEvents.OpenChatRoom,
    ) = startActivity(peopleNavigator.getChatIntent(requireContext(), event.chatRoomId, event.eventId, null, false))

    private fun openDirectMessage(
        event: PersonEvents.OpenDirectMessage,
    ) {
        // Flagged so that onStart reloads after the user returns from the conversation.
        reloadOnResume = true
        startActivity(peopleNavigator.getDirectMessageIntent(requireContext(), event.userId, event.eventId, null))
    }

    private fun openSlots(
        personEvent: PersonEvents.OpenSlots,
    ) {
        val focus = personEvent.focus
        val context = requireContext()
        // The order rating, tags, note must match the indices 0, 1 and 2 that onEditResult reads
        // back. NO_FOCUS focuses the rating, and TAGS or TEXT focus their own field.
        val qualifications = listOf(
            RatingQualification(
                getString(R.string.qualification_rating_title),
                personEvent.rating,
                RATING_STEP,
                isFocused = focus == QualificationFocus.NO_FOCUS,
            ),
            TagsQualification(
                getString(R.string.qualification_tags_title),
                getString(R.string.qualification_tags_hint),
                TagType.USER_TAGS,
                personEvent.tags?.map { it.value },
                focus == QualificationFocus.TAGS,
            ),
            TextQualification(
                getString(R.string.qualification_note_title),
                getString(R.string.qualification_note_hint),
                personEvent.note,
                NOTE_MAX_LENGTH,
                focus == QualificationFocus.TEXT,
            ),
        )
        val intent = peopleNavigator.getQualificationIntent(context, personEvent.personId, qualifications)
        // Started through meetingLauncher so that the edited qualifications return to
        // onEditResult.
        meetingLauncher.launch(intent)
    }

    private fun openMeetingInvitation(
        event: PersonEvents.OpenMeetingInvitation,
    ) {
        reloadOnResume = true
        // Navigates by the action's id with a hand-built bundle, because the arguments belong to
        // the myvisits invitation fragment rather than the generated people action.
        val destinationId = PeopleDirections.actionToMeetingRequest().actionId
        val args = MeetingInvitationFragmentArgs(
            MeetingRequestParams(
                event.slot,
                event.source,
                MeetingRequestTarget(event.targetId, null, listOf(event.person.toParticipant())),
            ),
        )
        findNavController().navigate(destinationId, args.toBundle())
    }

    private fun openBookMeeting(
        event: PersonEvents.OpenBookMeeting,
    ) {
        reloadOnResume = true
        val navController = findNavController()
        val booking = event.booking
        // Without a booking no preselected slot is passed, and the booking screen gets null.
        val meetingSlots = if (booking != null) {
            val slot = booking.slot
            val participant = booking.person.toParticipant()
            MeetingSlotsWithPerson(slot, participant, event.eventId)
        } else {
            null
        }
        navController.navigate(
            PeopleDirections.actionToBookMeeting(event.userId, event.eventId, event.personContext, meetingSlots, viewModel.getPersonName()),
        )
    }

    private fun openScheduleMeeting(
        event: PersonEvents.OpenScheduleMeeting,
    ) = intentLauncher.launch(peopleNavigator.getScheduleMeetingIntent(requireContext(), event.personId, event.eventId))

    private fun openMeetingDetails(
        event: PersonEvents.OpenMeetingDetails,
    ) = startActivity(
        peopleNavigator.getMeetingDetailsIntent(requireContext(), event.meetingId, event.eventId, event.slotId, viewModel.getUserId().orEmpty()),
    )

    private fun showTimeConflictSheet(
        event: PersonEvents.ShowTimeConflictSheet,
    ) {
        // The sheet that can let the user proceed flags a reload; the info-only variant below does
        // not.
        reloadOnResume = true
        TimeConflictBottomSheetFragment
            .newInstance(event.meetings, event.slot, event.canProceed)
            .show(childFragmentManager, null)
    }

    private fun showTimeConflictInfo(
        event: PersonEvents.ShowTimeConflictInfo,
    ) = TimeConflictBottomSheetFragment
        .newInstance(event.meetings, event.slot)
        .show(childFragmentManager, null)

    private fun handlePersonEvent(
        personEvent: PersonEvents,
    ) {
        when (personEvent) {
            is PersonEvents.OpenMeetingInvitation -> openMeetingInvitation(personEvent)
            is PersonEvents.OpenProfileMask -> {
                // Without a stored ProfileMask there is nothing to pass to the mask screen, so the
                // event is dropped and no reload is flagged.
                val mask = profileMask ?: return
                reloadOnResume = true
                val directions = PeopleDirections.actionToProfileMask(personEvent.personId, mask)
                findNavController().navigate(directions)
            }
            is PersonEvents.OpenBookMeeting -> openBookMeeting(personEvent)
            is PersonEvents.OpenChatRoom -> openChatRoom(personEvent)
            is PersonEvents.OpenSlots -> openSlots(personEvent)
            is PersonEvents.OpenWebView -> startActivity(
                WebViewActivity.getIntent(
                    context = requireContext(),
                    initialUrl = personEvent.url,
                    title = getString(R.string.person_web_title),
                    webViewContext = buildWebContext(personEntity, personEvent.eventId),
                ),
            )
            is PersonEvents.OpenUrl -> openUrl(personEvent.url)
            is PersonEvents.OpenDirectMessage -> openDirectMessage(personEvent)
            is PersonEvents.ShowTimeConflictSheet -> showTimeConflictSheet(personEvent)
            is PersonEvents.ShowTimeConflictInfo -> showTimeConflictInfo(personEvent)
            is PersonEvents.OpenMeetingDetails -> openMeetingDetails(personEvent)
            // DownloadVCard is a singleton, so it is matched by equality instead of by type.
            PersonEvents.DownloadVCard -> downloadWithPermission()
            is PersonEvents.OpenShare -> shareableContentNavigator.share(requireContext(), personEvent.content)
            is PersonEvents.OpenScheduleMeeting -> openScheduleMeeting(personEvent)
            is PersonEvents.ShowError -> Toast.makeText(requireContext(), personEvent.message, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    /** The dialog this fragment holds, or after a recreate the one the fragment manager restored. */
    private fun shownProgressDialog(): ProgressDialogFragment? =
        progressDialog ?: childFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialogFragment

    private fun onEditResult(
        result: ActivityResult,
    ) {
        val data = result.data
        // A cancelled screen or a result without data changes nothing.
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        @Suppress("DEPRECATION")
        val resultList = data.getSerializableExtra(peopleNavigator.getQualificationResultKey()) as? List<*>
        resultList?.let {
            val meetingData = it.getOrNull(0) as? RatingQualification
            val visitPurposeData = it.getOrNull(1) as? TagsQualification
            val visitInfoData = it.getOrNull(2) as? TextQualification
            viewModel.applyMeetingFeedback(meetingData, visitPurposeData, visitInfoData)
        }
    }

    private fun onStoragePermissionResultIntent(
        it: ActivityResult,
    ) {
        // Tied to intentLauncher, the schedule-meeting screen: RESULT_OK shows the request-sent
        // snackbar, and any other code shows nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.meeting_request_sent)
            AppSnackbar
                .make(message, binding.root)
                .show()
        }
    }

    private fun onPermissionResult(
        isGranted: Boolean,
    ) {
        // Granted starts the download. A denial for which hasPermissionDenied holds opens the
        // settings dialog, and any other denial does nothing.
        if (isGranted) {
            viewModel.downloadContactPdf()
        } else if (requireActivity().hasPermissionDenied(STORAGE_PERMISSION)) {
            PermissionSettingsDialog().show(this, R.string.storage_permission_required)
        }
    }

    private fun observeContextSubtitle() {
        // With no screen context, no subtitle observer is registered.
        val screenContext = buildScreenContext(personEntity, viewModel.getEventId()) ?: return
        ContextSubtitleProvider.observe(this, screenContext) { contextSubtitle ->
            toolbar.setSubtitle(contextSubtitle)
        }
    }

    private fun showBlockedState() {
        // A blocked profile hides the menu and empties the list. The only remaining action is the
        // unblock button.
        setOptionsMenuVisible(false)
        adapter.submitItems(emptyList())
        binding.blockedLayout.blockedButton.setOnClickListener(::onBlockedButtonClick)
    }

    private fun showLoadedState(
        state: PersonViewState.Loaded,
    ) {
        // Menu visibility and the refresh spinner follow the state on every render.
        setOptionsMenuVisible(state.isOptionsMenuVisible)
        binding.refreshLayout.isRefreshing = state.isRefreshing
        val items = buildItems(state)
        // The whole list is resubmitted on every Loaded render.
        adapter.submitItems(items)
        // Scrolls to the top once per load cycle when a hint or rate hint item is present, so
        // later renders do not keep jumping the list. onPullRefresh clears scrolledToItem.
        if (!scrolledToItem && items.firstOrNull { it is DisplayMeetingFeedbackHint || it is RateHintItem } != null) {
            scrolledToItem = true
            scrollToTop()
        }

        if (state.isLoading) {
            // One dialog instance (the restored one after a recreate) is reused across renders and
            // shown only if not already added. It is dismissed and dropped when loading ends.
            if (progressDialog == null) {
                progressDialog = shownProgressDialog() ?: ProgressDialogFragment.newInstance()
            }

            if (progressDialog?.isAdded != true) {
                progressDialog?.show(childFragmentManager, PROGRESS_DIALOG_TAG)
            }
        } else {
            // Looks up the restored dialog too, so one left over from a recreate is also
            // dismissed.
            shownProgressDialog()?.dismiss()
            progressDialog = null
        }

        if (state.isError) {
            // The error view is shown only on states that set isError; nothing here hides it
            // again.
            showErrorState()
        }

        state.toastMessage?.let {
            // Shown on every render that carries a message, and skipped while detached.
            context?.showToast(it, Toast.LENGTH_SHORT)
        }

        // A deleted connection closes the screen (after its message).
        if (state.isDeleted) {
            close()
        }
    }

    private fun setOptionsMenuVisible(value: Boolean) {
        // Returns early when nothing changes, so repeated renders do not invalidate the menu each
        // time.
        if (showOptionsMenu == value) {
            return
        }
        showOptionsMenu = value
        activity?.invalidateOptionsMenu()
    }

    private fun onListScrolled(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val floatingActionButtonScrollListener = getScrollListener()
        // Passes the vertical change, so scrollY 300 after 260 gives 40. Nothing happens when no
        // listener is set.
        floatingActionButtonScrollListener?.invoke(scrollY - oldScrollY)
    }

    private fun onPullRefresh() {
        // A manual refresh starts a new load cycle, so a hint item may scroll the list to the top
        // again.
        scrolledToItem = false
        viewModel.load()
    }

    private fun onBlockedButtonClick(
        view: View,
    ) {
        // The view is unused; only the view model decides what unblocking does.
        viewModel.onUnblockUserSelected()
    }

    companion object {
        /**
         * Passed to the note qualification as its length limit.
         */
        private const val NOTE_MAX_LENGTH = 1000
        private const val ARG_USER = "user"
        private const val ITEM_SPACING = 4.0f
        private const val RATING_STEP = 1.0f
        /**
         * Public, unlike the other constants here, so other classes can reach it.
         */
        const val MAX_RATING = 1.0f
        /**
         * Requested only below Android Q by downloadWithPermission.
         */
        private const val STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
        private const val OVERFLOW_MENU_DIALOG_TAG = "overflowMenuDialogTag"
        private const val PROGRESS_DIALOG_TAG = "progressDialogTag"
        /**
         * Shared by the bottom sheet that is shown and the listener that reads its result; both
         * must use the same value.
         */
        private const val OVERFLOW_PREFIX = "overflowPrefix"

        /**
         * The only place in this class that stores the person under ARG_USER; a fragment built any
         * other way fails in personEntity.
         */
        fun newInstance(user: PersonEntity): PersonFragment {
            val fragment = PersonFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_USER, user)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Runs a screen where a form of questions for an exhibitor is loaded, answered and saved. It
 * exposes a Loading, Error or Loaded state and one-shot effects through two StateFlows.
 * Construction starts loadForm, which resolves an event id, fetches the response and caches the
 * first exhibitor and its first form; applyForm then builds the Loaded state. Answer callbacks
 * rewrite the question list inside Loaded, and onSaveForm turns those questions into answer
 * entries for the repository. The private fields are shared caches, so picker, create and save
 * callbacks return early or throw until a load has succeeded.
 */
package com.dravono.apps.feature.qualifiers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsafen.android.internal.exhibitor.p
import com.valsafen.android.internal.i50.r
import com.valsafen.android.internal.i50.s
import com.valsafen.android.internal.j10.i
import com.valsafen.android.internal.form.h
import com.valsafen.android.internal.form.Question
import com.valsafen.android.internal.qualification.j
import com.valsafen.android.internal.qualification.l
import com.valsafen.android.internal.qualification.n
import com.valsafen.android.internal.exhibitor2.g
import com.valsafen.android.internal.yz.b0
import com.valsafen.android.internal.z00.u
import com.valsafen.android.internal.z00.v
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = QualificationFormViewModel.QualificationFormFactory::class)
class QualificationFormViewModel @AssistedInject constructor(
    @Assisted private val initParams: l,
    private val qualificationRepository: com.valsafen.android.internal.m20.g0,
    private val formFieldUiConverter: j,
    private val exceptionHandler: com.valsafen.android.internal.v20.d,
    private val qualificationFormCreationLinkGenerator: com.valsafen.android.internal.ua0.d,
    private val eventDataConverter: com.valsafen.android.internal.q40.b,
    private val eventForQualificationPicker: com.valsafen.android.internal.ua0.b,
) : ViewModel() {

    /**
     * Set only by a successful load; onCreateForm and onExhibitorSelected call requireNotNull on
     * it, so they must not run before that.
     */
    private var formResponse: v? = null
    /**
     * Together with selectedExhibitorId, tracks the exhibitor now shown: onSaveForm saves to this
     * form and onCreateForm looks the exhibitor up by that id.
     */
    private var exhibitorForm: u? = null
    private var selectedExhibitorId: String? = null
    /**
     * Filled by resolveEventId or onEventSelected; once set, it short-circuits later automatic
     * resolution.
     */
    private var eventId: String? = null
    /**
     * Stays null unless the event was resolved automatically, in which case buildSelectedEvent
     * returns Hide and onEventPickerClicked returns early.
     */
    private var availableEvents: List<g>? = null
    private var loadJob: Job? = null

    private val _state = MutableStateFlow<QualificationUiState>(QualificationUiState.Loading)
    val state: StateFlow<QualificationUiState> = _state.asStateFlow()

    /**
     * A StateFlow drops a value equal to its current one, so clearEffect must reset this to Idle
     * after handling, or an identical effect such as a second Saved would not be emitted again.
     */
    private val _effects = MutableStateFlow<QualificationEffect>(QualificationEffect.Idle)
    val effects: StateFlow<QualificationEffect> = _effects.asStateFlow()

    /**
     * True once any question has a choice or non-empty text; e.g. an empty text plus a single
     * select whose j() is "x" gives true.
     */
    private fun hasAnswers(questions: List<h>): Boolean =
        questions.any { question ->
            when (question) {
                is Question.MultiSelect -> question.j().isNotEmpty()
                is Question.SingleSelect -> question.j() != null
                is Question.Text -> question.i().isNotEmpty()
            }
        }

    init {
        loadForm()
    }

    private fun loadForm() {
        _state.value = QualificationUiState.Loading
        // Cancelling the previous load keeps an older response from overwriting the result for a
        // newer event selection or reload.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            runCatching {
                val resolvedEventId = getEventId()
                qualificationRepository.a(resolvedEventId, initParams.e())
            }
                .onSuccess { response ->
                    formResponse = response
                    // Only the first exhibitor and its first form are shown initially;
                    // onExhibitorSelected switches later.
                    val exhibitor = response.f().g().firstOrNull()
                    val form = exhibitor?.h()?.firstOrNull()
                    exhibitorForm = form
                    selectedExhibitorId = exhibitor?.g()?.a()?.t()
                    applyForm(
                        profileData = toProfileData(response.e()),
                        form = form,
                        exhibitorState = buildExhibitorState(
                            response.f().g(),
                            exhibitor?.g(),
                        ),
                    )
                }
                .onFailure { error ->
                    if (error is CancellationException) return@onFailure
                    // A cancelled load is skipped by the check above, so replacing the job never
                    // shows an error; any other failure becomes Error with the handler's message.
                    _state.value = QualificationUiState.Error(
                        message = exceptionHandler.g(error),
                    )
                }
        }
    }

    /**
     * Maps each question through formFieldUiConverter and resets submitState to Idle, discarding
     * any earlier answers or error in the Loaded state.
     */
    private fun applyForm(profileData: s, form: u?, exhibitorState: ExhibitorState) {
        _state.value = if (form != null) {
            val uiQuestions = form.e().map { question ->
                formFieldUiConverter.convert(question)
            }
            QualificationUiState.Loaded(
                selectedEvent = buildSelectedEvent(),
                selectedExhibitor = exhibitorState,
                isEmptyState = false,
                questions = uiQuestions.toImmutableList(),
                profileData = profileData,
                hasAnswers = hasAnswers(uiQuestions),
                submitState = SubmitState.Idle,
            )
        } else {
            // With no form the screen gets an empty state and an Unavailable submit state, so
            // nothing can be submitted.
            QualificationUiState.Loaded(
                selectedEvent = buildSelectedEvent(),
                selectedExhibitor = exhibitorState,
                isEmptyState = true,
                questions = emptyList<h>().toImmutableList(),
                profileData = profileData,
                hasAnswers = false,
                submitState = SubmitState.Unavailable,
            )
        }
    }

    private fun buildSelectedEvent(): EventState {
        val events = availableEvents
        // Fewer than two events means nothing to choose: one event gives Hide, while three events
        // give Show with the event whose q() equals eventId.
        return if (events.isNullOrEmpty() || events.size < 2) {
            EventState.Hide
        } else {
            // eventId is set right after availableEvents in resolveEventId; the id must also match
            // an event's q(), otherwise first throws.
            val selectedId = requireNotNull(eventId)
            val selected = events.first { it.q() == selectedId }

            EventState.Show(eventDataConverter.a(selected))
        }
    }

    /**
     * With one member, or a null exhibitor, the result is Hide; with two or more members the
     * exhibitor's fields go into Show.
     */
    private fun buildExhibitorState(
        exhibitorMembers: List<com.valsafen.android.internal.z00.d<*>>,
        exhibitor: p.b?,
    ): ExhibitorState =
        if (exhibitor == null || exhibitorMembers.size <= 1) {
            ExhibitorState.Hide
        } else {
            ExhibitorState.Show(
                r(
                    exhibitor.a().t(),
                    exhibitor.a().v(),
                    exhibitor.f().g(),
                    exhibitor.a().r(),
                    exhibitor.a().u(),
                ),
            )
        }

    /**
     * Cached after the first call, so later automatic resolutions and the picker reuse the same
     * list.
     */
    private suspend fun fetchAvailableEvents(): List<g> {
        availableEvents?.let { return it }

        val events = qualificationRepository.c(initParams.e())
        availableEvents = events
        return events
    }

    /**
     * Consults eventForQualificationPicker only when no id is cached, then stores the chosen
     * event's q().
     */
    private suspend fun resolveEventId(): String {
        eventId?.let { return it }
        val event =
            eventForQualificationPicker.b(fetchAvailableEvents())
        eventId = event.q()
        return event.q()
    }

    /**
     * An explicitly Selected id is returned as is, leaving eventId and availableEvents untouched.
     */
    private suspend fun getEventId(): String = when (val selection = initParams.f()) {
        is EventSelection.Selected -> selection.id
        EventSelection.Auto -> resolveEventId()
    }

    fun onEventSelected(eventId: String) {
        // In Auto mode the next load takes this id through resolveEventId's cache instead of
        // picking again.
        this.eventId = eventId
        loadForm()
    }

    fun onEventPickerClicked() {
        // Without a cached event list, such as when the event was preselected, the click does
        // nothing.
        val events = availableEvents ?: return
        _effects.value = QualificationEffect.ShowEventPicker(
            events.map { event -> eventDataConverter.a(event) },
        )
    }

    fun onExhibitorPickerClicked() {
        // Builds one picker entry per exhibitor in the cached response, from the same fields
        // buildExhibitorState uses.
        val data = formResponse?.f() ?: return
        _effects.value = QualificationEffect.ShowExhibitorPicker(
            data.g().map { entry ->
                n(
                    entry.g().a().t(),
                    entry.g().a().v(),
                    entry.g().f().g(),
                    entry.g().a().r(),
                    entry.g().a().u(),
                )
            },
        )
    }

    fun onCreateForm() {
        // Throws if no load has succeeded; returns silently when data.h() is null or no exhibitor
        // matches selectedExhibitorId.
        val response = requireNotNull(formResponse)
        val data = response.f()
        val slug = data.h() ?: return
        val exhibitor = data.g().firstOrNull { it.g().a().t() == selectedExhibitorId } ?: return

        // A null link emits no effect; a failure is shown only if the state is still Loaded.
        viewModelScope.launch {
            runCatching {
                qualificationFormCreationLinkGenerator.a(
                    exhibitor.g().a().p(),
                    slug,
                    exhibitor.g().a().t(),
                )
            }
                .onSuccess { link ->
                    link?.let { _effects.value = QualificationEffect.OpenFormCreationLink(it) }
                }
                .onFailure { error ->
                    updateUiState { it.copy(error = exceptionHandler.g(error)) }
                }
        }
    }

    fun onExhibitorSelected(exhibitorId: String) {
        val response = requireNotNull(formResponse)
        // Works from the cached response with no new request; an unknown id is ignored.
        val exhibitor = response.f().g().firstOrNull { it.g().a().t() == exhibitorId } ?: return
        val form = exhibitor.h().firstOrNull()
        exhibitorForm = form
        selectedExhibitorId = exhibitor.g().a().t()
        val exhibitorState = buildExhibitorState(response.f().g(), exhibitor.g())
        applyForm(toProfileData(response.e()), form, exhibitorState)
    }

    fun onSaveForm() {
        val form = exhibitorForm ?: return

        // Submitting is set before launching; success emits Saved without changing submitState,
        // and only failure returns it to Idle.
        updateUiState { it.copy(submitState = SubmitState.Submitting) }
        viewModelScope.launch {
            runCatching {
                val answers = collectAnswers()
                qualificationRepository.e(form.f(), initParams.e(), answers)
            }
                .onSuccess {
                    _effects.value = QualificationEffect.Saved
                }
                .onFailure { error ->
                    updateUiState {
                        it.copy(
                            submitState = SubmitState.Idle,
                            error = exceptionHandler.g(error),
                        )
                    }
                }
        }
    }

    /**
     * Does nothing unless the state is Loaded, so errors reported during Loading or Error are
     * dropped.
     */
    private fun updateUiState(block: (QualificationUiState.Loaded) -> QualificationUiState.Loaded) {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return

        val newState = block(currentState)
        _state.value = newState
    }

    /**
     * Only the Text question with a matching id changes; hasAnswers is recomputed from the whole
     * list.
     */
    fun onTextAnswered(questionId: String, text: String) {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return

        // The trailing mask marks every other copy argument as keeping its current value
        val updated = currentState.questions.map { question ->
            if (question is Question.Text && question.a() == questionId) {
                question.copy(content = text)
            } else {
                question
            }
        }
        _state.value = currentState.copy(
            questions = updated.toImmutableList(),
            hasAnswers = hasAnswers(updated),
        )
    }

    fun onOptionSelected(questionId: String, optionId: String) {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return

        val updated = currentState.questions.map { question ->
            if (question is Question.SingleSelect && question.a() == questionId) {
                question.copy(selectedId = optionId)
            } else {
                question
            }
        }
        _state.value = currentState.copy(
            questions = updated.toImmutableList(),
            hasAnswers = hasAnswers(updated),
        )
    }

    fun onOptionToggled(questionId: String, optionId: String, state: Boolean) {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return

        val updated = currentState.questions.map { question ->
            if (question is Question.MultiSelect && question.a() == questionId) {
                // Set semantics make toggling idempotent: with {a}, toggling b on gives {a, b},
                // toggling a off then gives {b}, and adding a again leaves one a.
                val updatedOptions =
                    question.j().toMutableSet().apply { if (state) add(optionId) else remove(optionId) }
                question.copy(selectedIds = updatedOptions.toImmutableSet())
            } else {
                question
            }
        }
        _state.value = currentState.copy(
            questions = updated.toImmutableList(),
            hasAnswers = hasAnswers(updated),
        )
    }

    /**
     * Answers are read from the state when the save coroutine runs, and an empty list results if
     * the state is no longer Loaded.
     */
    private fun collectAnswers(): List<i> {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return emptyList()

        // Each multi-select option becomes its own entry; e.g. q1 with {x, y}, an unset single
        // select q2 and text q3 give i(q1, x), i(q1, y) and, when b0.j is non-null, i(q3, that
        // value).
        return currentState.questions.mapNotNull { question ->
            when (question) {
                is Question.MultiSelect -> b0.l(
                    question.j().map { optionId ->
                        i(question.a(), optionId)
                    },
                )

                is Question.SingleSelect -> question.j()?.let { optionId ->
                    listOf(
                        i(question.a(), optionId),
                    )
                }

                is Question.Text -> b0.j(question.i())?.let { text ->
                    listOf(
                        i(question.a(), text),
                    )
                }
            }
        }.flatten()
    }

    /**
     * After clearing, each question is empty, so hasAnswers recomputes to false.
     */
    fun clearAnswers() {
        val currentState = _state.value
        if (currentState !is QualificationUiState.Loaded) return
        val updated = currentState.questions.map { question ->
            when (question) {
                is Question.MultiSelect -> question.copy(selectedIds = emptyList<String>().toImmutableSet())
                is Question.SingleSelect -> question.copy(selectedId = null)
                is Question.Text -> question.copy(content = "")
            }
        }

        _state.value = currentState.copy(
            questions = updated.toImmutableList(),
            hasAnswers = hasAnswers(updated),
        )
    }

    /**
     * The first two values fall back to an empty string when null; the other three are passed
     * unchanged.
     */
    private fun toProfileData(basicPersonInfo: com.valsafen.android.internal.f20.g0): s =
        s(
            basicPersonInfo.j().orEmpty(),
            basicPersonInfo.l().orEmpty(),
            basicPersonInfo.k(),
            basicPersonInfo.m(),
            basicPersonInfo.o(),
        )

    fun reloadForm() {
        loadForm()
    }

    /**
     * Consumers call this after reacting to an effect so the flow can carry the next one.
     */
    fun clearEffect() {
        _effects.value = QualificationEffect.Idle
    }

    /**
     * Clears only the error of a Loaded state; submitState and answers stay.
     */
    fun resetState() {
        updateUiState { it.copy(error = null) }
    }

    /**
     * Hilt uses this factory to pass the screen's l parameters, which give the event selection and
     * the id sent with every repository call.
     */
    @AssistedFactory
    interface QualificationFormFactory {
        fun create(params: l): QualificationFormViewModel
    }
}

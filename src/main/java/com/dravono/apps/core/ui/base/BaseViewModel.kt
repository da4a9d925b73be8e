/*
 * Base class for view models that hold a typed screen state, an optional event id and a one-shot
 * stream of ViewEvent values for the screen. A caller runs subscribe once to start watching
 * session-mode and event-id changes. After that, setEventId, postState, updateState and the
 * registration helpers drive the state and the events. Equal states can be dropped through
 * isStateUnchanged, and delayed posts share one pendingDisposable, so a newer post cancels an
 * older pending one. Login and attendance errors become LoginRequired or registration Feedback
 * events, and onCleared disposes every subscription the class holds.
 */
package com.dravono.apps.core.ui.base

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.errors.NotAttendingEventException
import com.valsafen.android.internal.errors.NotLoggedInException
import com.valsafen.android.internal.livedata.SingleLiveEvent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.rx3.awaitLast
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

abstract class BaseViewModel<T : Any>(
    private val baseDependencies: BaseDependencies
) : ViewModel() {

    protected val tracker = baseDependencies.b()

    protected val eventRepository = baseDependencies.a()

    /**
     * Reading this before the first postState or updateState throws, because it is lateinit;
     * hasState lets callers check first.
     */
    lateinit var state: T

    /** [state] under the name some view models read it by. */
    protected val currentState: T get() = state

    /**
     * Stays null until setEventId runs; event, screenContext, LoginRequired events and the
     * event-id watcher in subscribe all read it.
     */
    private var eventId: String? = null

    /**
     * Holds the delayed post from postStateDelayed. postState, updateState and postStateDelayed
     * each dispose it first, so an older pending state cannot overwrite a newer one.
     */
    private var pendingDisposable: Disposable? = null

    private var sessionModeDisposable: Disposable? = null

    private var eventIdDisposable: Disposable? = null

    /**
     * Set only after onInit returns, so if onInit throws, a later subscribe call runs the setup
     * again.
     */
    private var subscribed = false

    protected val preferences = baseDependencies.c()

    private val sessionManager = baseDependencies.d()

    /**
     * Copied once at construction; after that only onSessionModeChanged updates it, which is why
     * overrides must call super.
     */
    private var sessionMode = sessionManager.sessionMode

    private val mutableEvents = SingleLiveEvent<ViewEvent>()

    val events: LiveData<ViewEvent> = mutableEvents

    val stateFlow = com.valsafen.android.internal.r50.d0<T>()

    /**
     * When true, a state equal to the current one is ignored; a subclass sets false to let every
     * post through.
     */
    protected open val isStateChangeAllowed = true

    /** Whether equal states are dropped (see isStateUnchanged). */
    protected open fun isStateChangeAllowedFlag(): Boolean = isStateChangeAllowed

    private val disposables = CompositeDisposable()

    /**
     * Looked up in the repository on every read rather than cached; null while no event id is set.
     */
    val event: Event?
        get() = eventId?.let { eventRepository.getEvent(it) }

    fun getEventId(): String? = eventId

    private fun getRegistrationMode(event: Event) =
        com.valsafen.android.internal.j40.c().a(event)

    private fun postEventError(event: Event) {
        // Mode a yields Processing, modes b_2, c and d yield Failure, and no mode yields Unknown,
        // all keyed by the event's id.
        val feedback = when (getRegistrationMode(event)) {
            is com.valsafen.android.internal.j40.b.a ->
                RegistrationFeedback.Processing(event.id)

            is com.valsafen.android.internal.j40.b.b_2,
            is com.valsafen.android.internal.j40.b.c,
            is com.valsafen.android.internal.j40.b.d ->
                RegistrationFeedback.Failure(event.id)

            null ->
                RegistrationFeedback.Unknown(event.id)
        }
        mutableEvents.o(ViewEvent.Feedback(feedback))
    }

    /**
     * Posts feedback at once when the exception carries its event. Otherwise it loads the event by
     * throwable.eventId, takes the first emission, and on a load error logs it and posts nothing.
     */
    private fun handleThrowable(throwable: NotAttendingEventException) {
        val event = throwable.event
        if (event != null) {
            postEventError(event)
        } else {
            viewModelScope.launch {
                val eventExtra = try {
                    eventRepository.a(throwable.eventId)
                        .awaitFirst()
                } catch (error: Throwable) {
                    timber.log.Timber.e(error, "Error getting event's data")
                    return@launch
                }
                postEventError(eventExtra)
            }
        }
    }

    /**
     * Returns true only when the throwable was turned into a ViewEvent; false tells the caller to
     * handle it, and postState relies on this.
     */
    protected fun handleError(throwable: Throwable): Boolean {
        when (throwable) {
            is NotLoggedInException -> {
                mutableEvents.o(ViewEvent.LoginRequired(eventId))
                return true
            }

            is NotAttendingEventException -> {
                handleThrowable(throwable)
                return true
            }

            else -> return false
        }
    }

    /** [handleError] under the name some view models call it by. */
    protected fun handleCommonError(throwable: Throwable): Boolean = handleError(throwable)

    /**
     * setEventId calls this after storing the field; a null id skips the repository call.
     */
    @CallSuper
    protected open fun onEventIdChanged(eventId: String?) {
        if (eventId != null) {
            eventRepository.b(eventId)
        }
    }

    private fun unregisterEvent(eventId: String) {
        eventRepository.i(eventId)
        notifyChanged()
    }

    /**
     * Runs the suspending action in viewModelScope. On failure it logs and returns before the
     * follow-up; on success it logs and then runs unregisterEvent for the id.
     */
    private fun registerEvent(
        eventId: String,
        registrationAction: suspend () -> Event
    ) {
        viewModelScope.launch {
            try {
                registrationAction.invoke()
            } catch (error: Throwable) {
                timber.log.Timber.e(error, "Error registering for the event")
                return@launch
            }
            timber.log.Timber.d("Registered for the event: $eventId")
            unregisterEvent(eventId)
        }
    }

    /**
     * Modes a and b_2 register directly through different repository calls. Modes c and d leave
     * the choice to the screen as a Primary or Secondary registration target, and no mode
     * navigates to the event.
     */
    private fun handleRegistration(event: Event) {
        when (val registrationMode = getRegistrationMode(event)) {
            is com.valsafen.android.internal.j40.b.a -> {
                registerEvent(registrationMode.a()) {
                    eventRepository.d(registrationMode.a())
                }
            }

            is com.valsafen.android.internal.j40.b.b_2 -> {
                registerEvent(registrationMode.a()) {
                    eventRepository.j(registrationMode.a())
                }
            }

            is com.valsafen.android.internal.j40.b.c -> {
                mutableEvents.o(
                    ViewEvent.Registration(
                        RegistrationTarget.Primary(
                            registrationMode.a(),
                            registrationMode.f()
                        )
                    )
                )
            }

            is com.valsafen.android.internal.j40.b.d -> {
                mutableEvents.o(
                    ViewEvent.Registration(
                        RegistrationTarget.Secondary(
                            registrationMode.a(),
                            registrationMode.f()
                        )
                    )
                )
            }

            null -> {
                mutableEvents.o(ViewEvent.Navigate(event.id))
            }
        }
    }


    @CallSuper
    open fun onInit() {}

    fun subscribe() {
        if (!subscribed) {
            val sessionDisposable = sessionModeDisposable
            if (sessionDisposable != null) {
                sessionDisposable.dispose()
            }
            // Fires onSessionModeChanged only when the emitted mode differs from the stored one,
            // and that method stores it, so repeated emissions of one mode are ignored.
            sessionModeDisposable =
                com.valsafen.android.internal.yz.x.a(sessionManager.sessionModeObservable) { current: com.valsafen.android.internal.h60.a ->
                    if (sessionMode != current) {
                        onSessionModeChanged(sessionMode, current)
                    }
                }
            eventIdDisposable?.dispose()
            // If both the emitted id and eventId are null, they still match and notifyChanged
            // runs.
            eventIdDisposable =
                com.valsafen.android.internal.yz.x.a(eventRepository.h()) { changedEventId: String? ->
                    if (changedEventId == eventId) {
                        notifyChanged()
                    }
                }
            onInit()
            subscribed = true
        }
    }

    fun isLoggedIn(): Boolean {
        return sessionMode === com.valsafen.android.internal.h60.a.LOGGED_IN
    }

    fun isAttendingEvent(): Boolean {
        return event?.isAttending == true
    }

    fun hasState(): Boolean = this::state.isInitialized

    fun getSessionMode(): com.valsafen.android.internal.h60.a {
        return sessionMode
    }

    fun postSelectedEvent(eventId: String?) {
        mutableEvents.o(ViewEvent.EventSelected(eventId))
    }

    /**
     * Load errors are logged and nothing is posted; otherwise the first emitted event decides the
     * registration path.
     */
    fun onRegisterPressed(eventId: String) {
        viewModelScope.launch {
            val event = try {
                eventRepository.a(eventId)
                    .awaitFirst()
            } catch (error: Throwable) {
                timber.log.Timber.e(error, "Error getting event's data")
                return@launch
            }
            handleRegistration(event)
        }
    }

    /**
     * awaitLast waits for the source to complete; load errors are dropped silently.
     */
    fun refreshEventAttendance(eventId: String) {
        viewModelScope.launch {
            val event = try {
                eventRepository.a(eventId)
                    .awaitLast()
            } catch (_: Throwable) {
                return@launch
            }
            if (event.isAttending) {
                unregisterEvent(eventId)
            }
        }
    }

    /**
     * Only a change from a non-logged-in mode to LOGGED_IN calls onLoggedIn; for example,
     * LOGGED_IN to LOGGED_IN does not.
     */
    @CallSuper
    open fun onSessionModeChanged(
        previous: com.valsafen.android.internal.h60.a,
        current: com.valsafen.android.internal.h60.a
    ) {
        sessionMode = current
        if (previous !== com.valsafen.android.internal.h60.a.LOGGED_IN &&
            current === com.valsafen.android.internal.h60.a.LOGGED_IN
        ) {
            onLoggedIn()
        }
    }

    open fun onLoggedIn() {
        notifyChanged()
    }

    /**
     * Returns true and posts feedback only when an event is loaded and not attended; with no event
     * it returns false.
     */
    protected fun checkNotAttending(): Boolean {
        val event = event
        return if (event != null && !event.isAttending) {
            postEventError(event)
            true
        } else false
    }

    protected fun checkLoggedIn(): Boolean {
        return if (sessionMode !== com.valsafen.android.internal.h60.a.LOGGED_IN) {
            mutableEvents.o(ViewEvent.LoginRequired(eventId))
            true
        } else false
    }

    /** [checkLoggedIn] under the name some view models call it by: true while the user still has to sign in. */
    protected fun checkLoginRequired(): Boolean = checkLoggedIn()

    /**
     * The || short-circuits: when login is missing, only LoginRequired is posted and attendance is
     * not checked.
     */
    protected fun checkPreconditions(): Boolean {
        return checkLoggedIn() || checkNotAttending()
    }

    // Only view models that support reloading react to changes
    private fun notifyChanged() {
        // unregisterEvent, onLoggedIn and the event-id watcher in subscribe all route through
        // here; on other subclasses it does nothing.
        if (this is com.valsafen.android.internal.w30.x) {
            b()
        }
    }

    /**
     * A consumed throwable returns false without touching the state or the pending post. A
     * throwable handleError does not consume is not reported, and the state is still posted. The
     * new state reaches stateFlow before the field is stored.
     */
    protected open fun postState(state: T, throwable: Throwable? = null): Boolean {
        if (throwable != null && handleError(throwable)) {
            return false
        }
        pendingDisposable?.dispose()
        return if (isStateUnchanged(state)) {
            false
        } else {
            stateFlow.o(state)
            this.state = state
            true
        }
    }

    /**
     * With millis 0 the state is posted at once. For example, postStateDelayed(s1, 300, scheduler)
     * followed by postState(s2) at 100 ms disposes s1's timer, so s2 remains the state.
     */
    protected fun postStateDelayed(
        state: T,
        millis: Long,
        scheduler: Scheduler
    ) {
        val disposable = pendingDisposable
        disposable?.dispose()
        if (millis == 0L) {
            postState(state)
        } else {
            val delayed = io.reactivex.rxjava3.core.Completable.complete()
                .delay(millis, TimeUnit.MILLISECONDS, scheduler)
            pendingDisposable = delayed.subscribeBy { postState(state) }
        }
    }

    fun requireEventId(): String {
        val eventId = eventId
        if (eventId == null) {
            throw IllegalStateException("Field eventId has not been initialized!")
        } else {
            return eventId
        }
    }

    /**
     * The field is set before the hook, so overrides and the event property already see the new
     * id.
     */
    protected fun setEventId(value: String?) {
        eventId = value
        onEventIdChanged(value)
    }

    /**
     * Like postState but with no error handling and no result, and it hands the state to
     * stateFlow.r rather than o.
     */
    protected fun updateState(state: T) {
        val disposable = pendingDisposable
        disposable?.dispose()
        if (isStateUnchanged(state)) return
        stateFlow.r(state)
        this.state = state
    }

    /**
     * All three must hold: with the flag false every state counts as changed, and stateFlow.j() is
     * evaluated before this.state is read.
     */
    private fun isStateUnchanged(state: T) =
        isStateChangeAllowedFlag() && stateFlow.j() && this.state == state

    override fun onCleared() {
        super.onCleared()
        // Disposes the tracked disposables, then the three subscriptions this class holds itself,
        // and nulls them.
        clearDisposables()
        pendingDisposable?.dispose()
        sessionModeDisposable?.dispose()
        eventIdDisposable?.dispose()
        pendingDisposable = null
        sessionModeDisposable = null
        eventIdDisposable = null
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so subclasses can clear midway and add
     * more. A CompositeException from the disposals is logged, not rethrown.
     */
    protected fun clearDisposables() {
        try {
            disposables.clear()
        } catch (error: CompositeException) {
            timber.log.Timber.e(error, "Error clearing the disposables!")
        }
    }

    /**
     * Returns the receiver so it can end a subscription chain; disposables added here are cleared
     * by clearDisposables and onCleared.
     */
    protected fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Keeps [disposable] until the view model is cleared and returns it.
     */
    @JvmName("keepDisposable")
    protected fun addDisposable(disposable: Disposable): Disposable =
        disposable.addDisposable()

    fun getBaseDependencies() = baseDependencies

    /** The context of this screen: its event, while one is set. */
    val screenContext: com.dravono.apps.core.ui.base.screencontext.ScreenContext?
        get() = eventId?.let { com.dravono.apps.core.ui.base.screencontext.ScreenContext.Event(it) }

    /**
     * Same event as navigateBack except up is true.
     */
    protected fun navigateUp(screenContext: com.dravono.apps.core.ui.base.screencontext.ScreenContext?) {
        mutableEvents.o(ViewEvent.NavigateBack(screenContext, up = true))
    }

    protected fun navigateBack(screenContext: com.dravono.apps.core.ui.base.screencontext.ScreenContext?) {
        mutableEvents.o(ViewEvent.NavigateBack(screenContext, up = false))
    }
}

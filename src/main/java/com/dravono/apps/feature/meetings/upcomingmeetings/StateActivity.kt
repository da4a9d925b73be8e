package com.dravono.apps.feature.meetings.upcomingmeetings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import javax.inject.Inject

/** A view model holding a screen state, with one-shot events of its own kind (unlike BaseViewModel's). */
abstract class StateViewModel<S : Any>(initial: S) : ViewModel() {
    private val mutableState = MutableLiveData(initial)

    val state: LiveData<S> = mutableState

    protected val currentState: S get() = mutableState.value!!

    protected fun postState(state: S) = mutableState.postValue(state)
}

/** An activity showing a [StateViewModel]'s states through [renderState], in the app coloring. */
abstract class StateActivity<S : Any, VM : StateViewModel<S>> : AppCompatActivity() {

    @Inject
    lateinit var appColoringManager: AppColoringManager

    val viewModel: VM by lazy { createViewModel() }

    /** Compose state, so composables reading it follow coloring changes. */
    var coloring: AppColoring? by mutableStateOf(null)
        private set

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    open fun getToolbar(): Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appColoringManager.coloringUpdates().observe(this) { coloring = it }
        if (coloring == null) coloring = appColoringManager.currentColoring()
        viewModel.state.observe(this, ::renderState)
    }
}

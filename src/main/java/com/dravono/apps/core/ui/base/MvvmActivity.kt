package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import javax.inject.Inject

/** An activity showing the state of a [BaseViewModel]; see [MvvmScreen]. */
abstract class MvvmActivity<S : Any, VM : BaseViewModel<S>> : AppCompatActivity(), MvvmScreen<S, VM> {

    @Inject
    override lateinit var appColoringManager: AppColoringManager

    override val viewModel: VM by lazy { createViewModel() }

    override var coloring: AppColoring? = null

    /** The colour of the toolbar's title, once the screen is colored. */
    val tintColor: Int? get() = coloring?.textColor

    /** The colour of the toolbar's subtitle, once the screen is colored. */
    val subtitleColor: Int? get() = coloring?.hintColor

    override fun requireContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel(this)
        viewModel.subscribe()
    }
}

package com.valsafen.android.internal.coloring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** Holds the app's current coloring and tells observers when it changes. */
@Singleton
class AppColoringManager @Inject constructor() {
    private val coloring = MutableLiveData(AppColoring.DEFAULT)

    fun currentColoring(): AppColoring = coloring.value ?: AppColoring.DEFAULT

    fun coloringUpdates(): LiveData<AppColoring> = coloring
}

/** The same manager under the name the views use. */
typealias ColoringManager = AppColoringManager

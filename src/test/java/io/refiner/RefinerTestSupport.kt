package io.refiner

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.R
import io.refiner.shared.LibKoinContext
import io.refiner.stub.RefinerBackendStub
import io.refiner.ui.RefinerSurveyViewModel
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does (DravonoApp.onCreate runs Refiner.initialize). Refiner keeps the
 * first Context and view model it resolves for the life of the process, and the singletons of its
 * shared Koin modules live until their container closes; Robolectric makes a new Application per
 * test in one process, so the last test's container is closed and the lazies are set back to
 * unresolved first. Test classes use @LazyApplication(LazyLoad.ON), so the app starts here.
 */
internal fun startApp(): DravonoApp {
    try {
        LibKoinContext.koinApp.close()
    } catch (notStarted: UninitializedPropertyAccessException) {
    }
    rearm("contextLazy") { LibKoinContext.koinApp.koin.get<Context>() }
    rearm("viewModelLazy") { LibKoinContext.koinApp.koin.get<RefinerSurveyViewModel>() }
    return ApplicationProvider.getApplicationContext()
}

private fun rearm(name: String, resolve: () -> Any) {
    val lazy = Refiner::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
    val fresh = lazy(resolve)
    for (field in lazy.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }) {
        field.isAccessible = true
        field.set(lazy, field.get(fresh))
    }
}

/** The survey backend stand-in at the app's io.refiner.API_URL setting, by default for the app's project. */
internal fun startBackend(
    app: DravonoApp,
    project: String = app.getString(R.string.refiner_project_id),
    vararg forms: RefinerBackendStub.Form,
): RefinerBackendStub {
    val backend = RefinerBackendStub(project)
    forms.forEach(backend::addForm)
    return backend.start(setting(app, "io.refiner.API_URL"))
}

/** A setting of the app (its manifest's meta-data). */
internal fun setting(app: DravonoApp, name: String): String =
    app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString(name)!!

/** Runs the main looper until the condition holds (network answers come back on other threads). */
internal fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

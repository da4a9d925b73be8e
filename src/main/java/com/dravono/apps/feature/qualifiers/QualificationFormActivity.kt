/*
 * Hosts a Compose navigation graph for a qualification form, built from the mode and connection ID
 * carried in the launching intent. createIntent writes both extras under the same keys that
 * readMode and readConnectionId use, so the activity expects to be started from an intent built
 * there. The dependency builder passes the mapped selection and the connection ID to the form
 * destination, along with a callback that closes the activity.
 */
package com.dravono.apps.feature.qualifiers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.valsafen.android.internal.bx.a as MainNavGraph
import com.valsafen.android.internal.d30.r as PersonMode
import com.valsafen.android.internal.components.setContentInAppTheme
import com.valsafen.android.internal.qualification.QualificationFormInitParams
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.zw.e as Destinations
import com.valsafen.android.internal.yz.t as IntentExtras
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
internal class QualificationFormActivity : Hilt_QualificationFormActivity() {

    @Inject
    lateinit var appColoringManager: AppColoringManager

    /**
     * Read lazily, so the extras are only read when the form destination first builds its
     * dependencies, and then at most once per instance.
     */
    private val mode: PersonMode by lazy { readMode() }
    private val connectionId: String by lazy { readConnectionId() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentInAppTheme(appColoringManager) {
            DestinationsNavHost(
                navGraph = MainNavGraph.b,
                dependenciesContainerBuilder = {
                    // Only the qualification form destination receives these dependencies
                    if (destination.route == Destinations.b.route) {
                        dependency(QualificationFormInitParams(buildModelArgs(), connectionId))
                        // Gives the destination a callback that finishes this activity.
                        dependency { this@QualificationFormActivity.finish() }
                    }
                }
            )
        }
    }

    /**
     * A PersonMode.a mode maps to Auto, and the b variant passes the value from d() into Selected;
     * the `when` has no else branch, so a new PersonMode variant must also be handled here.
     */
    private fun buildModelArgs(): EventSelection {
        return when (val args = mode) {
            PersonMode.a -> EventSelection.Auto
            is PersonMode.b -> EventSelection.Selected(args.d())
        }
    }

    private fun readMode(): PersonMode = IntentExtras.e(intent, MODE_EXTRA)
    private fun readConnectionId(): String = IntentExtras.f(intent, CONNECTION_ID_EXTRA)

    companion object {

        private const val MODE_EXTRA = "mode"
        private const val CONNECTION_ID_EXTRA = "connectionId"

        fun createIntent(
            context: Context,
            mode: PersonMode,
            connectionId: String
        ) = Intent(
            context,
            QualificationFormActivity::class.java
        ).apply {
            // The mode is stored with putParcelable, so PersonMode must stay Parcelable, and these
            // keys must match the ones the read side uses.
            val extras = Bundle().apply {
                putParcelable(MODE_EXTRA, mode)
                putString(CONNECTION_ID_EXTRA, connectionId)
            }

            putExtras(extras)
        }
    }
}

/*
 * Shows the survey bottom-sheet fragment inside its own activity, and the activity ends when the
 * sheet is dismissed. start puts the component, its JSON data, the styles, the backdrop-close flag
 * and the contextual data into intent extras. onCreate passes those extras to the fragment as
 * arguments, reads the form's uuid from the data, shows the sheet unless one was restored under
 * the tag, and points the file-level forceDismiss and forceClose hooks at it. The fragment's
 * onDismiss calls back to finish, and onDestroy clears the hooks and, only when the activity is
 * finishing, reports the uuid to Refiner.onCloseCallback.
 */
package io.refiner.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.refiner.R
import io.refiner.Refiner
import io.refiner.shared.ext.AnySerializer
import io.refiner.shared.ext.toJsonElement
import io.refiner.shared.model.BaseResponse

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class RefinerSurveyActivity : AppCompatActivity() {

    private var formId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_refiner)

        // After a configuration change, the fragment manager recreates the dialog fragment under
        // this tag, so it is reused here instead of stacking a second sheet.
        val restoredFragment = supportFragmentManager.findFragmentByTag(SURVEY_FRAGMENT_TAG) as? RefinerSurveyFragment
        val refinerSurveyFragment = restoredFragment ?: RefinerSurveyFragment()

        intent?.extras?.let { bundle ->
            refinerSurveyFragment.arguments = bundle
            val componentData: String? = bundle.getString(RefinerSurveyFragment.COMPONENT_DATA)

            formId = componentData?.let {
                // The JSON string is parsed back into a tree to read its "uuid" value; when the
                // key is absent, formId stays null and no close callback fires later.
                Json.decodeFromString(AnySerializer, componentData).toJsonElement().jsonObject["uuid"]?.jsonPrimitive?.content
            }
        }

        // This is set on every create, including restores, because a lambda field is not saved
        // with the fragment's state.
        refinerSurveyFragment.activityFinishCallback = {
            finish()
        }

        if (restoredFragment == null) {
            refinerSurveyFragment.show(supportFragmentManager, SURVEY_FRAGMENT_TAG)
        }

        forceDismiss = {
            refinerSurveyFragment.dismissNow()
        }

        forceClose = {
            refinerSurveyFragment.dismissNow()
        }
    }

    override fun onDestroy() {
        // The hooks hold this activity's fragment: a later dismissForm/closeForm has nothing to close.
        forceDismiss = null
        forceClose = null
        // isFinishing separates a real close from a destroy caused by a configuration change, so a
        // rotation does not report the form as closed.
        if (isFinishing) {
            formId?.let { formId ->
                Refiner.onCloseCallback?.invoke(formId)
            }
        }
        super.onDestroy()
    }

    companion object {
        private const val SURVEY_FRAGMENT_TAG = "RefinerSurveyFragment"

        /** Opens the survey over the app: the page component, its data and styles, as the fragment reads them. */
        fun start(
            context: Context,
            component: String?,
            componentData: JsonObject,
            styles: String?,
            data: BaseResponse?,
            contextualData: String?,
        ) {
            val intent = Intent(context, RefinerSurveyActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(RefinerSurveyFragment.COMPONENT, component)
                .putExtra(RefinerSurveyFragment.COMPONENT_DATA, componentData.toString())
                .putExtra(RefinerSurveyFragment.STYLES, styles)
                .putExtra(RefinerSurveyFragment.BACKDROP_CLOSE, data?.backdropClose ?: false)
                .putExtra("CONTEXTUAL_DATA", contextualData)
            context.startActivity(intent)
        }
    }
}

package io.refiner.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.refiner.R
import io.refiner.Refiner
import io.refiner.shared.ext.AnySerializer
import io.refiner.shared.ext.toJsonElement

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class RefinerSurveyActivity : AppCompatActivity() {

    private var formId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_refiner)

        val refinerSurveyFragment = RefinerSurveyFragment()

        intent?.extras?.let { bundle ->
            refinerSurveyFragment.arguments = bundle
            val componentData: String? = bundle.getString(RefinerSurveyFragment.COMPONENT_DATA)

            formId = componentData?.let {
                Json.decodeFromString(AnySerializer, componentData).toJsonElement().jsonObject["uuid"]?.jsonPrimitive?.content
            }
        }

        refinerSurveyFragment.activityFinishCallback = {
            finish()
        }

        refinerSurveyFragment.show(supportFragmentManager, refinerSurveyFragment.tag)

        forceDismiss = {
            refinerSurveyFragment.dismissNow()
        }

        forceClose = {
            refinerSurveyFragment.dismissNow()
        }
    }

    override fun onDestroy() {
        formId?.let { formId ->
            Refiner.onCloseCallback?.invoke(formId)
        }
        super.onDestroy()
    }
}

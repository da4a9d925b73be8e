/*
 * Renders ValidaTableTextFieldViewCompose in HomeActivity with its text held in remembered Compose
 * state, so input goes back through onTextFieldInputChanged and recomposes the field. The test
 * then checks the hint, the error semantics and the final text.
 */
package com.valsafen.android.internal.validatabletextfield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.resources.R
import org.junit.Assert.assertEquals
import com.valsafen.android.internal.components.show
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ValidaTableTextFieldViewComposeTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun showsTheHintTakesInputAndMarksAnError() {
        rule.show {
            // isError is recomputed from this state on every recomposition, so the error follows
            // the typed text.
            var text by remember { mutableStateOf("") }
            ValidaTableTextFieldViewCompose(
                hintData = HintData("Email", R.color.default_hint_color),
                text = text,
                isError = text.isNotEmpty() && "@" !in text,
                onTextFieldInputChanged = { text = it },
            )
        }
        rule.onNodeWithText("Email").assertIsDisplayed()
        rule.onNode(hasSetTextAction()).performTextInput("abc")
        // After "abc" the text has no @, so isError is true and the node carries the Error
        // semantics key.
        rule.onNode(hasSetTextAction()).assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // performTextInput adds to the existing text, giving "abc@x". That text contains @, so the
        // error key goes away.
        rule.onNode(hasSetTextAction()).performTextInput("@x")
        rule.onNode(hasSetTextAction()).assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
        // The editable text confirms that both inputs were kept in order, not replaced.
        assertEquals("abc@x", rule.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }
}

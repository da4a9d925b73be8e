/*
 * Turns each QualificationField variant into the Question model the form UI renders, and keeps no
 * state, so one injected instance can serve any number of fields. Both text variants read the
 * shared base definition, the character limit and the current answer, and go through
 * createTextField into Question.Text. Choice variants copy every option into a ChoiceOption
 * carrying the same id and label. They mark the current answer by id: a set of ids for
 * multi-select, and one nullable id for single-select.
 */
package com.valsafen.android.internal.qualification

import com.valsafen.android.internal.definitions.BaseDefinition
import com.valsafen.android.internal.fields.QualificationField
import com.valsafen.android.internal.form.ChoiceOption
import com.valsafen.android.internal.form.QualificationFieldUi
import com.valsafen.android.internal.form.Question
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

class QualificationFormFieldToUiConverter @Inject constructor(){

    fun convert(field: QualificationField): QualificationFieldUi {
        return  when(field){
            is QualificationField.ShortText -> {
                val base = field.data.definition.base
                val longerSentencesDefinition = field.data.definition.maxCharacters
                // A missing answer becomes an empty string, so a text field with no answer yet
                // shows empty content.
                val searchableDefinition = field.data.answer ?: ""
                createTextField(base, longerSentencesDefinition,searchableDefinition)
            }

            is QualificationField.LongText -> {
                val base = field.data.definition.base
                val longerSentencesDefinition = field.data.definition.maxCharacters
                val searchableDefinition = field.data.answer ?: ""
                createTextField(base, longerSentencesDefinition,searchableDefinition)
            }

            is QualificationField.MultipleChoice -> {
                // Answer ids go into a set, so an answer with no items selects nothing, and
                // repeated ids count once.
                Question.MultiSelect(id = field.data.definition.base.id,
                    label = field.data.definition.base.title,
                    options = field.data.definition.options.map { ChoiceOption(it.id, it.label) }.toImmutableList(),
                    selectedIds = field.data.answer.map { it.id }.toImmutableSet())
            }

            is QualificationField.SingleChoice -> {
                // A null answer gives selectedId null, which leaves every option unselected.
                Question.SingleSelect(id = field.data.definition.base.id,
                    label = field.data.definition.base.title,
                    options = field.data.definition.options.map { ChoiceOption(it.id, it.label) }.toImmutableList(),
                    selectedId = field.data.answer?.id)
            }
        }

    }

    /**
     * A null maxCharacters passes through as a null maxLength, and the base definition supplies
     * the id, label and hint.
     */
    private fun createTextField(
        baseDefinition: BaseDefinition,
        maxCharacters: Int?,
        content: String?
    ): Question.Text {
        return Question.Text(
            id = baseDefinition.id,
            label = baseDefinition.title,
            hint = baseDefinition.placeholder,
            content = content ?: "",
            maxLength = maxCharacters
        )
    }
}

package com.valsafen.android.internal.fields

import com.valsafen.android.internal.definitions.BaseDefinition

/** A field of a qualification form as the backend sends it: its definition and the answer given so far. */
sealed class QualificationField {
    class ShortText(val data: Data<TextDefinition, String?>) : QualificationField()
    class LongText(val data: Data<TextDefinition, String?>) : QualificationField()
    class MultipleChoice(val data: Data<ChoiceDefinition, List<Option>>) : QualificationField()
    class SingleChoice(val data: Data<ChoiceDefinition, Option?>) : QualificationField()

    data class Data<D, A>(val definition: D, val answer: A)
    data class TextDefinition(val base: BaseDefinition, val maxCharacters: Int?)
    data class ChoiceDefinition(val base: BaseDefinition, val options: List<Option>)
    data class Option(val id: String, val label: String)
}

package com.valsafen.android.internal.form

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * A question of the lead-qualification form as the form shows it: several options, one option or
 * free text. The short members (a, j, i) are the names the form's view model reads.
 */
sealed class Question {
    abstract val id: String
    abstract val label: String

    fun a(): String = id

    data class MultiSelect(
        override val id: String,
        override val label: String,
        val options: ImmutableList<ChoiceOption>,
        val selectedIds: ImmutableSet<String>,
    ) : Question() {
        fun j(): ImmutableSet<String> = selectedIds
    }

    data class SingleSelect(
        override val id: String,
        override val label: String,
        val options: ImmutableList<ChoiceOption>,
        val selectedId: String?,
    ) : Question() {
        fun j(): String? = selectedId
    }

    data class Text(
        override val id: String,
        override val label: String,
        val hint: String,
        val content: String,
        val maxLength: Int?,
    ) : Question() {
        fun i(): String = content
    }
}

/** The question under the names the view model and the field converter use. */
typealias h = Question
typealias QualificationFieldUi = Question

data class SurveyState(val questions: ImmutableList<Question>)

fun <T> contactItemsOf(vararg items: T): ImmutableList<T> = persistentListOf(*items)

/** Each text is both the id and the label of its option. */
fun List<String>.asChoiceOptions(): ImmutableList<ChoiceOption> = map { ChoiceOption(it, it) }.toImmutableList()

val ChoiceOption.labelText: String get() = label
val ChoiceOption.identifier: String get() = id

/** An option built with the names the form previews use. */
fun SelectOption(optionId: String, label: String): ChoiceOption = ChoiceOption(optionId, label)

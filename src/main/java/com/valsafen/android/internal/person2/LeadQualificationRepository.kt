package com.valsafen.android.internal.person2

import com.valsafen.android.internal.fields.QualificationField
import com.valsafen.android.internal.m20.g0
import com.valsafen.android.internal.z00.c
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.q
import javax.inject.Inject

/**
 * The lead-qualification forms of a scanned connection at an event, from the qualification API (m20.g0): a form
 * counts as qualified by the user once one of its fields holds an answer.
 */
class LeadQualificationRepository @Inject constructor(private val qualification: g0) {
    suspend fun fetchQualifierForms(eventId: String, connectionId: String): c<q> =
        c(eventId, qualification.a(eventId, connectionId).f().g().map { member ->
            d(member.g(), member.f(), member.h().map { form -> q(form.e().any(::isAnswered), false) })
        })

    /** Whether the event has qualification forms the user can fill in. */
    suspend fun d(eventId: String): Boolean = qualification.b(eventId)

    private fun isAnswered(field: QualificationField): Boolean = when (field) {
        is QualificationField.ShortText -> !field.data.answer.isNullOrEmpty()
        is QualificationField.LongText -> !field.data.answer.isNullOrEmpty()
        is QualificationField.MultipleChoice -> field.data.answer.isNotEmpty()
        is QualificationField.SingleChoice -> field.data.answer != null
    }
}

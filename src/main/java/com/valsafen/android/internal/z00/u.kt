package com.valsafen.android.internal.z00

import com.valsafen.android.internal.fields.QualificationField

/** A qualification form of an exhibitor: its id (f) and its fields (e). */
class u(private val id: String, private val fields: List<QualificationField>) {
    fun f(): String = id
    fun e(): List<QualificationField> = fields
}

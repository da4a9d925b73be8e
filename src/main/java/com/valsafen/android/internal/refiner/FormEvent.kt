package com.valsafen.android.internal.refiner

/**
 * What happened to a survey form, as the Refiner callbacks report it.
 */
internal sealed class FormEvent(val formId: String?) {
    class Completed(formId: String?) : FormEvent(formId)
    class Show(formId: String?) : FormEvent(formId)
    class Dismiss(formId: String?) : FormEvent(formId)
    class Close(formId: String?) : FormEvent(formId)
    class BeforeShow(formId: String?) : FormEvent(formId)
}

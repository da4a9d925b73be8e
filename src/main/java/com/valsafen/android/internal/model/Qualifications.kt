package com.valsafen.android.internal.model

/** The qualification editor's fields and focus under the names the profile screen uses. */
typealias QualificationFocus = com.valsafen.android.internal.editor.EditFocus

typealias RatingQualification = com.valsafen.android.internal.editor.RatingItem

typealias TagsQualification = com.valsafen.android.internal.editor.TagsItem

typealias TextQualification = com.valsafen.android.internal.editor.TextItem

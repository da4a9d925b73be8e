package com.valsafen.android.internal.terms

import com.valsafen.android.internal.model.UserTerm
import com.valsafen.android.internal.userterms.UserTermItem
import javax.inject.Inject

/** The terms still to be answered, as the prompt shows them: an accepted term is left out. */
class UserTermsConverter @Inject constructor() {
    fun convert(userTerms: List<UserTerm>, accepted: List<String>): List<UserTermItem> =
        userTerms.filter { it.id !in accepted }
            .map { UserTermItem(id = it.id, description = it.description, isRequired = it.required, isChecked = false) }
}

package com.valsafen.android.internal.apollo.mapping

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import javax.inject.Inject

class PaginationGenerator @Inject constructor() {
    /** A page of [count] items after [after]; a null cursor is left absent (the first page). */
    fun generate(count: Int, after: String?): Core_CursorPaginationInput =
        Core_CursorPaginationInput(afterCursor = Optional.presentIfNotNull(after), limit = Optional.present(count))
}

package com.valsafen.android.internal.paging

/** The page model under the name the person repository imports it by. */
typealias PaginatedData<T> = com.valsafen.android.internal.pagination.PaginatedData<T>

package com.valsafen.android.internal.data

// The page model and its converter under the names the people lists import them by.
typealias PaginatedData<T> = com.valsafen.android.internal.pagination.PaginatedData<T>
typealias PaginationDataConverter = com.valsafen.android.internal.pagination.PaginationDataConverter

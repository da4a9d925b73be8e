package com.valsafen.android.internal.repository

// The bookmark use case's name for the session repository.
typealias ImageKeys = com.valsafen.android.internal.factories.SessionRepository

package com.dravono.apps.feature.people.person

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The person profile facade as the app's Hilt graph builds it, for code outside injected classes. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PersonProfileFacadeEntryPoint {
    fun personProfileFacade(): PersonProfileFacade
}

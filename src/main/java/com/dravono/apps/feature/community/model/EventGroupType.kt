package com.dravono.apps.feature.community.model

/** The groups a community's events are listed in: the user's events, past events, suggested events. */
enum class EventGroupType {
    ATTENDING,
    PAST,
    SUGGESTED,
}

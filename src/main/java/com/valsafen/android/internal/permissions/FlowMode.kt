package com.valsafen.android.internal.permissions

/**
 * How the permissions flow starts: Default when the map asks for the location by itself,
 * UserInteraction when the user turned positioning on.
 */
enum class FlowMode { Default, UserInteraction }

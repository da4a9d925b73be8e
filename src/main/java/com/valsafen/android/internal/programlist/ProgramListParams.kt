package com.valsafen.android.internal.programlist

import com.dravono.apps.core.ui.base.filter.FilterCommunicator

/** A session list's parameters are the relays it shares with its search and filter controls. */
typealias ProgramListParams = FilterCommunicator

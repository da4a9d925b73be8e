package com.dravono.apps.core.data.model.session

/** The session-context editor under the name the chat screens use. */
typealias SessionContextEditor = Session

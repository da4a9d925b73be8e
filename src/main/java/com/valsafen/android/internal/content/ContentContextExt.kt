package com.valsafen.android.internal.content

import com.dravono.apps.core.data.model.ContentContext

/** The event of an event context; a community context has none. */
fun ContentContext.toEventId(): String? = (this as? ContentContext.Event)?.eventId

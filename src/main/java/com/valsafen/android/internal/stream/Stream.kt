package com.valsafen.android.internal.stream

/** A buffer of stream data in the playback pipeline. */
interface StreamBuffer

/** An event of the stream (segment loaded, discontinuity ...). */
interface StreamEvent

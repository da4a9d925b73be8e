// Stand-in for the media engine's time ranges (the native engine is not available here).
package com.valsafen.mediacodec.bridge.timeranges

/** Buffered or played spans of a track, in seconds. */
interface TimeRanges

// Stand-in for the media engine's audio output (the native engine is not available here).
package com.valsafen.mediacodec.playerext

interface AudioBuffer {
    fun getPlaybackHeadPosition(): Long

    fun getAudioFramesIn(): Long

    fun getSampleRate(): Int
}

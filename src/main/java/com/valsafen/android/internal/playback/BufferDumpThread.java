/*
 * Logs a pair of stream buffers through PlaybackDebug every ten seconds until interrupted, then
 * clears PlaybackDebug's shared references.
 */
package com.valsafen.android.internal.playback;

import com.valsafen.android.internal.stream.StreamBuffer;

class BufferDumpThread extends Thread {
    final StreamBuffer first;
    final StreamBuffer second;


    BufferDumpThread(String name, StreamBuffer primary, StreamBuffer secondary) {
        super(name);
        this.first = primary;
        this.second = secondary;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            PlaybackDebug.logBufferPair("=============== Buffers", this.first, this.second);
            try {
                Thread.sleep(10000);
                continue;
            } catch (Exception ignored) {
            }
            // Reached only when sleep throws, as it does on interrupt.
            break;
        }

        // Clearing bufferDumpThread on exit lets a later stopBufferDump clear the buffers itself.
        PlaybackDebug.bufferDumpThread = null;
        PlaybackDebug.primaryBuffer = null;
        PlaybackDebug.secondaryBuffer = null;
    }
}

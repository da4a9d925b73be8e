/*
 * Wraps one Android MediaFormat so the helpers can test keys and read or write strings, ints and
 * byte buffers through it; every call delegates straight to the wrapped instance.
 */
package com.valsafen.android.internal.mediaformat;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class MediaFormatInfo {


    /**
     * Shared with whoever supplied it: setters modify this instance and getFormat returns it
     * directly.
     */
    private final MediaFormat format ;

    public MediaFormat getFormat(){
        return this.format ;
    }

    public void setString(String key, String value) {
        this.format.setString(key, value);
    }

    public void setInt(String key, int value) {
        this.format.setInteger(key, value);
    }

    public void setBuffer(String key, ByteBuffer value) {
        this.format.setByteBuffer(key, value);
    }

    public boolean hasKey(String key) {
        return this.format.containsKey(key);
    }

    public MediaFormatInfo(MediaFormat format) {
        this.format = format;
    }

    /**
     * Returns null when the key is absent, as MediaFormat.getByteBuffer does.
     */
    public ByteBuffer getBuffer(String key) {
        return this.format.getByteBuffer(key);
    }

    public int getInt(String key) {
        return this.format.getInteger(key);
    }

    public String getString(String key) {
        return this.format.getString(key);
    }

    @Override
    public String toString() {
        return "MP4MediaFormatInfo{" +
                "format = " + this.format +
                '}';
    }
}

package com.valsafen.android.internal.animation;

/**
 * Accesses float values by key.
 */
public interface FloatStore {

    /**
     * @param key A property key.
     * @return The value associated with the given key.
     */
    float get(String key);

    /**
     * Associates the given value with the given key.
     *
     * @param key   A property key.
     * @param value A value.
     */
    void putFloat(String key, float value);

    /**
     * @return The keys available in this store.
     */
    String[] keys();

}

/*
 * Reads date-range cue custom attributes from a JSONObject, either as a whole map or one key at a
 * time as bytes, double or string. Every JSON lookup failure, such as a missing key or a value
 * that cannot be converted, is rethrown as ClassCastException with the key in the message, so
 * callers handle one exception type. The map form converts nested objects recursively and leaves
 * all other values as the JSON library returns them.
 */
package com.valsafen.android.internal.texttrack;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CustomAttributes implementation based on JSONObject.
 */
class CustomAttributesJson implements DateRangeCue.CustomAttributes {

    /**
     * Only toMap uses this prefix; the per-type getters build their own messages inline.
     */
    private static final String ERROR_JSON_KEY = "Failed to get custom attribute for key ";
    @NonNull
    private final JSONObject customAttributesJson;

    public CustomAttributesJson(@NonNull JSONObject customAttributesJson) {
        this.customAttributesJson = customAttributesJson;
    }

    @Override
    public @Nullable Map<String, Object> asMap() {
        // A new map is built on each call, so adding to or removing from the returned top-level
        // map does not change the JSON.
        return toMap(this.customAttributesJson);
    }

    @Override
    public byte[] getBytes(@NonNull String key) {
        try {
            // The value's text form is returned in the platform default charset. A missing key
            // makes get throw.
            return this.customAttributesJson.get(key).toString().getBytes();
        } catch (JSONException e) {
            // A missing key surfaces as ClassCastException, and the JSONException cause is not
            // attached.
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as bytes");
        }
    }

    @Override
    public @Nullable Double getDouble(@NonNull String key) {
        try {
            // org.json coerces numeric strings, so a stored "2.5" returns 2.5, while a non-numeric
            // value throws and becomes ClassCastException.
            return this.customAttributesJson.getDouble(key);
        } catch (JSONException e) {
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as double");
        }
    }

    @Override
    public @Nullable String getString(@NonNull String key) {
        try {
            // Non-string values are coerced, so a stored number 3 comes back as "3".
            return this.customAttributesJson.getString(key);
        } catch (JSONException e) {
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as string");
        }
    }

    private static HashMap<String, Object> toMap(@NonNull JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = jsonObject.get(key);
                // Only nested JSONObjects become maps; a JSONArray is stored unchanged, so any
                // objects inside it remain JSONObjects.
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                }
                map.put(key, value);
            } catch (JSONException e) {
                // The key comes from the object's own key iterator, so this branch mainly
                // satisfies the checked JSONException.
                throw new ClassCastException(ERROR_JSON_KEY + key);
            }
        }
        return map;
    }
}

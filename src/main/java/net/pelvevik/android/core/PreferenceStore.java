/*
 * Keeps the app token, install and session ids, four timestamps, an appended id list and a
 * location config in SharedPreferences, holding most of them in fields as well. Getters read the
 * preference file only while their field is null and then reuse the field; setters update the
 * field first and write through. String values and long values go to separate preference files, so
 * the helper pairs must stay matched by type. Writes use apply(), which updates memory at once and
 * reaches disk later without reporting failure.
 */
package net.pelvevik.android.core;

import static com.valsafen.android.internal.fw0.b.d;
import static com.valsafen.android.internal.gw0.a.m;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsafen.android.internal.positioning2.w;

final class PreferenceStore {

    /**
     * Null means not loaded; a key missing from the file keeps the field null, so it is read again
     * on every get.
     */
    private String appToken;
    private Long lastSyncTime;
    private Long lastAuthTime;
    private Long lastLogTime;
    private Long lastPositionTime;
    private String installId;
    private String sessionId;
    private String storedConfig;

    public String getInstallId(Context context) {
        if (installId == null) {
            installId = getStringPref(context, d(""));
        }
        return installId;
    }

    public void setInstallId(Context context, String installId) {
        this.installId = installId;
        putStringPref(context, m(""), this.installId);
    }

    public void setSessionId(Context context, String sessionId) {
        this.sessionId = sessionId;
        putStringPref(context, m(""), this.sessionId);
    }

    public String getAppToken(Context context) {
        if (appToken == null) {
            appToken = getStringPref(context, d(""));
        }
        return appToken;
    }

    public void setAppToken(Context context, String appToken) {
        this.appToken = appToken;
        putStringPref(context, m(""), this.appToken);
    }

    /**
     * Returns null both when nothing is stored and when the stored value is 0.
     */
    public Long getLastAuthTime(Context context) {
        if (lastAuthTime == null) {
            lastAuthTime = getLongPref(context, m(""));
        }
        return lastAuthTime;
    }

    /**
     * The primitive is boxed into the field, so the later putLong unboxing cannot meet null.
     */
    public void setLastAuthTime(Context context, long value) {
        this.lastAuthTime = value;
        putLongPref(context, d(""), this.lastAuthTime);
    }

    public String getSessionId(Context context) {
        if (sessionId == null) {
            sessionId = getStringPref(context, d(""));
        }
        return sessionId;
    }

    private String getStringPref(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                d(""), Context.MODE_PRIVATE);
        // getString yields null for an absent key, which the lazy getters then keep as not loaded.
        return prefs.getString(name, null);
    }

    private Long getLongPref(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                m(""), Context.MODE_PRIVATE);
        // 0 is both the default and a sentinel: after setLastSyncTime(ctx, 0) the cached field
        // returns 0, but once a new instance reads the file, getLastSyncTime returns null.
        long regId = prefs.getLong(name, 0);

        if (regId == 0) {
            return null;
        }
        return regId;
    }

    private void putStringPref(Context context, String name, String value) {
        SharedPreferences prefs = context.getSharedPreferences(
                d(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        // apply() queues the disk write, so a crash right after it can lose the value even though
        // later reads in the same process see it.
        editor.apply();
    }

    private void putLongPref(Context context, String name, Long value) {
        SharedPreferences prefs = context.getSharedPreferences(
                m(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, value);
        editor.apply();
    }

    private void removePref(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(
                d(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(name);
        editor.apply();
    }

    public Long getLastSyncTime(Context context) {
        if (lastSyncTime == null) {
            lastSyncTime = getLongPref(context, m(""));
        }
        return lastSyncTime;
    }

    public void setLastSyncTime(Context context, long value) {
        this.lastSyncTime = value;
        putLongPref(context, d(""), this.lastSyncTime);
    }

    public Long getLastPositionTime(Context context) {
        if (lastPositionTime == null) {
            lastPositionTime = getLongPref(context, m(""));
        }
        return lastPositionTime;
    }

    public void setLastPositionTime(Context context, long value) {
        this.lastPositionTime = value;
        putLongPref(context, d(""), this.lastPositionTime);
    }

    public Long getLastLogTime(Context context) {
        if (lastLogTime == null) {
            lastLogTime = getLongPref(context, m(""));
        }
        return lastLogTime;
    }

    public void setLastLogTime(Context context, long value) {
        this.lastLogTime = value;
        putLongPref(context, d(""), this.lastLogTime);
    }

    public void clearInstallId(Context context) {
        this.installId = null;
        // Nulling the field first makes the next getter go back to the file rather than return the
        // cleared value.
        removePref(context, m(""));
    }

    public void clearSessionId(Context context) {
        this.sessionId = null;
        removePref(context, d(""));
    }

    public void clearAppToken(Context context) {
        this.appToken = null;
        removePref(context, m(""));
    }

    /**
     * Not cached: each call, including each appendEntry, reads the file afresh.
     */
    public String readStoredId(Context context) {
        return getStringPref(context, m(""));
    }

    public void appendEntry(Context context, String instanceId, String entry) {
        String id = readStoredId(context);
        if (id == null) {
            // A missing list is treated as empty, so the first entry starts it.
            id = "";
        }
        entry = instanceId + d("") + entry + m("");
        // contains is a substring test, so a piece that already occurs inside a longer earlier
        // piece also counts as present and nothing is written; calling twice with the same
        // arguments stores the piece once.
        if (!id.contains(entry)) {
            id += entry;
            putStringPref(context, d(""), id);
        }
    }

    public w getLocationConfig(Context context) {
        if (storedConfig == null) {
            storedConfig = getStringPref(context, d(""));
        }
        // The cached string, which may be null, is passed to w.d on every call.
        return w.d(storedConfig);
    }

    public void setLocationConfig(Context context, w config) {
        // The config is kept as its toString form, both in the field and in the file.
        this.storedConfig = config.toString();
        putStringPref(context, m(""), this.storedConfig);
    }
}

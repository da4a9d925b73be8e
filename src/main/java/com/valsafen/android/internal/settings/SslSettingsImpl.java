/*
 * Applies a caller-supplied KeyStore to the shared SslManager obtained for the stored application
 * context. The checked key management exceptions pass straight through to the caller.
 */
package com.valsafen.android.internal.settings;

import android.content.Context;

import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.internal.ssl.SslManager;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class SslSettingsImpl implements SslSettings {
    private Context appContext;

    public SslSettingsImpl(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // The shared manager is looked up on every call rather than cached in a field.
        SslManager.getSharedInstance(appContext).setCustomKeyStore(keyStore);
    }
}

package net.pelvevik.android.core;

import android.content.Context;
import android.content.Intent;

import com.valsafen.android.internal.positioning2.ClientConfig;
import com.valsafen.android.internal.positioning2.ClientListener;
import com.valsafen.android.internal.positioning2.PositionListener;
import com.valsafen.android.internal.positioning2.ServiceConnector;

/**
 * The positioning SDK's facade: one positioning session at a time, started with a
 * {@link ClientConfig} (token and secret sign in, components position, listener reports) and a
 * {@link PositionListener} that receives the positions.
 */
public final class PelveVikSdk {

    private static PelveVikSdk instance;

    private final Context context;
    private final ClientListener listener;
    private final CoreManager core;
    private final ServiceConnector connector = new ServiceConnector();
    private boolean bound;

    private PelveVikSdk(Context context, ClientConfig config, PositionListener positionListener) {
        this.context = context;
        this.listener = config.getListener();
        this.core = new CoreManager(context, config, positionListener);
    }

    /** The running session, or null. */
    public static synchronized PelveVikSdk getInstance() {
        return instance;
    }

    /**
     * Starts a session; errors go to the config's listener (ClientListener.ERROR_*), as does
     * onStarted. Returns the session, or null when it did not start.
     */
    public static synchronized PelveVikSdk start(
            Context context, ClientConfig config, PositionListener positionListener) {
        ClientListener listener = config.getListener();
        String error = null;
        if (context == null) {
            error = ClientListener.ERROR_APP_NULL;
        } else if (config.getToken() == null) {
            error = ClientListener.ERROR_TOKEN_NULL;
        } else if (config.getSecret() == null) {
            error = ClientListener.ERROR_SECRET_NULL;
        } else if (instance != null) {
            error = ClientListener.ERROR_ALREADY_STARTED;
        }
        if (error != null) {
            listener.onError(error);
            return null;
        }
        Context appContext = context.getApplicationContext();
        instance = new PelveVikSdk(appContext, config, positionListener);
        try {
            error = instance.core.start();
        } catch (RuntimeException e) {
            instance = null;
            throw e;
        }
        if (error != null) {
            instance.stop();
            listener.onError(ClientListener.ERROR_CREATE_POSITIONER);
            return null;
        }
        instance.bound = appContext.bindService(new Intent(appContext, PelveVikService.class), instance.connector,
                Context.BIND_AUTO_CREATE);
        listener.onStarted();
        return instance;
    }

    public CoreManager getCore() {
        return core;
    }

    /** Ends the session. */
    public void stop() {
        synchronized (PelveVikSdk.class) {
            if (instance == this) {
                instance = null;
            }
        }
        core.stop();
        if (bound) {
            bound = false;
            context.unbindService(connector);
        }
    }

    /** Ends the session because it cannot go on (sign-in refused); tells the listener. */
    public void failInit(String message) {
        stop();
        listener.onError(message);
    }
}

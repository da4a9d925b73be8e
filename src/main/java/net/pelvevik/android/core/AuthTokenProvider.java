/*
 * Supplies an ID token to callers. It first tries the token store, and otherwise signs in to a
 * Cognito user pool with the username and password it was given. The shared authInProgress flag
 * lets only one caller start a sign-in, while other callers poll it. CognitoAuthHandler clears
 * that flag on success or failure, and on success writes the token into authToken and the store.
 * The sign-in result arrives through that handler, so fetchToken returns whatever authToken holds
 * when it finishes.
 */
package net.pelvevik.android.core;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.regions.Regions;
import com.valsafen.android.internal.positioning2.v;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages fetching and storing of auth token
 */
public final class AuthTokenProvider {

    final Context context;
    final PreferenceStore tokenStore;
    final String username;
    final String password;
    /**
     * Set by the caller that wins compareAndSet in fetchToken, and cleared by CognitoAuthHandler
     * in onSuccess and onFailure.
     */
    public AtomicBoolean authInProgress = new AtomicBoolean(false);
    String authToken = null;

    private final AuthenticationHandler authHandler = new CognitoAuthHandler(this);
    private CognitoUser cognitoUser;

    public AuthTokenProvider(
            Context context, String username, String password, PreferenceStore tokenStore) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.tokenStore = tokenStore;
    }

    private void authenticate() {
        String userPool = unscramble("");
        String identityPool = v.n("");
        String poolId = unscramble("");
        Regions region = Regions.US_EAST_1;

        CognitoUserPool userPoolInstance = new CognitoUserPool(context, userPool, identityPool, poolId, region);
        cognitoUser = userPoolInstance.getUser(username);
        // The outcome comes back through authHandler's callbacks, which set authToken and clear
        // authInProgress rather than returning a value here.
        cognitoUser.getSession(authHandler);
    }

    // Walks the string from the end, XOR-ing characters alternately with 13 and 66.
    public static String unscramble(Object scrambledString) {
        String scrambledS = (String) scrambledString;
        char[] unscrambledStringChars = new char[scrambledS.length()];
        // Traced for a five-character input: i=4 sets index 4 with 13 and index 3 with 66, i=2
        // sets 2 and 1, and i=0 sets index 0 with 13 before iter=-1 breaks. So the last character
        // always uses 13, and an empty input returns an empty string.
        for (int i = scrambledS.length() - 1; i >= 0; i -= 2) {
            char currChar = scrambledS.charAt(i);
            int iter = i - 1;
            unscrambledStringChars[i] = (char) (currChar ^ 13);
            if (iter < 0) {
                break;
            }
            currChar = scrambledS.charAt(iter);
            unscrambledStringChars[iter] = (char) (currChar ^ 66);
        }
        return new String(unscrambledStringChars);
    }

    private void waitForAuth() {
        // Waits at most 20 × 500 ms = 10 seconds. An interrupt is only printed and the count still
        // drops, so the bound holds.
        int limit = 20;
        while (authInProgress.get() && limit > 0) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            limit--;
        }
    }

    public String fetchToken() {
        // Only the thread that flips false to true signs in; any concurrent caller waits instead.
        // Both then return authToken, which is still null or the old value if the sign-in has not
        // completed.
        if (authInProgress.compareAndSet(false, true)) {
            authenticate();
        } else {
            waitForAuth();
        }
        return authToken;
    }

    public String getToken() {
        synchronized (this) {
            // The store is read only while nothing is cached, under the lock so two threads don't
            // load it at once.
            if (authToken == null) {
                authToken = tokenStore.getInstallId(context);
            }
        }
        // A cached token is returned at once unless a sign-in is running, in which case fetchToken
        // waits for it.
        if (authToken != null && !authInProgress.get()) {
            return authToken;
        }
        return fetchToken();
    }
}

/*
 * Receives the Cognito sign-in callbacks started by AuthTokenProvider and writes results back into
 * that provider's fields. On success it stores the ID token's JWT and persists it. On failure it
 * clears the in-progress flag and may tell the SDK to fail initialisation. Credentials are taken
 * from the provider when Cognito asks for them, while MFA and other challenges are only logged.
 */
package net.pelvevik.android.core;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/**
 * Handles callback for AWS cognito fetching of auth token
 */
final class CognitoAuthHandler implements AuthenticationHandler {

    final AuthTokenProvider provider;

    CognitoAuthHandler(AuthTokenProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
        // The token is set before the flag drops, because waitForAuth stops as soon as the flag is
        // false and then returns authToken; the store write comes last.
        provider.authToken = userSession.getIdToken().getJWTToken();
        provider.authInProgress.set(false);
        provider.tokenStore.setInstallId(provider.context, provider.authToken);
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
        AuthenticationDetails authDetails = new AuthenticationDetails(provider.username, provider.password, null);
        continuation.setAuthenticationDetails(authDetails);
        continuation.continueTask();
    }

    @Override
    public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
        // The continuation is left unanswered here.
        Log.w(KinesisUploader.decodeString(""),
                com.valsafen.android.internal.gw0.b.c(""));
    }
    @Override
    public void authenticationChallenge(ChallengeContinuation continuation) {
        Log.w(KinesisUploader.decodeString(""),
                com.valsafen.android.internal.gw0.b.c(""));
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e(KinesisUploader.decodeString(""),
                com.valsafen.android.internal.gw0.b.c(""),
                exception);
        // Cleared before the SDK check so waiting callers stop polling whether or not failInit is
        // reached.
        provider.authInProgress.set(false);
        PelveVikSdk pelveVikSdk = PelveVikSdk.getInstance();
        // failInit runs only when an SDK instance exists and the exception has a message
        // containing one particular text.
        if (pelveVikSdk != null && exception.getMessage() != null
                && exception.getMessage().contains(KinesisUploader.decodeString(""))) {
            pelveVikSdk.failInit("");
        }
    }
}

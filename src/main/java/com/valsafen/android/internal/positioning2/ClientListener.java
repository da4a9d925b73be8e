/*
 * Callback contract for client lifecycle events: errors, start and messages. It also holds a fixed
 * set of error message strings. Interface fields are implicitly public static final, so these are
 * shared constants.
 */
package com.valsafen.android.internal.positioning2;

public interface ClientListener
{
    /**
     * Fixed message texts, one per failure case.
     */
    String ERROR_INVALID_CREDENTIALS = "Invalid credentials";
    String ERROR_ALREADY_STARTED = "Example Positioning has already started";
    String ERROR_APP_KEY_NULL = "App key must not be null";
    String ERROR_ADD_OBSERVER = "Unable to add application observer";
    String ERROR_CREATE_POSITIONER = "Failed to create positioner";
    String ERROR_LOAD_BEACONS = "Failed to load beacons";
    String ERROR_APP_NULL = "Application must not be null";
    String ERROR_LOAD_SETTINGS = "Failed to load settings";
    String ERROR_LOAD_SURFACES = "Failed to load surfaces";
    String ERROR_SECRET_NULL = "Secret must not be null";
    String ERROR_REGISTER_DEVICE = "Failed to register device";
    String ERROR_TOKEN_NULL = "Token must not be null";

    /**
     * Callback fired when an error occurs.
     *
     * @param message - The error message as a {@link String}.
     */
    void onError(String message);


    void onStarted();


    void onMessage(String message);
}

package net.pelvevik.android.ips;

/** The positioning filter was given settings it cannot work with. */
final class ConfigurationException extends Exception {
    ConfigurationException(String message) {
        super(message);
    }
}

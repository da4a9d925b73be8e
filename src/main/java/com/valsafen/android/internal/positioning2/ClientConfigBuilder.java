package com.valsafen.android.internal.positioning2;

import com.valsafen.android.internal.util.Component;

import java.util.HashMap;
import java.util.Map;

public final class ClientConfigBuilder
{
    private String token;
    private String tag;
    private int mode;
    private String name;

    private final Map<String, Component> components = new HashMap<>();

    private ClientListener listener;

    private String secret;

    /**
     * Public constructor.
     */
    public ClientConfigBuilder()
    {
        /* Default constructor */
    }


    /**
     * Add a component to the configuration, keyed by its name.
     *
     * @param component {@link Component} to be added.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder addComponent(final Component component)
    {
        components.put(component.getName(), component);

        return this;
    }


    /**
     * This method must be called to build the configuration.
     *
     * @return {@link ClientConfig}
     */
    public ClientConfig build()
    {
        final ClientConfig config = new ClientConfig();

        config.setToken(token);
        config.setSecret(secret);
        config.setTag(tag);
        config.setListener(listener);

        if (name != null)
        {
            config.setName(name);
            config.setMode(mode);
        }

        config.setComponents(components);

        return config;
    }

    /**
     * Set the application secret.
     *
     * @param secret A {@link String} secret.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder setSecret(final String secret)
    {
        this.secret = secret;

        return this;
    }

    /**
     * Set the callback listener.
     *
     * @param listener {@link ClientListener} for callbacks.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder setListener(final ClientListener listener)
    {
        this.listener = listener;

        return this;
    }

    /**
     * Set the application name and mode.
     *
     * @param name A {@link String} that represents the name of the application.
     * @param mode An {@link Integer} that represents the mode of the application.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder setNameAndMode(final String name, final int mode)
    {
        this.name = name;
        this.mode = mode;

        return this;
    }


    /**
     * Set the tag.
     *
     * @param tag A {@link String} that represents the tag name.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder setTag(final String tag)
    {
        this.tag = tag;

        return this;
    }


    /**
     * Set the authentication token.
     *
     * @param token A {@link String} token.
     * @return {@link ClientConfigBuilder}
     */
    public ClientConfigBuilder setToken(final String token)
    {
        this.token = token;

        return this;
    }
}

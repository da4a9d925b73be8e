/*
 * Holds client settings: token, secret, tag, listener, name, mode and a map of components. The
 * constructor is package-private, so instances are made inside this package. Each setter replaces
 * its field outright.
 */
package com.valsafen.android.internal.positioning2;

import com.valsafen.android.internal.util.Component;

import java.util.HashMap;
import java.util.Map;

public final class ClientConfig
{
    private String token;
    private String tag;
    private int mode;
    private String name;

    /**
     * Starts as an empty map, so getComponents is non-null until setComponents stores something
     * else. That map is then kept by reference.
     */
    private Map<String, Component> components = new HashMap<>();

    private ClientListener listener;

    private String secret;

    /**
     * Fields keep their Java defaults (null, 0) until set.
     */
    ClientConfig() { /* Package-private. */ }


    /**
     * @return - Map of Components keyed by their name.
     */
    public Map<String, Component> getComponents() { return components;  }


    public ClientListener getListener() { return listener; }


    public int getMode() { return mode; }


    public String getName() { return name; }


    public String getSecret() { return secret; }


    public String getTag() { return tag; }


    public String getToken() { return token; }


    public void setComponents(final Map<String, Component> components)
    {
        this.components = components;
    }


    public void setListener(final ClientListener listener)
    {
        this.listener = listener;
    }


    public void setMode(final int mode)
    {
        this.mode = mode;
    }


    public void setName(final String name)
    {
        this.name = name;
    }


    public void setSecret(final String secret) { this.secret = secret; }


    public void setTag(final String tag)
    {
        this.tag = tag;
    }


    public void setToken(final String token)
    {
        this.token = token;
    }
}

/*
 * Holds two public string constants, "linear" and "nonlinear", that name the kinds of ad creative.
 */
package com.valsafen.android.internal.adsmanager;

public class AdCreativeTypes {

    public static final String LINEAR = "linear";
    public static final String NONLINEAR = "nonlinear";

}

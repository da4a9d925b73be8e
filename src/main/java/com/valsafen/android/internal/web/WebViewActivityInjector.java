/*
 * Declares the entry point, installed in the activity component, through which a WebViewActivity
 * instance has its fields filled by a single inject call.
 */
package com.valsafen.android.internal.web;

import com.dravono.apps.core.ui.web.web.WebViewActivity;
import com.valsafen.android.internal.hilt.InstallIn;
import com.valsafen.android.internal.hiltcodegen.OriginatingElement;
import com.valsafen.android.internal.hiltcomponents.ActivityComponent;
import com.valsafen.android.internal.hiltinternal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WebViewActivity.class)
@GeneratedEntryPoint
public interface WebViewActivityInjector {
    void inject(WebViewActivity instance);
}

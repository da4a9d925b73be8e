/*
 * Declares the entry point, installed in the fragment component, through which a WebViewFragment
 * instance has its fields filled by a single inject call.
 */
package com.valsafen.android.internal.web;

import com.dravono.apps.core.ui.web.web.WebViewFragment;
import com.valsafen.android.internal.hilt.InstallIn;
import com.valsafen.android.internal.hiltcodegen.OriginatingElement;
import com.valsafen.android.internal.hiltcomponents.FragmentComponent;
import com.valsafen.android.internal.hiltinternal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WebViewFragment.class)
@GeneratedEntryPoint
public interface WebViewFragmentInjector {
    void inject(WebViewFragment instance);
}

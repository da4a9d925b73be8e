/*
 * Hilt entry point installed in the activity-level component, so that component's generated
 * implementation supplies inject, which fills the injectable members of a given ExpoFpMapActivity.
 */
package com.valsafen.android.internal.positioning;

import com.dravono.apps.maps.expofp.ExpoFpMapActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ExpoFpMapActivity.class)
@GeneratedEntryPoint
public interface ExpoFpMapActivityComponent {
  void inject(ExpoFpMapActivity expoFpMapActivity);
}

/*
 * Hilt entry point in the activity component whose single method fills an OfflineScansActivity's
 * injected fields. It holds no state.
 */
package com.valsafen.android.internal.offlinescan;

import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = OfflineScansActivity.class
)
@GeneratedEntryPoint
public interface OfflineScansActivitySubcomponent {
  /**
   * Takes the activity to fill; the component supplies the implementation.
   */
  void injectOfflineScansActivity(OfflineScansActivity activity);
}

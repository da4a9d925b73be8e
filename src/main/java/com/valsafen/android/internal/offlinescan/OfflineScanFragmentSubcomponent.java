/*
 * Hilt entry point in the fragment component whose single method fills an OfflineScanFragment's
 * injected fields.
 */
package com.valsafen.android.internal.offlinescan;

import com.dravono.apps.feature.scan.offline.details.OfflineScanFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OfflineScanFragment.class
)
@GeneratedEntryPoint
public interface OfflineScanFragmentSubcomponent {
  /**
   * Takes the fragment to fill; the component supplies the implementation.
   */
  void injectOfflineScanFragment(OfflineScanFragment fragment);
}

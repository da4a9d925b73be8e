/*
 * Hilt entry point in the fragment component whose single method fills a ScansCarouselFragment's
 * injected fields. It holds no state.
 */
package com.valsafen.android.internal.offlinescan;

import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ScansCarouselFragment.class
)
@GeneratedEntryPoint
public interface ScansCarouselFragmentSubcomponent {
  /**
   * Takes the fragment to fill; the component supplies the implementation.
   */
  void injectScansCarouselFragment(ScansCarouselFragment fragment);
}

package com.valsafen.android.internal.sessionfactory;

import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects {@link LinkedProgramListFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LinkedProgramListFragment.class)
@GeneratedEntryPoint
public interface LinkedProgramListFragmentComponent {
  /**
   * Inject dagger into com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment
   */
  void inject(LinkedProgramListFragment linkedProgramListFragment);
}

/*
 * Declares the entry point, installed in the fragment component, through which a
 * ParticipantsFragment instance gets its dependencies: calling inject with that fragment fills its
 * injected fields.
 */
package com.valsafen.android.internal.participants;

import com.dravono.apps.feature.chat.participants.ParticipantsFragment;
import com.valsafen.android.internal.hilt.InstallIn;
import com.valsafen.android.internal.hiltcodegen.OriginatingElement;
import com.valsafen.android.internal.hiltcomponents.FragmentComponent;
import com.valsafen.android.internal.hiltinternal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ParticipantsFragment.class)
@GeneratedEntryPoint
public interface ParticipantsFragmentInjector {
    void inject(ParticipantsFragment instance);
}

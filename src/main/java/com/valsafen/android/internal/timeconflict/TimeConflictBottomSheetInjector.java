/*
 * Declares the entry point, installed in the fragment component, that injects a
 * TimeConflictBottomSheetFragment: calling inject with a fragment fills its fields from that
 * component.
 */
package com.valsafen.android.internal.timeconflict;

import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment;
import com.valsafen.android.internal.hilt.InstallIn;
import com.valsafen.android.internal.hiltcodegen.OriginatingElement;
import com.valsafen.android.internal.hiltcomponents.FragmentComponent;
import com.valsafen.android.internal.hiltinternal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TimeConflictBottomSheetFragment.class)
@GeneratedEntryPoint
public interface TimeConflictBottomSheetInjector {
    void inject(TimeConflictBottomSheetFragment fragment);
}

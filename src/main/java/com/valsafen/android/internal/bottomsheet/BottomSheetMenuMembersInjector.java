/*
 * Declares one method, injectInto, that takes a BottomSheetMenuResultFragment; the annotations tie
 * this members injector to that fragment class and to dj0.c.
 */
package com.valsafen.android.internal.bottomsheet;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuResultFragment;
import com.valsafen.android.internal.dj0.c;

@com.valsafen.android.internal.bj0.e(c.class)
@com.valsafen.android.internal.rj0.a(topLevelClass = BottomSheetMenuResultFragment.class)
@com.valsafen.android.internal.tj0.e
public interface BottomSheetMenuMembersInjector {
    void injectInto(BottomSheetMenuResultFragment bottomSheetMenuResultFragment);
}

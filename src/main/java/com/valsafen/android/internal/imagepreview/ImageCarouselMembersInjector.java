/*
 * Declares one method, injectInto, that takes an ImageCarouselFragment; the annotations tie this
 * members injector to that fragment and to dj0.c.
 */
package com.valsafen.android.internal.imagepreview;

import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment;
import com.valsafen.android.internal.dj0.c;
import com.valsafen.android.internal.rj0.a;

@com.valsafen.android.internal.bj0.e(c.class)
@a(topLevelClass = ImageCarouselFragment.class)
@com.valsafen.android.internal.tj0.e
public interface ImageCarouselMembersInjector {
    void injectInto(ImageCarouselFragment imageCarouselFragment);
}

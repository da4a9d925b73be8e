/*
 * Declares a single entry point, inject, which hands an already created QualificationFormActivity
 * its dependencies; the annotations tie the interface to that activity class.
 */
package com.valsafen.android.internal.qualification;

import com.dravono.apps.feature.qualifiers.QualificationFormActivity;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.a.class)
@com.valsafen.android.internal.rj0.a(
        topLevelClass = QualificationFormActivity.class
)
@com.valsafen.android.internal.tj0.e
public interface QualificationFormActivitySubcomponent {
    void inject(QualificationFormActivity activity);
}

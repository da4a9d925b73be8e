package com.valsafen.android.internal.v20;

/** Resource ids under the short names the code uses (an R class). */
public final class f {
    private f() {
    }

    public static final class j {
        public static final int i3 = com.dravono.apps.android.R.id.i3;

        private j() {
        }
    }

    public static final class f_2 {
        public static final int Ie = com.dravono.apps.android.R.attr.Ie;

        private f_2() {
        }
    }
}

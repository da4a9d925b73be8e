/*
 * Holds string resource ids in the nested class s, each field taking the id of the same-named
 * string in com.dravono.apps.android.R, so other code can reach those strings through this class.
 */
package com.valsafen.android.internal.ey;

/** The app's R class under its hidden name, with the strings (x.s) that the code reads; see values/eventmechat-hidden.xml. */
public final class x {
    /**
     * The private constructor stops instances; the class only groups static members.
     */
    private x() {
    }

    public static final class s {
        public static final int Cs = com.dravono.apps.android.R.string.Cs;
        public static final int lq = com.dravono.apps.android.R.string.lq;
        public static final int us = com.dravono.apps.android.R.string.us;
        public static final int Th = com.dravono.apps.android.R.string.Th;
        public static final int ws = com.dravono.apps.android.R.string.ws;
        public static final int Pp = com.dravono.apps.android.R.string.Pp;
        public static final int vs = com.dravono.apps.android.R.string.vs;
        public static final int Z8 = com.dravono.apps.android.R.string.Z8;
        public static final int ys = com.dravono.apps.android.R.string.ys;
        public static final int ve = com.dravono.apps.android.R.string.ve;
        public static final int As = com.dravono.apps.android.R.string.As;
        public static final int Kn = com.dravono.apps.android.R.string.Kn;

        /**
         * No instances of s either; its ids are only read statically.
         */
        private s() {
        }
    }
}

package com.valsafen.android.internal.k60;

/** The chat screens' R class under its hidden name, with the strings (h.r) that the code reads; see values/eventmechat-chat-hidden.xml. */
public final class h {
    private h() {
    }

    public static final class r {
        public static final int Z1 = com.dravono.apps.android.R.string.Z1;
        public static final int Yq = com.dravono.apps.android.R.string.Yq;
        public static final int Wq = com.dravono.apps.android.R.string.Wq;

        private r() {
        }
    }
}

/*
 * Groups integer resource identifiers by kind into nested holder classes (view ids, colors,
 * strings and styles), so code refers to them by name rather than by number. The outer class and
 * every nested class have private constructors, so none is instantiated, and every member of a
 * group is a static int field that callers read directly.
 */
package com.valsafen.android.internal.resources;

/**
 * Resource identifiers of this module, grouped by resource type.
 */
public final class ResourceIds {
    /**
     * Private so the outer class serves only as a namespace for the nested groups.
     */
    private ResourceIds() {
    }

    /**
     * The fields are static but not final, so the Java compiler treats none of them as a constant.
     * Every use reads the field's current value at run time, and none of these values can serve as
     * a switch case label.
     */
    public static final class Ids {
        public static int idItemA = 2131361884;
        public static int idItemB = 2131361885;
        public static int idItemC = 2131361886;
        public static int idItemD = 2131361887;
        public static int idItemE = 2131361888;
        public static int idItemF = 2131361889;
        public static int idItemG = 2131361890;
        public static int idItemH = 2131361891;
        public static int idItemI = 2131361892;
        public static int idItemJ = 2131361893;
        public static int idItemK = 2131361894;
        public static int idItemL = 2131361895;
        public static int idItemM = 2131361896;
        public static int idItemN = 2131361897;
        public static int idItemO = 2131361898;
        public static int idItemP = 2131361899;
        public static int idItemQ = 2131361900;
        public static int idItemR = 2131361901;
        public static int idItemS = 2131361902;
        public static int idItemT = 2131361903;
        public static int idItemU = 2131361904;
        public static int idItemV = 2131361905;
        public static int idItemW = 2131361906;
        public static int idItemX = 2131361907;
        public static int idItemY = 2131361908;
        public static int idItemZ = 2131361909;
        public static int idBlockA = 2131361910;
        public static int idBlockB = 2131361911;
        public static int idBlockC = 2131361912;
        public static int idBlockD = 2131361913;
        public static int idBlockE = 2131361914;
        public static int idBlockF = 2131361915;
        public static int idBlockG = 2131362036;
        public static int idBlockH = 2131362207;
        public static int idBlockI = 2131362218;
        public static int idBlockJ = 2131362514;
        public static int idBlockK = 2131362589;
        public static int idBlockL = 2131363539;

        private Ids() {
        }
    }

    /**
     * Follows the same pattern as Ids: static, non-final int fields behind a private constructor,
     * read at run time wherever they are used.
     */
    public static final class Colors {
        public static int colorOne = 2131100578;
        public static int colorTwo = 2131100579;

        private Colors() {
        }
    }

    /**
     * Each name maps to one int. These values, like the others, are not compile-time constants, so
     * a switch over them has to use if-else comparisons instead.
     */
    public static final class Strings {
        public static int stringA = 2132017319;
        public static int stringB = 2132017320;
        public static int stringC = 2132017686;
        public static int stringD = 2132017687;
        public static int stringE = 2132017715;
        public static int stringF = 2132017878;
        public static int stringG = 2132017879;
        public static int stringH = 2132018307;
        public static int stringI = 2132018317;
        public static int stringJ = 2132018489;
        public static int stringK = 2132018490;
        public static int stringL = 2132018536;
        public static int stringM = 2132018595;
        public static int stringN = 2132018596;
        public static int stringO = 2132018603;
        public static int stringP = 2132018604;
        public static int stringQ = 2132018611;

        private Strings() {
        }
    }

    /**
     * The group has no methods, so callers read the three ints straight from the fields.
     */
    public static final class Styles {
        public static int styleA = 2132083016;
        public static int styleB = 2132083022;
        public static int styleC = 2132083023;

        private Styles() {
        }
    }

}

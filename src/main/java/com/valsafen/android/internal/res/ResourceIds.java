/*
 * Gathers integer ids into nested holder classes, one per kind, plus attribute arrays whose
 * companion constants give positions within them. Every holder, like the outer class, has only a
 * private constructor, so other classes cannot instantiate it and use it only through its static
 * fields. Those fields are public, static and not final, so they are not compile-time constants:
 * readers fetch the current value at run time, and any assignment is seen by every reader.
 */
package com.valsafen.android.internal.res;

/**
 * Resource identifiers of this module, grouped by resource type.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Attr {
        private Attr() {
        }

        /**
         * attrA's value reappears as element 3 of Styleable.styleableA.
         */
        public static int attrA = 2130968630;
        public static int attrB = 2130969205;
        /**
         * attrC to attrH hold 2130969207 to 2130969212, the same values as styleableB elements 0
         * to 5; 2130969213, styleableB element 6, falls in the gap between attrH and attrI.
         */
        public static int attrC= 2130969207;
        public static int attrD= 2130969208;
        public static int attrE= 2130969209;
        public static int attrF= 2130969210;
        public static int attrG= 2130969211;
        public static int attrH= 2130969212;
        /**
         * attrI, attrJ, attrK and attrL equal styleableC elements 6 to 9, and attrB equals element
         * 5.
         */
        public static int attrI= 2130969214;
        public static int attrJ= 2130969215;
        public static int attrK= 2130969216;
        public static int attrL= 2130970184;
    }

    public static final class Color {
        private Color() {
        }
        public static int colorA = 2131100475;
        public static int colorB = 2131100476;
        public static int colorC= 2131100506;
        public static int colorD= 2131100509;
    }

    public static final class Dimen {
        private Dimen() {
        }

        /**
         * dimenA to dimenG run one apart from 2131165309 to 2131165315, and dimenH to dimenV from
         * 2131166069 to 2131166083.
         */
        public static int dimenA = 2131165309;
        public static int dimenB = 2131165310;
        public static int dimenC = 2131165311;
        public static int dimenD= 2131165312;
        public static int dimenE = 2131165313;
        public static int dimenF= 2131165314;
        public static int dimenG= 2131165315;
        public static int dimenH= 2131166069;
        public static int dimenI= 2131166070;
        public static int dimenJ= 2131166071;
        public static int dimenK= 2131166072;
        public static int dimenL= 2131166073;
        public static int dimenM= 2131166074;
        public static int dimenN= 2131166075;
        public static int dimenO= 2131166076;
        public static int dimenP= 2131166077;
        public static int dimenQ= 2131166078;
        public static int dimenR= 2131166079;
        public static int dimenS= 2131166080;
        public static int dimenT= 2131166081;
        public static int dimenU= 2131166082;
        public static int dimenV= 2131166083;
    }

    public static final class Drawable2 {
        private Drawable2() {
        }

        /**
         * drawableA to drawableH run one apart, then the values skip 2131231581 and resume at
         * drawableI.
         */
        public static int drawableA = 2131231573;
        public static int drawableB = 2131231574;
        public static int drawableC= 2131231575;

        public static int drawableD = 2131231576;
        public static int drawableE= 2131231577;
        public static int drawableF= 2131231578;
        public static int drawableG = 2131231579;
        public static int drawableH= 2131231580;
        public static int drawableI= 2131231582;
        public static int drawableJ= 2131231583;
        public static int drawableK= 2131231584;
        public static int drawableL= 2131231585;
    }

    public static final class Id {
        private Id() {
        }

        /**
         * idAA to idAG run on from idZ, one apart up to 2131361915; from idAH the values jump and
         * no longer step by one.
         */
        public static int idAA = 2131361909;
        public static int idAB = 2131361910;
        public static int idAC = 2131361911;
        public static int idAD = 2131361912;
        public static int idAE = 2131361913;
        public static int idAF = 2131361914;

        public static int idAG = 2131361915;

        public static int idAH = 2131361992;
        public static int idAI = 2131361999;

        public static int idAJ = 2131362000;

        public static int idAK = 2131362010;
        public static int idAL= 2131362012;
        public static int idAM= 2131362054;
        public static int idAN = 2131362094;
        public static int idAO= 2131362175;
        public static int idAP= 2131362300;
        public static int idAQ= 2131362462;
        public static int idAR= 2131362529;
        public static int idAS= 2131362534;
        public static int idAT= 2131362573;
        public static int idAU= 2131362598;
        public static int idAV= 2131362662;
        public static int idAW= 2131362663;
        public static int idAX= 2131362884;
        public static int idAY = 2131362895;
        public static int idAZ = 2131362896;
        /**
         * idA to idZ hold 2131361883 to 2131361908 in letter order, though their declarations
         * alternate with idBA onward, so source order is not value order here.
         */
        public static int idA= 2131361883;
        public static int idBA= 2131362897;
        public static int idB= 2131361884;
        public static int idBB= 2131363080;
        public static int idC= 2131361885;
        public static int idBC= 2131363081;
        public static int idD= 2131361886;
        public static int idBD= 2131363289;
        public static int idE= 2131361887;
        public static int idBE= 2131363290;
        public static int idF= 2131361888;
        public static int idBF= 2131363291;
        public static int idG= 2131361889;
        public static int idBG= 2131363292;
        public static int idH= 2131361890;
        public static int idBH= 2131363296;
        public static int idI= 2131361891;
        public static int idBI= 2131363298;
        public static int idJ= 2131361892;
        public static int idBJ = 2131363299;
        public static int idK= 2131361893;
        public static int idBK = 2131363300;
        public static int idL = 2131361894;
        public static int idBL = 2131363313;
        public static int idM= 2131361895;
        public static int idBM= 2131363314;
        public static int idN= 2131361896;
        public static int idBN= 2131363362;
        public static int idO= 2131361897;
        public static int idBO= 2131363375;
        public static int idP= 2131361898;
        public static int idQ= 2131361899;
        public static int idR= 2131361900;
        public static int idS= 2131361901;
        public static int idT= 2131361902;
        public static int idU= 2131361903;
        public static int idV= 2131361904;
        public static int idW= 2131361905;
        public static int idX= 2131361906;
        public static int idY = 2131361907;
        public static int idZ = 2131361908;
    }

    public static final class Layout {
        private Layout() {
        }

        public static int layoutA = 2131427403;
    }

    public static final class Menu2 {
        private Menu2() {
        }
        /**
         * menuB to menuG run one apart from 2131558845 to 2131558850, while menuA sits apart from
         * them.
         */
        public static int menuA = 2131558462;
        public static int menuB = 2131558845;
        public static int menuC = 2131558846;

        public static int menuD = 2131558847;
        public static int menuE= 2131558848;
        public static int menuF= 2131558849;
        public static int menuG= 2131558850;
    }

    public static final class Text {
        private Text() {
        }

        public static int textA = 2132018597;
    }

    public static final class Style2 {
        private Style2() {
        }

        /**
         * styleA to styleE run one apart from 2132083237 to 2132083241, and styleF and styleG form
         * a second adjacent pair.
         */
        public static int styleA = 2132083237;
        public static int styleB = 2132083238;
        public static int styleC= 2132083239;
        public static int styleD= 2132083240;
        public static int styleE= 2132083241;
        public static int styleF= 2132083621;

        public static int styleG= 2132083622;

    }

    /**
     * Attribute arrays and the index of each attribute within its array.
     */
    public static final class Styleable {
        /**
         * Each NAME_N constant equals N and indexes the array NAME declared at the end of this
         * class; the indices are plain literals, so reordering, inserting or removing an array
         * element shifts every later position without updating them.
         */
        private Styleable() {
        }

        /**
         * Index fields with no initializer, such as styleableD_0, take Java's default 0, the first
         * position; styleableD_0 to styleableD_11 cover all twelve elements of styleableD.
         */
        public static int styleableD_0;
        public static int styleableD_1 = 1;
        public static int styleableD_2 = 2;
        public static int styleableD_3 = 3;
        public static int styleableD_4 = 4;
        public static int styleableD_5 = 5;
        public static int styleableD_6 = 6;
        public static int styleableD_7 = 7;
        public static int styleableD_8 = 8;
        public static int styleableD_9 = 9;
        public static int styleableD_10 = 10;
        public static int styleableD_11 = 11;
        /**
         * styleableE_0 and styleableE_1 cover both elements of styleableE.
         */
        public static int styleableE_0;
        public static int styleableE_1 = 1;
        /**
         * Worked example: styleableA_3 is 3, and styleableA[3] is 2130968630, the value of
         * Attr.attrA.
         */
        public static int styleableA_0;
        public static int styleableA_1 = 1;
        public static int styleableA_2 = 2;
        public static int styleableA_3 = 3;
        public static int styleableA_4 = 4;
        /**
         * styleableB_0 to styleableB_6 cover the seven elements of styleableB.
         */
        public static int styleableB_0;
        public static int styleableB_1 = 1;
        public static int styleableB_2 = 2;
        public static int styleableB_3 = 3;
        public static int styleableB_4 = 4;
        public static int styleableB_5 = 5;
        public static int styleableB_6 = 6;
        /**
         * Worked example: styleableC_5 is 5, and styleableC[5] is 2130969205, the value of
         * Attr.attrB.
         */
        public static int styleableC_0;
        public static int styleableC_1 = 1;
        public static int styleableC_2 = 2;
        public static int styleableC_3 = 3;
        public static int styleableC_4 = 4;
        public static int styleableC_5 = 5;
        public static int styleableC_6 = 6;
        public static int styleableC_7 = 7;
        public static int styleableC_8 = 8;
        public static int styleableC_9 = 9;
        /**
         * The arrays hold literal numbers rather than references to Attr fields, so assigning a
         * new value to an Attr field leaves these elements unchanged. Each array is one shared
         * mutable object, so writing an element changes it for every reader.
         */
        public static int[] styleableA = {16843173, 16843551, 16844359, 2130968630, 2130969319};
        public static int[] styleableB = {2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
                2130969213};
        public static int[] styleableC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969205, 2130969214,
                2130969215, 2130969216, 2130970184};
        /**
         * None of styleableD's twelve values equals any Attr field.
         */
        public static int[] styleableD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * styleableE shares its first value, 16843173, with the first element of styleableA.
         */
        public static int[] styleableE = {16843173, 16844052};
    }
}

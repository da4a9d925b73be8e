/*
 * Holds integer resource identifiers in nested holder classes, one per resource kind, plus
 * attribute arrays with index fields for reading them. Within each nested class every value shares
 * its top two bytes. Each field name ends with its value written in hexadecimal: id_7f0a005b holds
 * 0x7f0a005b, which is 2130706432 + 655360 + 91 = 2131361883. None of the int fields is final, so
 * the compiler cannot inline them as constants, and readers get the current value at run time.
 */
package com.valsafen.android.internal.resources2;

/**
 * Resource ids, grouped by resource type.
 */
public final class ResourceIds {

    /**
     * The private constructor leaves no way to create an instance from outside, so only the static
     * members can be used. Every nested class repeats this.
     */
    private ResourceIds() {
    }

    /**
     * The id resources.
     */
    public static final class Id {

        private Id() {
        }

        /**
         * Values rise by one from 0x7f0a005b to 0x7f0a007b, which is 33 fields running from
         * 2131361883 to 2131361915.
         */
        public static int id_7f0a005b = 2131361883;
        public static int id_7f0a005c = 2131361884;
        public static int id_7f0a005d = 2131361885;
        public static int id_7f0a005e = 2131361886;
        public static int id_7f0a005f = 2131361887;
        public static int id_7f0a0060 = 2131361888;
        public static int id_7f0a0061 = 2131361889;
        public static int id_7f0a0062 = 2131361890;
        public static int id_7f0a0063 = 2131361891;
        public static int id_7f0a0064 = 2131361892;
        public static int id_7f0a0065 = 2131361893;
        public static int id_7f0a0066 = 2131361894;
        public static int id_7f0a0067 = 2131361895;
        public static int id_7f0a0068 = 2131361896;
        public static int id_7f0a0069 = 2131361897;
        public static int id_7f0a006a = 2131361898;
        public static int id_7f0a006b = 2131361899;
        public static int id_7f0a006c = 2131361900;
        public static int id_7f0a006d = 2131361901;
        public static int id_7f0a006e = 2131361902;
        public static int id_7f0a006f = 2131361903;
        public static int id_7f0a0070 = 2131361904;
        public static int id_7f0a0071 = 2131361905;
        public static int id_7f0a0072 = 2131361906;
        public static int id_7f0a0073 = 2131361907;
        public static int id_7f0a0074 = 2131361908;
        public static int id_7f0a0075 = 2131361909;
        public static int id_7f0a0076 = 2131361910;
        public static int id_7f0a0077 = 2131361911;
        public static int id_7f0a0078 = 2131361912;
        public static int id_7f0a0079 = 2131361913;
        public static int id_7f0a007a = 2131361914;
        public static int id_7f0a007b = 2131361915;
        /**
         * The consecutive run ends here. The next value is 0x7f0a00c8 = 2131361792 + 200 =
         * 2131361992, and from this point on neighbouring ids can be far apart.
         */
        public static int id_7f0a00c8 = 2131361992;
        public static int id_7f0a00cf = 2131361999;
        public static int id_7f0a00d0 = 2131362000;
        public static int id_7f0a00da = 2131362010;
        public static int id_7f0a00dc = 2131362012;
        public static int id_7f0a0106 = 2131362054;
        public static int id_7f0a012e = 2131362094;
        public static int id_7f0a017f = 2131362175;
        public static int id_7f0a01fc = 2131362300;
        public static int id_7f0a029e = 2131362462;
        public static int id_7f0a02e1 = 2131362529;
        public static int id_7f0a02e6 = 2131362534;
        public static int id_7f0a030d = 2131362573;
        public static int id_7f0a0326 = 2131362598;
        public static int id_7f0a0366 = 2131362662;
        public static int id_7f0a0367 = 2131362663;
        public static int id_7f0a0444 = 2131362884;
        public static int id_7f0a044f = 2131362895;
        public static int id_7f0a0450 = 2131362896;
        public static int id_7f0a0451 = 2131362897;
        public static int id_7f0a0508 = 2131363080;
        public static int id_7f0a0509 = 2131363081;
        public static int id_7f0a05d9 = 2131363289;
        public static int id_7f0a05da = 2131363290;
        public static int id_7f0a05db = 2131363291;
        public static int id_7f0a05dc = 2131363292;
        public static int id_7f0a05e0 = 2131363296;
        public static int id_7f0a05e2 = 2131363298;
        public static int id_7f0a05e3 = 2131363299;
        public static int id_7f0a05e4 = 2131363300;
        public static int id_7f0a05f1 = 2131363313;
        public static int id_7f0a05f2 = 2131363314;
        public static int id_7f0a0622 = 2131363362;
        public static int id_7f0a062f = 2131363375;
    }

    /**
     * The drawable resources.
     */
    public static final class Drawable2 {

        private Drawable2() {
        }

        /**
         * Here 0x7f080355 = 2131230720 + 853 = 2131231573. Values rise by one except that
         * 0x7f08035d is absent, so 2131231580 is followed by 2131231582.
         */
        public static int drawable_7f080355 = 2131231573;
        public static int drawable_7f080356 = 2131231574;
        public static int drawable_7f080357 = 2131231575;
        public static int drawable_7f080358 = 2131231576;
        public static int drawable_7f080359 = 2131231577;
        public static int drawable_7f08035a = 2131231578;
        public static int drawable_7f08035b = 2131231579;
        public static int drawable_7f08035c = 2131231580;
        public static int drawable_7f08035e = 2131231582;
        public static int drawable_7f08035f = 2131231583;
        public static int drawable_7f080360 = 2131231584;
        public static int drawable_7f080361 = 2131231585;
    }

    /**
     * The string resources.
     */
    public static final class StringRes {

        private StringRes() {
        }

        /**
         * The only string id: 0x7f1405a5 = 2132017152 + 1445 = 2132018597.
         */
        public static int string_7f1405a5 = 2132018597;
    }

    /**
     * The dimension resources.
     */
    public static final class Dimen {

        private Dimen() {
        }

        /**
         * There are two consecutive runs. The first is 0x7f07007d to 0x7f070083, seven fields
         * starting at 2131165184 + 125 = 2131165309. The second is 0x7f070375 to 0x7f070383,
         * fifteen fields from 2131166069 to 2131166083.
         */
        public static int dimen_7f07007d = 2131165309;
        public static int dimen_7f07007e = 2131165310;
        public static int dimen_7f07007f = 2131165311;
        public static int dimen_7f070080 = 2131165312;
        public static int dimen_7f070081 = 2131165313;
        public static int dimen_7f070082 = 2131165314;
        public static int dimen_7f070083 = 2131165315;
        public static int dimen_7f070375 = 2131166069;
        public static int dimen_7f070376 = 2131166070;
        public static int dimen_7f070377 = 2131166071;
        public static int dimen_7f070378 = 2131166072;
        public static int dimen_7f070379 = 2131166073;
        public static int dimen_7f07037a = 2131166074;
        public static int dimen_7f07037b = 2131166075;
        public static int dimen_7f07037c = 2131166076;
        public static int dimen_7f07037d = 2131166077;
        public static int dimen_7f07037e = 2131166078;
        public static int dimen_7f07037f = 2131166079;
        public static int dimen_7f070380 = 2131166080;
        public static int dimen_7f070381 = 2131166081;
        public static int dimen_7f070382 = 2131166082;
        public static int dimen_7f070383 = 2131166083;
    }


    /**
     * The color resources.
     */
    public static final class Color {

        private Color() {
        }

        /**
         * Here 0x7f06033b = 2131099648 + 827 = 2131100475. Only the first two color values are
         * adjacent.
         */
        public static int color_7f06033b = 2131100475;
        public static int color_7f06033c = 2131100476;
        public static int color_7f06035a = 2131100506;
        public static int color_7f06035d = 2131100509;

    }

    /**
     * The layout resources.
     */
    public static final class Layout {

        private Layout() {
        }

        /**
         * The only layout id: 0x7f0b004b = 2131427328 + 75 = 2131427403.
         */
        public static int layout_7f0b004b = 2131427403;
    }

    /**
     * The raw resources.
     */
    public static final class Raw {

        private Raw() {
        }

        /**
         * One lone value, 0x7f0d003e = 2131558400 + 62, is followed by six consecutive values from
         * 0x7f0d01bd to 0x7f0d01c2.
         */
        public static int raw_7f0d003e = 2131558462;
        public static int raw_7f0d01bd = 2131558845;
        public static int raw_7f0d01be = 2131558846;
        public static int raw_7f0d01bf = 2131558847;
        public static int raw_7f0d01c0 = 2131558848;
        public static int raw_7f0d01c1 = 2131558849;
        public static int raw_7f0d01c2 = 2131558850;
    }

    /**
     * The style resources.
     */
    public static final class Style2 {

        private Style2() {
        }

        /**
         * Here 0x7f150225 = 2132082688 + 549 = 2132083237. There are two runs, five values from
         * 0x7f150225 to 0x7f150229 and two from 0x7f1503a5 to 0x7f1503a6.
         */
        public static int style_7f150225 = 2132083237;
        public static int style_7f150226 = 2132083238;
        public static int style_7f150227 = 2132083239;
        public static int style_7f150228 = 2132083240;
        public static int style_7f150229 = 2132083241;
        public static int style_7f1503a5 = 2132083621;
        public static int style_7f1503a6 = 2132083622;
    }

    /**
     * The attribute resources.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Every value here also appears inside a Styleable array below. For example, 0x7f040036 =
         * 2130968576 + 54 = 2130968630 is entry 3 of styleable_7f0402e7.
         */
        public static int attr_7f040036 = 2130968630;
        public static int attr_7f040275 = 2130969205;
        public static int attr_7f040277 = 2130969207;
        public static int attr_7f040278 = 2130969208;
        public static int attr_7f040279 = 2130969209;
        public static int attr_7f04027a = 2130969210;
        public static int attr_7f04027b = 2130969211;
        public static int attr_7f04027c = 2130969212;
        public static int attr_7f04027e = 2130969214;
        public static int attr_7f04027f = 2130969215;
        public static int attr_7f040280 = 2130969216;
        public static int attr_7f040590 = 2130970000;
        public static int attr_7f040648 = 2130970184;
    }

    /**
     * Attribute arrays, each followed by the indices of its entries.
     */
    public static final class Styleable {

        private Styleable() {
        }

        /**
         * Each int[] lists its values in ascending order, and its name is the hexadecimal form of
         * its last, largest entry: 2130969319 = 0x7f0402e7. The int fields named after an array,
         * with a numeric suffix, hold plain positions into that array; styleable_7f0402e7_3 = 3
         * selects 2130968630. Nothing links a position to its entry, so inserting or reordering
         * entries means renumbering these fields by hand.
         */
        public static int[] styleable_7f0402e7 = {16843173, 16843551, 16844359, 2130968630, 2130969319};
        /**
         * Every field ending in _0 has no initialiser. Java gives it the default 0, which selects
         * the array's first entry, here 16843173.
         */
        public static int styleable_7f0402e7_0;
        public static int styleable_7f0402e7_1 = 1;
        public static int styleable_7f0402e7_2 = 2;
        public static int styleable_7f0402e7_3 = 3;
        public static int styleable_7f0402e7_4 = 4;
        /**
         * The array holds seven consecutive values, 0x7f040277 to 0x7f04027d. The first six equal
         * attr_7f040277 through attr_7f04027c, and index 6 selects 2130969213, the value named by
         * the array itself.
         */
        public static int[] styleable_7f04027d = {2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213};
        public static int styleable_7f04027d_0;
        public static int styleable_7f04027d_1 = 1;
        public static int styleable_7f04027d_2 = 2;
        public static int styleable_7f04027d_3 = 3;
        public static int styleable_7f04027d_4 = 4;
        public static int styleable_7f04027d_5 = 5;
        public static int styleable_7f04027d_6 = 6;
        /**
         * The array has ten entries. Indices 5 to 9 select values equal to Attr fields:
         * styleable_7f040648_5 gives 2130969205 = attr_7f040275, and styleable_7f040648_9 gives
         * 2130970184 = attr_7f040648.
         */
        public static int[] styleable_7f040648 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969205, 2130969214, 2130969215,
                2130969216, 2130970184};
        public static int styleable_7f040648_0;
        public static int styleable_7f040648_1 = 1;
        public static int styleable_7f040648_2 = 2;
        public static int styleable_7f040648_3 = 3;
        public static int styleable_7f040648_4 = 4;
        public static int styleable_7f040648_5 = 5;
        public static int styleable_7f040648_6 = 6;
        public static int styleable_7f040648_7 = 7;
        public static int styleable_7f040648_8 = 8;
        public static int styleable_7f040648_9 = 9;
        /**
         * The array has twelve entries, all below 0x7f000000 = 2130706432, with indices 0 to 11.
         * Its name 0x01010513 = 16842752 + 1299 = 16844051 matches its last entry.
         */
        public static int[] styleable_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int styleable_01010513_0;
        public static int styleable_01010513_1 = 1;
        public static int styleable_01010513_2 = 2;
        public static int styleable_01010513_3 = 3;
        public static int styleable_01010513_4 = 4;
        public static int styleable_01010513_5 = 5;
        public static int styleable_01010513_6 = 6;
        public static int styleable_01010513_7 = 7;
        public static int styleable_01010513_8 = 8;
        public static int styleable_01010513_9 = 9;
        public static int styleable_01010513_10 = 10;
        public static int styleable_01010513_11 = 11;
        /**
         * The array has two entries. The first, 16843173, also opens styleable_7f0402e7, and the
         * name 0x01010514 = 16844052 matches the second.
         */
        public static int[] styleable_01010514 = {16843173, 16844052};
        public static int styleable_01010514_0;
        public static int styleable_01010514_1 = 1;
        /**
         * The array's single entry equals attr_7f040590, which is 2130968576 + 1424 = 2130970000.
         * Its index field is again the default 0.
         */
        public static int[] styleable_7f040590 = {2130970000};
        public static int styleable_7f040590_0;
    }
}

/*
 * Holds integer ids as static final int fields in nested holder classes, with no methods and no
 * mutable state. Each field name spells its own value in hex after the res_ prefix. Every id in
 * one holder shares the same second byte: 0x03 in Array, 0x06 in Bool, 0x08 in Drawable, 0x0c in
 * Id, 0x0e in Drawable2, 0x10 in String and 0x11 in Style. Some fields get a literal initializer
 * and others are blank finals set by a static block, and this changes when and how callers see the
 * value. Callers only read the fields, and nothing here calls anything else.
 */
package app.resources2;

/** Resource ids; each field name carries the hex id it holds. */
public final class R2 {

    /**
     * Holder for the ids whose hex spelling starts with 7f03. Both fields carry literal
     * initializers, so they are compile-time constants. javac copies these numbers into every
     * class that reads them, so a class compiled earlier keeps the old number after a value here
     * is edited, until that class is compiled again.
     */
    public static final class Array {
        /**
         * Worked check of the name-to-value rule: 0x7f030000 = 0x7f000000 (2130706432) + 0x030000
         * (196608) = 2130903040, which is the literal given here.
         */
        public static final int res_7f030000 = 2130903040;
        /**
         * Same base as the field above plus 0x0b, which is 11, so 2130903040 + 11 = 2130903051.
         * Nothing in the language ties a field name to its value, so the two must be kept in step
         * by hand whenever either is edited.
         */
        public static final int res_7f03000b = 2130903051;
    }

    /**
     * Single-entry holder for the 7f06 ids. Like Array it uses only literal initializers, and the
     * Java rules say that reading a constant variable does not start initialization of the class
     * that declares it.
     */
    public static final class Bool {
        /**
         * 0x7f060000 is 2130706432 + 393216 = 2131099648, and the low part 0x3f adds 63, which
         * gives the 2131099711 stored here.
         */
        public static final int res_7f06003f = 2131099711;
    }

    /**
     * Holder for the 7f08 ids. Its one field is a blank final, so unlike the fields in Array and
     * Bool it is not a constant expression. Callers read it at run time, it cannot be used as a
     * switch case label or an annotation element value, and the first read initializes this nested
     * class.
     */
    public static final class Drawable {
        /**
         * Declared without a value. Java's definite-assignment rules require the static block
         * below to assign it exactly once, so removing that assignment or adding a second one is a
         * compile error.
         */
        public static final int res_7f0800d3;

        static {
            // 0x7f080000 is 2131230720 and 0xd3 adds 211, so the value is 2131230931. The
            // assignment runs once, when Drawable is initialized, and that happens separately from
            // R2 and from its other nested classes.
            res_7f0800d3 = 2131230931;
        }
    }

    /**
     * Holder for the 7f0c ids, built the same way as Drawable: one blank final plus a static
     * block, so its value reaches callers at run time and is not copied in when they are compiled.
     */
    public static final class Id {
        public static final int res_7f0c00ed;

        static {
            // Trace: 0x7f0c0000 = 2130706432 + 786432 = 2131492864, and adding 0xed (237) gives
            // 2131493101.
            res_7f0c00ed = 2131493101;
        }
    }

    /**
     * Holder for the 7f0e ids that mixes both styles: three blank finals set in the static block
     * and one field with a literal initializer. Only res_7f0e0002 is therefore a compile-time
     * constant, so it is the only one of the four that can appear in a switch label. It is also
     * the only one whose number is copied into callers when they are compiled.
     */
    public static final class Drawable2 {
        /**
         * The four ids here run from 0x7f0e0000 through 0x7f0e0003 with no gap, and their decimal
         * values run from 2131623936 upward in steps of one, so in this holder the declaration
         * order matches the numeric order.
         */
        public static final int res_7f0e0000;
        public static final int res_7f0e0001;
        /**
         * 0x7f0e0000 is 2130706432 + 917504 = 2131623936, so the low part 0x0002 gives 2131623938.
         * Because the value is given inline, this field must not also be assigned in the static
         * block: a final field that already has an initializer cannot be assigned again.
         */
        public static final int res_7f0e0002 = 2131623938;
        /**
         * Assigned last in the static block below. Every statement there stores a plain literal,
         * so the order of those statements does not change any value.
         */
        public static final int res_7f0e0003;

        static {
            // Static initializer for Drawable2. It runs once, on first active use of this nested
            // class, and sets the three blank finals to the base 2131623936 plus 0, 1 and 3.
            res_7f0e0000 = 2131623936;
            res_7f0e0001 = 2131623937;
            res_7f0e0003 = 2131623939;
        }
    }

    /**
     * Holder for the 7f10 ids and by far the largest group. Because this nested class is named
     * String, the simple name String inside R2 and its nested classes means this holder, not
     * java.lang.String. Any code added here that needs text must therefore write java.lang.String
     * in full. The annotation value "all" asks tools to suppress every warning kind they recognise
     * for this class.
     */
    @SuppressWarnings("all") public static final class String {

        /**
         * The declarations are not in numeric order: this first one is 0x35, while 0x7f100000
         * appears much further down. Trace for this one: 0x7f100000 is 2131755008 and 0x35 adds
         * 53, giving 2131755061.
         */
        public static final int res_7f100035 = 2131755061;
        /**
         * Blank final whose value comes from the static block at the end of this class: 2131755008
         * + 0x79 (121) = 2131755129. Fields like this one are read at run time and need the class
         * initializer. The literal-initialized fields beside them are copied into callers when
         * those callers are compiled.
         */
        public static final int res_7f100079;
        public static final int res_7f1000af = 2131755183;
        public static final int res_7f1000e6 = 2131755238;
        public static final int res_7f10011c = 2131755292;
        public static final int res_7f1001b6 = 2131755446;
        /**
         * Another blank final. 0x1f8 is 256 + 240 + 8 = 504, so the static block sets it to
         * 2131755008 + 504 = 2131755512.
         */
        public static final int res_7f1001f8;
        public static final int res_7f100235 = 2131755573;
        /**
         * Upper stretch of the range: 0x3cb is 3*256 + 12*16 + 11 = 971, and 2131755008 + 971 =
         * 2131755979.
         */
        public static final int res_7f1003cb = 2131755979;
        public static final int res_7f100406 = 2131756038;
        public static final int res_7f100036 = 2131755062;
        public static final int res_7f10007a;
        public static final int res_7f1000b0 = 2131755184;
        public static final int res_7f1000e7 = 2131755239;
        public static final int res_7f10011d = 2131755293;
        public static final int res_7f1001b7 = 2131755447;
        public static final int res_7f1001f9;
        public static final int res_7f100236 = 2131755574;
        public static final int res_7f1003cc = 2131755980;
        public static final int res_7f100407 = 2131756039;
        public static final int res_7f100037 = 2131755063;
        public static final int res_7f10007b;
        public static final int res_7f1000b1;
        public static final int res_7f1000e8 = 2131755240;
        public static final int res_7f10011e = 2131755294;
        public static final int res_7f1001c2;
        public static final int res_7f1001fa;
        public static final int res_7f100237 = 2131755575;
        public static final int res_7f1003cd = 2131755981;
        public static final int res_7f100408 = 2131756040;
        public static final int res_7f100038 = 2131755064;
        /**
         * Blank final set by the static block to 2131755132, which is the base plus 0x7c (124).
         */
        public static final int res_7f10007c;
        public static final int res_7f1000b2 = 2131755186;
        public static final int res_7f1000e9 = 2131755241;
        public static final int res_7f10011f = 2131755295;
        public static final int res_7f1001c3 = 2131755459;
        public static final int res_7f1001fb = 2131755515;
        public static final int res_7f100238 = 2131755576;
        public static final int res_7f1003ce = 2131755982;
        public static final int res_7f100409 = 2131756041;
        public static final int res_7f100039 = 2131755065;
        public static final int res_7f10007d;
        public static final int res_7f1000b3 = 2131755187;
        public static final int res_7f1000ea = 2131755242;
        public static final int res_7f100120 = 2131755296;
        public static final int res_7f1001c4 = 2131755460;
        public static final int res_7f1001fc = 2131755516;
        public static final int res_7f100239 = 2131755577;
        public static final int res_7f1003cf;
        /**
         * Assigned in the static block to 2131756042, which is the base plus 0x40a (1024 + 10 =
         * 1034).
         */
        public static final int res_7f10040a;
        /**
         * The ids are not consecutive: in this column the name after 0x39 on the row above is
         * 0x3d. 0x3d is 61, and 2131755008 + 61 = 2131755069.
         */
        public static final int res_7f10003d = 2131755069;
        public static final int res_7f10007e = 2131755134;
        public static final int res_7f1000b4 = 2131755188;
        public static final int res_7f1000eb = 2131755243;
        public static final int res_7f100121 = 2131755297;
        public static final int res_7f1001c5 = 2131755461;
        public static final int res_7f1001fd = 2131755517;
        public static final int res_7f10023a = 2131755578;
        public static final int res_7f1003d0;
        /**
         * 0x411 is 1041, so the block assigns 2131755008 + 1041 = 2131756049. In this column the
         * name before it is 0x40a, another jump in the numbering.
         */
        public static final int res_7f100411;
        public static final int res_7f10003e = 2131755070;
        public static final int res_7f10007f = 2131755135;
        public static final int res_7f1000b5 = 2131755189;
        public static final int res_7f1000ec = 2131755244;
        public static final int res_7f100122 = 2131755298;
        public static final int res_7f1001c6 = 2131755462;
        public static final int res_7f1001fe = 2131755518;
        public static final int res_7f10023b = 2131755579;
        public static final int res_7f1003d1;
        public static final int res_7f100412;
        public static final int res_7f10003f = 2131755071;
        public static final int res_7f100080 = 2131755136;
        public static final int res_7f1000b6 = 2131755190;
        public static final int res_7f1000ed = 2131755245;
        public static final int res_7f100123 = 2131755299;
        public static final int res_7f1001c7 = 2131755463;
        public static final int res_7f1001ff = 2131755519;
        public static final int res_7f10023c = 2131755580;
        public static final int res_7f1003d2;
        public static final int res_7f100413;
        /**
         * Blank final set to 2131755072 in the static block. 0x40 is 64, one more than 0x3f on the
         * row above, and that field's literal 2131755071 shows the step of one.
         */
        public static final int res_7f100040;
        public static final int res_7f100081 = 2131755137;
        public static final int res_7f1000b7 = 2131755191;
        public static final int res_7f1000ee = 2131755246;
        public static final int res_7f100124 = 2131755300;
        public static final int res_7f1001c8;
        public static final int res_7f100200 = 2131755520;
        public static final int res_7f10023d;
        public static final int res_7f1003d3;
        public static final int res_7f100414 = 2131756052;
        public static final int res_7f100042 = 2131755074;
        public static final int res_7f100082 = 2131755138;
        /**
         * 0xb8 is 184, so the static block stores 2131755192 here. It falls between the literals
         * of 0xb7 (2131755191) and 0xb9 (2131755193).
         */
        public static final int res_7f1000b8;
        public static final int res_7f1000ef = 2131755247;
        public static final int res_7f100125 = 2131755301;
        public static final int res_7f1001c9;
        public static final int res_7f100201 = 2131755521;
        public static final int res_7f10023e = 2131755582;
        public static final int res_7f1003d4;
        public static final int res_7f100415 = 2131756053;
        public static final int res_7f100044;
        public static final int res_7f100083 = 2131755139;
        public static final int res_7f1000b9 = 2131755193;
        public static final int res_7f1000f0 = 2131755248;
        public static final int res_7f100126 = 2131755302;
        public static final int res_7f1001ca;
        public static final int res_7f100202 = 2131755522;
        public static final int res_7f10023f = 2131755583;
        public static final int res_7f1003d5;
        public static final int res_7f100416 = 2131756054;
        public static final int res_7f100045 = 2131755077;
        public static final int res_7f100084 = 2131755140;
        /**
         * Literal check: 0xbc is 188, and 2131755008 + 188 = 2131755196. A field given a literal
         * like this one is copied into its callers, so after an edit every class that reads it has
         * to be compiled again.
         */
        public static final int res_7f1000bc = 2131755196;
        public static final int res_7f1000f1 = 2131755249;
        public static final int res_7f100127 = 2131755303;
        public static final int res_7f1001cb;
        public static final int res_7f100203;
        public static final int res_7f100240;
        public static final int res_7f1003d6;
        public static final int res_7f100417 = 2131756055;
        public static final int res_7f100046 = 2131755078;
        public static final int res_7f100085 = 2131755141;
        public static final int res_7f1000bd = 2131755197;
        public static final int res_7f1000f2 = 2131755250;
        public static final int res_7f100128 = 2131755304;
        public static final int res_7f1001cc;
        public static final int res_7f100204;
        public static final int res_7f100241;
        public static final int res_7f1003d7;
        public static final int res_7f100418 = 2131756056;
        public static final int res_7f100047 = 2131755079;
        public static final int res_7f100086 = 2131755142;
        public static final int res_7f1000be = 2131755198;
        public static final int res_7f1000f3 = 2131755251;
        public static final int res_7f100129 = 2131755305;
        public static final int res_7f1001cd = 2131755469;
        public static final int res_7f100205 = 2131755525;
        public static final int res_7f100242;
        public static final int res_7f1003d8;
        public static final int res_7f100419 = 2131756057;
        public static final int res_7f100048 = 2131755080;
        public static final int res_7f100087 = 2131755143;
        public static final int res_7f1000bf = 2131755199;
        public static final int res_7f1000f4 = 2131755252;
        public static final int res_7f10012a = 2131755306;
        public static final int res_7f1001ce = 2131755470;
        public static final int res_7f100206 = 2131755526;
        /**
         * 0x243 is 512 + 64 + 3 = 579, so the static block gives this field 2131755587.
         */
        public static final int res_7f100243;
        public static final int res_7f1003d9;
        public static final int res_7f10041a = 2131756058;
        public static final int res_7f100049 = 2131755081;
        public static final int res_7f100088 = 2131755144;
        public static final int res_7f1000c0 = 2131755200;
        public static final int res_7f1000f5 = 2131755253;
        public static final int res_7f10012b = 2131755307;
        public static final int res_7f1001cf = 2131755471;
        public static final int res_7f100207 = 2131755527;
        public static final int res_7f100244;
        public static final int res_7f1003da;
        public static final int res_7f10041b = 2131756059;
        public static final int res_7f10004a = 2131755082;
        public static final int res_7f100089 = 2131755145;
        public static final int res_7f1000c1 = 2131755201;
        public static final int res_7f1000f6 = 2131755254;
        public static final int res_7f10012c = 2131755308;
        public static final int res_7f1001d0 = 2131755472;
        public static final int res_7f100208;
        public static final int res_7f100245;
        public static final int res_7f1003db;
        public static final int res_7f10041c = 2131756060;
        public static final int res_7f10004b = 2131755083;
        public static final int res_7f10008a = 2131755146;
        public static final int res_7f1000c2;
        public static final int res_7f1000f7 = 2131755255;
        public static final int res_7f10012d = 2131755309;
        public static final int res_7f1001d1 = 2131755473;
        public static final int res_7f100210 = 2131755536;
        public static final int res_7f100246;
        public static final int res_7f1003dc;
        public static final int res_7f10041d = 2131756061;
        public static final int res_7f10004c = 2131755084;
        public static final int res_7f10008b = 2131755147;
        public static final int res_7f1000c3 = 2131755203;
        public static final int res_7f1000f8 = 2131755256;
        /**
         * 0x130 is 304, giving 2131755312. The name before it in this column is 0x12d.
         */
        public static final int res_7f100130 = 2131755312;
        public static final int res_7f1001d3 = 2131755475;
        public static final int res_7f100211 = 2131755537;
        public static final int res_7f100247 = 2131755591;
        public static final int res_7f1003dd;
        public static final int res_7f10041e;
        public static final int res_7f10004d = 2131755085;
        public static final int res_7f10008c = 2131755148;
        public static final int res_7f1000c4;
        public static final int res_7f1000f9 = 2131755257;
        public static final int res_7f100131 = 2131755313;
        public static final int res_7f1001d4 = 2131755476;
        public static final int res_7f100212;
        public static final int res_7f100248 = 2131755592;
        public static final int res_7f1003de;
        public static final int res_7f10041f = 2131756063;
        public static final int res_7f10004e = 2131755086;
        public static final int res_7f10008f = 2131755151;
        public static final int res_7f1000c5 = 2131755205;
        public static final int res_7f1000fa = 2131755258;
        public static final int res_7f100132 = 2131755314;
        public static final int res_7f1001d5;
        public static final int res_7f100213 = 2131755539;
        public static final int res_7f100249 = 2131755593;
        public static final int res_7f1003df;
        /**
         * 0x420 is 1056, and 2131755008 + 1056 = 2131756064. This is one above the 2131756063
         * given to 0x41f in the same column.
         */
        public static final int res_7f100420 = 2131756064;
        public static final int res_7f10004f = 2131755087;
        public static final int res_7f100090;
        public static final int res_7f1000c6 = 2131755206;
        public static final int res_7f1000fb = 2131755259;
        public static final int res_7f100133 = 2131755315;
        public static final int res_7f1001d6 = 2131755478;
        public static final int res_7f100214 = 2131755540;
        public static final int res_7f10024a = 2131755594;
        public static final int res_7f1003e0 = 2131756000;
        public static final int res_7f100421 = 2131756065;
        public static final int res_7f100050 = 2131755088;
        public static final int res_7f100091 = 2131755153;
        public static final int res_7f1000c7;
        public static final int res_7f1000fc = 2131755260;
        public static final int res_7f100134 = 2131755316;
        public static final int res_7f1001d7;
        public static final int res_7f100215 = 2131755541;
        public static final int res_7f10024b = 2131755595;
        public static final int res_7f1003e1;
        public static final int res_7f100422;
        public static final int res_7f100051 = 2131755089;
        public static final int res_7f100092 = 2131755154;
        public static final int res_7f1000c8 = 2131755208;
        public static final int res_7f1000fd = 2131755261;
        public static final int res_7f100135;
        public static final int res_7f1001d8 = 2131755480;
        public static final int res_7f100216 = 2131755542;
        public static final int res_7f10024c;
        public static final int res_7f1003e2;
        public static final int res_7f100423;
        public static final int res_7f100052 = 2131755090;
        public static final int res_7f100093 = 2131755155;
        public static final int res_7f1000c9 = 2131755209;
        public static final int res_7f1000fe = 2131755262;
        public static final int res_7f100136;
        public static final int res_7f1001d9;
        public static final int res_7f100217;
        public static final int res_7f10024d;
        public static final int res_7f1003e3;
        public static final int res_7f100424;
        public static final int res_7f100053 = 2131755091;
        public static final int res_7f100094 = 2131755156;
        public static final int res_7f1000ca;
        public static final int res_7f1000ff = 2131755263;
        public static final int res_7f100137;
        public static final int res_7f1001da = 2131755482;
        public static final int res_7f100218 = 2131755544;
        public static final int res_7f10024e = 2131755598;
        public static final int res_7f1003e4;
        public static final int res_7f100425;
        /**
         * Lowest id in the String holder is 0x7f100000 itself. Its low part adds nothing, so its
         * value is the base 2131755008 that every other entry here is counted from.
         */
        public static final int res_7f100000 = 2131755008;
        public static final int res_7f100054 = 2131755092;
        public static final int res_7f100095 = 2131755157;
        public static final int res_7f1000cb = 2131755211;
        public static final int res_7f100100 = 2131755264;
        public static final int res_7f100138 = 2131755320;
        public static final int res_7f1001db = 2131755483;
        public static final int res_7f100219 = 2131755545;
        public static final int res_7f10024f = 2131755599;
        public static final int res_7f1003e5;
        public static final int res_7f100426 = 2131756070;
        public static final int res_7f100001 = 2131755009;
        public static final int res_7f100055 = 2131755093;
        public static final int res_7f100096 = 2131755158;
        public static final int res_7f1000cc = 2131755212;
        public static final int res_7f100101 = 2131755265;
        public static final int res_7f100139 = 2131755321;
        public static final int res_7f1001dc = 2131755484;
        public static final int res_7f10021a = 2131755546;
        public static final int res_7f100251 = 2131755601;
        public static final int res_7f1003e6;
        public static final int res_7f100427 = 2131756071;
        public static final int res_7f100002 = 2131755010;
        public static final int res_7f100056 = 2131755094;
        public static final int res_7f100097 = 2131755159;
        public static final int res_7f1000ce = 2131755214;
        public static final int res_7f100102 = 2131755266;
        public static final int res_7f10013a = 2131755322;
        /**
         * Blank final: 0x1dd is 256 + 208 + 13 = 477, so the block sets 2131755485.
         */
        public static final int res_7f1001dd;
        public static final int res_7f10021b = 2131755547;
        public static final int res_7f100252 = 2131755602;
        public static final int res_7f1003e7 = 2131756007;
        public static final int res_7f100428 = 2131756072;
        public static final int res_7f100003 = 2131755011;
        public static final int res_7f100057 = 2131755095;
        public static final int res_7f100098 = 2131755160;
        public static final int res_7f1000cf = 2131755215;
        public static final int res_7f100103 = 2131755267;
        public static final int res_7f10013b = 2131755323;
        public static final int res_7f1001de = 2131755486;
        public static final int res_7f10021c = 2131755548;
        public static final int res_7f100253 = 2131755603;
        public static final int res_7f1003e9;
        public static final int res_7f100429 = 2131756073;
        public static final int res_7f100004 = 2131755012;
        public static final int res_7f100058 = 2131755096;
        public static final int res_7f100099 = 2131755161;
        public static final int res_7f1000d0 = 2131755216;
        public static final int res_7f100104 = 2131755268;
        public static final int res_7f10013c;
        public static final int res_7f1001df;
        public static final int res_7f10021d;
        public static final int res_7f100254 = 2131755604;
        public static final int res_7f1003ea = 2131756010;
        public static final int res_7f10042a = 2131756074;
        public static final int res_7f100005 = 2131755013;
        public static final int res_7f100059 = 2131755097;
        public static final int res_7f10009a = 2131755162;
        public static final int res_7f1000d1 = 2131755217;
        public static final int res_7f100105 = 2131755269;
        public static final int res_7f10013d = 2131755325;
        public static final int res_7f1001e0;
        public static final int res_7f10021e = 2131755550;
        public static final int res_7f100255 = 2131755605;
        public static final int res_7f1003ee = 2131756014;
        public static final int res_7f10042b = 2131756075;
        public static final int res_7f100006 = 2131755014;
        public static final int res_7f10005a = 2131755098;
        public static final int res_7f10009b = 2131755163;
        public static final int res_7f1000d2 = 2131755218;
        public static final int res_7f100106 = 2131755270;
        public static final int res_7f10013e = 2131755326;
        public static final int res_7f1001e1 = 2131755489;
        public static final int res_7f10021f = 2131755551;
        public static final int res_7f100257 = 2131755607;
        public static final int res_7f1003ef = 2131756015;
        public static final int res_7f10042c = 2131756076;
        public static final int res_7f100007 = 2131755015;
        public static final int res_7f10005f;
        public static final int res_7f10009c = 2131755164;
        public static final int res_7f1000d3 = 2131755219;
        public static final int res_7f100107 = 2131755271;
        public static final int res_7f10013f = 2131755327;
        public static final int res_7f1001e2 = 2131755490;
        public static final int res_7f100220 = 2131755552;
        public static final int res_7f100258 = 2131755608;
        public static final int res_7f1003f0 = 2131756016;
        public static final int res_7f10042d = 2131756077;
        public static final int res_7f100008 = 2131755016;
        public static final int res_7f100060 = 2131755104;
        public static final int res_7f10009d = 2131755165;
        public static final int res_7f1000d4 = 2131755220;
        public static final int res_7f100108 = 2131755272;
        public static final int res_7f100140 = 2131755328;
        public static final int res_7f1001e3;
        public static final int res_7f100221 = 2131755553;
        public static final int res_7f100259 = 2131755609;
        public static final int res_7f1003f2 = 2131756018;
        public static final int res_7f10042e = 2131756078;
        public static final int res_7f100009 = 2131755017;
        public static final int res_7f100061 = 2131755105;
        public static final int res_7f10009e = 2131755166;
        public static final int res_7f1000d5 = 2131755221;
        public static final int res_7f100109 = 2131755273;
        /**
         * 0x145 is 325, so this blank final becomes 2131755333. The name before it in this column
         * is 0x140, with literal 2131755328.
         */
        public static final int res_7f100145;
        public static final int res_7f1001e4 = 2131755492;
        public static final int res_7f100222 = 2131755554;
        public static final int res_7f10025a = 2131755610;
        public static final int res_7f1003f3 = 2131756019;
        public static final int res_7f10042f = 2131756079;
        public static final int res_7f10000a = 2131755018;
        public static final int res_7f100062 = 2131755106;
        public static final int res_7f10009f = 2131755167;
        public static final int res_7f1000d6 = 2131755222;
        public static final int res_7f10010a = 2131755274;
        public static final int res_7f100146 = 2131755334;
        public static final int res_7f1001e6 = 2131755494;
        public static final int res_7f100223 = 2131755555;
        public static final int res_7f10025b = 2131755611;
        public static final int res_7f1003f4 = 2131756020;
        public static final int res_7f100430 = 2131756080;
        public static final int res_7f10000b = 2131755019;
        public static final int res_7f100063 = 2131755107;
        public static final int res_7f1000a0 = 2131755168;
        public static final int res_7f1000d7 = 2131755223;
        public static final int res_7f10010b = 2131755275;
        public static final int res_7f100147;
        public static final int res_7f1001e7 = 2131755495;
        public static final int res_7f100224 = 2131755556;
        public static final int res_7f10025c = 2131755612;
        public static final int res_7f1003f5 = 2131756021;
        public static final int res_7f100431 = 2131756081;
        public static final int res_7f10000c = 2131755020;
        public static final int res_7f100064 = 2131755108;
        public static final int res_7f1000a1 = 2131755169;
        public static final int res_7f1000d8 = 2131755224;
        public static final int res_7f10010c = 2131755276;
        public static final int res_7f100148;
        public static final int res_7f1001e8 = 2131755496;
        public static final int res_7f100225 = 2131755557;
        public static final int res_7f10025d = 2131755613;
        public static final int res_7f1003f6 = 2131756022;
        public static final int res_7f100432 = 2131756082;
        public static final int res_7f10000d = 2131755021;
        public static final int res_7f100065 = 2131755109;
        public static final int res_7f1000a2 = 2131755170;
        public static final int res_7f1000d9 = 2131755225;
        public static final int res_7f10010d;
        public static final int res_7f100149;
        public static final int res_7f1001e9;
        public static final int res_7f100226 = 2131755558;
        public static final int res_7f10025e;
        public static final int res_7f1003f7 = 2131756023;
        public static final int res_7f100433;
        public static final int res_7f10000e = 2131755022;
        public static final int res_7f100066 = 2131755110;
        public static final int res_7f1000a3 = 2131755171;
        public static final int res_7f1000da = 2131755226;
        public static final int res_7f10010e = 2131755278;
        /**
         * 0x172 is 370, giving 2131755378. The name before it in this column is 0x149, so here the
         * numbering jumps from 0x149 to 0x172.
         */
        public static final int res_7f100172 = 2131755378;
        public static final int res_7f1001ea = 2131755498;
        public static final int res_7f100227 = 2131755559;
        public static final int res_7f10025f;
        public static final int res_7f1003f8 = 2131756024;
        public static final int res_7f100434 = 2131756084;
        public static final int res_7f10000f = 2131755023;
        public static final int res_7f100067;
        public static final int res_7f1000a4 = 2131755172;
        public static final int res_7f1000db;
        public static final int res_7f10010f = 2131755279;
        public static final int res_7f100173;
        public static final int res_7f1001eb = 2131755499;
        public static final int res_7f100228 = 2131755560;
        public static final int res_7f100260;
        public static final int res_7f1003f9 = 2131756025;
        public static final int res_7f100435 = 2131756085;
        public static final int res_7f100010 = 2131755024;
        public static final int res_7f100068;
        public static final int res_7f1000a5 = 2131755173;
        public static final int res_7f1000dc;
        public static final int res_7f100110 = 2131755280;
        public static final int res_7f100174 = 2131755380;
        public static final int res_7f1001ed;
        public static final int res_7f100229 = 2131755561;
        public static final int res_7f100261 = 2131755617;
        public static final int res_7f1003fa = 2131756026;
        /**
         * 0x11 is 17, so 2131755008 + 17 = 2131755025. The column that held the 0x42x and 0x43x
         * names ends on the row above at 0x435 (2131756085), the highest id in this holder.
         */
        public static final int res_7f100011 = 2131755025;
        public static final int res_7f100069 = 2131755113;
        public static final int res_7f1000a6 = 2131755174;
        public static final int res_7f1000dd = 2131755229;
        public static final int res_7f100111;
        public static final int res_7f100175 = 2131755381;
        public static final int res_7f1001ef = 2131755503;
        public static final int res_7f10022a = 2131755562;
        public static final int res_7f100262 = 2131755618;
        public static final int res_7f1003fb;
        public static final int res_7f100012 = 2131755026;
        public static final int res_7f100071 = 2131755121;
        public static final int res_7f1000a7 = 2131755175;
        public static final int res_7f1000de;
        public static final int res_7f100112 = 2131755282;
        public static final int res_7f100176;
        public static final int res_7f1001f0 = 2131755504;
        public static final int res_7f10022b = 2131755563;
        public static final int res_7f100263 = 2131755619;
        public static final int res_7f1003fc = 2131756028;
        public static final int res_7f100013 = 2131755027;
        public static final int res_7f100072;
        public static final int res_7f1000a8 = 2131755176;
        public static final int res_7f1000df = 2131755231;
        public static final int res_7f100113 = 2131755283;
        public static final int res_7f100177 = 2131755383;
        public static final int res_7f1001f1 = 2131755505;
        public static final int res_7f10022e = 2131755566;
        public static final int res_7f100264;
        public static final int res_7f1003fd = 2131756029;
        public static final int res_7f100014 = 2131755028;
        public static final int res_7f100073 = 2131755123;
        public static final int res_7f1000a9 = 2131755177;
        /**
         * Blank final: 0xe0 is 224, so the static block stores 2131755232.
         */
        public static final int res_7f1000e0;
        public static final int res_7f100114 = 2131755284;
        public static final int res_7f100178 = 2131755384;
        public static final int res_7f1001f2 = 2131755506;
        public static final int res_7f10022f = 2131755567;
        public static final int res_7f100265 = 2131755621;
        public static final int res_7f1003fe = 2131756030;
        /**
         * Blank final assigned near the end of the static block. 0x30 is 48, so it becomes
         * 2131755056.
         */
        public static final int res_7f100030;
        public static final int res_7f100074;
        public static final int res_7f1000aa;
        public static final int res_7f1000e1 = 2131755233;
        public static final int res_7f100115 = 2131755285;
        public static final int res_7f100179 = 2131755385;
        public static final int res_7f1001f3 = 2131755507;
        public static final int res_7f100230;
        public static final int res_7f100266 = 2131755622;
        public static final int res_7f1003ff = 2131756031;
        public static final int res_7f100031 = 2131755057;
        public static final int res_7f100075;
        public static final int res_7f1000ab = 2131755179;
        public static final int res_7f1000e2 = 2131755234;
        public static final int res_7f100116 = 2131755286;
        public static final int res_7f10017a = 2131755386;
        public static final int res_7f1001f4 = 2131755508;
        public static final int res_7f100231 = 2131755569;
        public static final int res_7f100267 = 2131755623;
        public static final int res_7f100400 = 2131756032;
        public static final int res_7f100032 = 2131755058;
        public static final int res_7f100076 = 2131755126;
        public static final int res_7f1000ac = 2131755180;
        public static final int res_7f1000e3 = 2131755235;
        public static final int res_7f100117 = 2131755287;
        public static final int res_7f10017b = 2131755387;
        /**
         * 0x1f5 is 256 + 240 + 5 = 501, so this blank final ends up as 2131755509.
         */
        public static final int res_7f1001f5;
        public static final int res_7f100232;
        public static final int res_7f100268 = 2131755624;
        public static final int res_7f100401 = 2131756033;
        public static final int res_7f100033 = 2131755059;
        public static final int res_7f100077 = 2131755127;
        public static final int res_7f1000ad = 2131755181;
        public static final int res_7f1000e4 = 2131755236;
        public static final int res_7f10011a = 2131755290;
        public static final int res_7f10017c = 2131755388;
        public static final int res_7f1001f6;
        public static final int res_7f100233 = 2131755571;
        /**
         * 0x3c9 is 969, giving 2131755977. It and 0x3ca two rows down are the lowest names of the
         * 0x3cx to 0x3fx stretch, even though they are declared after 0x3cb near the top of the
         * class.
         */
        public static final int res_7f1003c9 = 2131755977;
        public static final int res_7f100402 = 2131756034;
        public static final int res_7f100034 = 2131755060;
        public static final int res_7f100078;
        public static final int res_7f1000ae = 2131755182;
        public static final int res_7f1000e5 = 2131755237;
        public static final int res_7f10011b;
        public static final int res_7f10017d = 2131755389;
        public static final int res_7f1001f7 = 2131755511;
        public static final int res_7f100234 = 2131755572;
        public static final int res_7f1003ca = 2131755978;
        /**
         * Last declaration: 0x403 is 1027, so 2131755008 + 1027 = 2131756035. Each blank final
         * declared above must be assigned exactly once in the block that follows, or the class
         * does not compile.
         */
        public static final int res_7f100403 = 2131756035;

        static {
            // Static initializer of the String holder. It runs once, when this nested class is
            // first initialized, for example by the first read of one of the blank finals above.
            // Each statement stores a literal, so the order of the statements does not change any
            // result.
            res_7f100079 = 2131755129;
            res_7f1001f8 = 2131755512;
            res_7f10007a = 2131755130;
            res_7f1001f9 = 2131755513;
            res_7f10007b = 2131755131;
            res_7f1000b1 = 2131755185;
            res_7f1001c2 = 2131755458;
            res_7f1001fa = 2131755514;
            res_7f10007c = 2131755132;
            res_7f10007d = 2131755133;
            res_7f1003cf = 2131755983;
            // 2131756042 - 2131755008 = 1034, which is 0x40a, the same number the field name
            // spells.
            res_7f10040a = 2131756042;
            res_7f1003d0 = 2131755984;
            res_7f100411 = 2131756049;
            res_7f1003d1 = 2131755985;
            res_7f100412 = 2131756050;
            res_7f1003d2 = 2131755986;
            res_7f100413 = 2131756051;
            res_7f100040 = 2131755072;
            res_7f1001c8 = 2131755464;
            res_7f10023d = 2131755581;
            res_7f1003d3 = 2131755987;
            res_7f1000b8 = 2131755192;
            res_7f1001c9 = 2131755465;
            res_7f1003d4 = 2131755988;
            res_7f100044 = 2131755076;
            res_7f1001ca = 2131755466;
            res_7f1003d5 = 2131755989;
            res_7f1001cb = 2131755467;
            res_7f100203 = 2131755523;
            res_7f100240 = 2131755584;
            res_7f1003d6 = 2131755990;
            res_7f1001cc = 2131755468;
            res_7f100204 = 2131755524;
            res_7f100241 = 2131755585;
            res_7f1003d7 = 2131755991;
            res_7f100242 = 2131755586;
            res_7f1003d8 = 2131755992;
            res_7f100243 = 2131755587;
            res_7f1003d9 = 2131755993;
            res_7f100244 = 2131755588;
            res_7f1003da = 2131755994;
            res_7f100208 = 2131755528;
            res_7f100245 = 2131755589;
            res_7f1003db = 2131755995;
            res_7f1000c2 = 2131755202;
            res_7f100246 = 2131755590;
            res_7f1003dc = 2131755996;
            res_7f1003dd = 2131755997;
            // 0x41e is 1054, so this sets 2131756062, one below the literal 2131756063 given to
            // 0x41f.
            res_7f10041e = 2131756062;
            res_7f1000c4 = 2131755204;
            res_7f100212 = 2131755538;
            res_7f1003de = 2131755998;
            res_7f1001d5 = 2131755477;
            res_7f1003df = 2131755999;
            res_7f100090 = 2131755152;
            res_7f1000c7 = 2131755207;
            res_7f1001d7 = 2131755479;
            // 0x3e1 is 768 + 224 + 1 = 993, so the value is 2131756001. The field named 0x3e0 gets
            // the next lower number, 2131756000, as a literal.
            res_7f1003e1 = 2131756001;
            res_7f100422 = 2131756066;
            res_7f100135 = 2131755317;
            res_7f10024c = 2131755596;
            res_7f1003e2 = 2131756002;
            res_7f100423 = 2131756067;
            res_7f100136 = 2131755318;
            res_7f1001d9 = 2131755481;
            res_7f100217 = 2131755543;
            res_7f10024d = 2131755597;
            res_7f1003e3 = 2131756003;
            res_7f100424 = 2131756068;
            res_7f1000ca = 2131755210;
            res_7f100137 = 2131755319;
            res_7f1003e4 = 2131756004;
            res_7f100425 = 2131756069;
            res_7f1003e5 = 2131756005;
            res_7f1003e6 = 2131756006;
            res_7f1001dd = 2131755485;
            res_7f1003e9 = 2131756009;
            res_7f10013c = 2131755324;
            res_7f1001df = 2131755487;
            res_7f10021d = 2131755549;
            res_7f1001e0 = 2131755488;
            // 0x5f is 95, giving 2131755103. This is one below 0x60, whose literal 2131755104 is
            // given in its declaration.
            res_7f10005f = 2131755103;
            res_7f1001e3 = 2131755491;
            res_7f100145 = 2131755333;
            res_7f100147 = 2131755335;
            res_7f100148 = 2131755336;
            res_7f10010d = 2131755277;
            res_7f100149 = 2131755337;
            res_7f1001e9 = 2131755497;
            // 0x25e is 512 + 80 + 14 = 606, so this assignment stores 2131755614.
            res_7f10025e = 2131755614;
            res_7f100433 = 2131756083;
            res_7f10025f = 2131755615;
            res_7f100067 = 2131755111;
            res_7f1000db = 2131755227;
            res_7f100173 = 2131755379;
            res_7f100260 = 2131755616;
            res_7f100068 = 2131755112;
            res_7f1000dc = 2131755228;
            res_7f1001ed = 2131755501;
            res_7f100111 = 2131755281;
            res_7f1003fb = 2131756027;
            res_7f1000de = 2131755230;
            res_7f100176 = 2131755382;
            res_7f100072 = 2131755122;
            res_7f100264 = 2131755620;
            res_7f1000e0 = 2131755232;
            // The block assigns 0x30 (2131755056) here, while 0x31 through 0x35 carry the literals
            // 2131755057 to 2131755061 in their declarations. Neighbouring ids can therefore be
            // split between the two styles, and only the literal ones are compile-time constants.
            res_7f100030 = 2131755056;
            res_7f100074 = 2131755124;
            res_7f1000aa = 2131755178;
            res_7f100230 = 2131755568;
            res_7f100075 = 2131755125;
            res_7f1001f5 = 2131755509;
            res_7f100232 = 2131755570;
            res_7f1001f6 = 2131755510;
            res_7f100078 = 2131755128;
            // 0x11b is 256 + 16 + 11 = 283, and 2131755008 + 283 = 2131755291.
            res_7f10011b = 2131755291;
        }
    }

    /**
     * Holder for the 7f11 ids. Its single field uses a literal initializer, so it is a
     * compile-time constant like those in Array and Bool.
     */
    public static final class Style {
        /**
         * 0x7f110000 is 2130706432 + 1114112 = 2131820544, and adding 6 gives 2131820550.
         */
        public static final int res_7f110006 = 2131820550;
    }
}

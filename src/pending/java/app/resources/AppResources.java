/*
 * Holds resource ID literals grouped by resource type in nested classes. Each constant's name ends
 * in the low four hex digits of its value; for example, STRING_008D is 0x7F10008D. Every value in
 * one group shares the same upper half: 0x7F06 for Colors, 0x7F10 for Strings, 0x7F09 for Ids and
 * 0x7F11 for Styles.
 */
package app.resources;

/**
 * App 资源 ID，按资源类型分组。
 */
public final class AppResources {
    /**
     * Color IDs; a new entry keeps the 0x7F06 upper half, and its name matches its low digits.
     */
    public static final class Colors {
        public static final int COLOR_018B = 0x7F06018B;
        public static final int COLOR_018C = 0x7F06018C;
    }

    /**
     * String IDs in ascending order with gaps between them; only the listed entries are named.
     */
    public static final class Strings {
        public static final int STRING_008D = 0x7F10008D;
        public static final int STRING_008E = 0x7F10008E;
        public static final int STRING_00BA = 0x7F1000BA;
        public static final int STRING_00BB = 0x7F1000BB;
        public static final int STRING_00CD = 0x7F1000CD;
        public static final int STRING_012E = 0x7F10012E;
        public static final int STRING_012F = 0x7F10012F;
        public static final int STRING_01D2 = 0x7F1001D2;
        public static final int STRING_01E5 = 0x7F1001E5;
        public static final int STRING_01EC = 0x7F1001EC;
        public static final int STRING_01EE = 0x7F1001EE;
        public static final int STRING_022C = 0x7F10022C;
        public static final int STRING_022D = 0x7F10022D;
        public static final int STRING_0256 = 0x7F100256;
        public static final int STRING_03ED = 0x7F1003ED;
        public static final int STRING_03F1 = 0x7F1003F1;
    }

    /**
     * ID_0011 through ID_0030 form an unbroken run, followed by scattered higher entries up to
     * ID_07EC.
     */
    public static final class Ids {
        public static final int ID_0011 = 0x7F090011;
        public static final int ID_0012 = 0x7F090012;
        public static final int ID_0013 = 0x7F090013;
        public static final int ID_0014 = 0x7F090014;
        public static final int ID_0015 = 0x7F090015;
        public static final int ID_0016 = 0x7F090016;
        public static final int ID_0017 = 0x7F090017;
        public static final int ID_0018 = 0x7F090018;
        public static final int ID_0019 = 0x7F090019;
        public static final int ID_001A = 0x7F09001A;
        public static final int ID_001B = 0x7F09001B;
        public static final int ID_001C = 0x7F09001C;
        public static final int ID_001D = 0x7F09001D;
        public static final int ID_001E = 0x7F09001E;
        public static final int ID_001F = 0x7F09001F;
        public static final int ID_0020 = 0x7F090020;
        public static final int ID_0021 = 0x7F090021;
        public static final int ID_0022 = 0x7F090022;
        public static final int ID_0023 = 0x7F090023;
        public static final int ID_0024 = 0x7F090024;
        public static final int ID_0025 = 0x7F090025;
        public static final int ID_0026 = 0x7F090026;
        public static final int ID_0027 = 0x7F090027;
        public static final int ID_0028 = 0x7F090028;
        public static final int ID_0029 = 0x7F090029;
        public static final int ID_002A = 0x7F09002A;
        public static final int ID_002B = 0x7F09002B;
        public static final int ID_002C = 0x7F09002C;
        public static final int ID_002D = 0x7F09002D;
        public static final int ID_002E = 0x7F09002E;
        public static final int ID_002F = 0x7F09002F;
        public static final int ID_0030 = 0x7F090030;
        public static final int ID_0054 = 0x7F090054;
        public static final int ID_009B = 0x7F09009B;
        public static final int ID_009D = 0x7F09009D;
        public static final int ID_00FA = 0x7F0900FA;
        public static final int ID_011A = 0x7F09011A;
        public static final int ID_07EC = 0x7F0907EC;
    }

    /**
     * Style IDs under the 0x7F11 upper half. Like the other groups these are plain ints, so
     * nothing checks at compile time that a constant is used as a style.
     */
    public static final class Styles {
        public static final int STYLE_00AF = 0x7F1100AF;
        public static final int STYLE_00B3 = 0x7F1100B3;
        public static final int STYLE_00B4 = 0x7F1100B4;
    }
}

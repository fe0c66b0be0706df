/*
 * Groups integer resource identifiers into nested classes by kind: integer values, view ids,
 * strings and a single layout. Every field is a compile-time constant, so the compiler copies its
 * value into any code that reads it, and a change here only takes effect in code compiled against
 * the new value.
 */
package app.res;

public final class ResourceIds {
  /**
   * Two integer-resource ids whose values are adjacent.
   */
  public static final class Integers {
    public static final int first = 0x7f06018b;

    public static final int second = 0x7f06018c;
  }

  /**
   * Fields are not declared in numeric order: view27 to view38 come before view1 to view26. Values
   * rise by one from view1 through view32, and view33 to view38 are spread out with gaps.
   */
  public static final class ViewIds {
    public static final int view27 = 0x7f09002b;

    public static final int view28 = 0x7f09002c;

    public static final int view29 = 0x7f09002d;

    public static final int view30 = 0x7f09002e;

    public static final int view31 = 0x7f09002f;

    public static final int view32 = 0x7f090030;

    public static final int view33 = 0x7f090054;

    public static final int view34 = 0x7f09009b;

    public static final int view35 = 0x7f09009d;

    public static final int view36 = 0x7f0900fa;

    public static final int view37 = 0x7f09011a;

    public static final int view38 = 0x7f0907ec;

    /**
     * view1 opens the consecutive run that continues through view26 and on into view27 to view32
     * declared above.
     */
    public static final int view1 = 0x7f090011;

    public static final int view2 = 0x7f090012;

    public static final int view3 = 0x7f090013;

    public static final int view4 = 0x7f090014;

    public static final int view5 = 0x7f090015;

    public static final int view6 = 0x7f090016;

    public static final int view7 = 0x7f090017;

    public static final int view8 = 0x7f090018;

    public static final int view9 = 0x7f090019;

    public static final int view10 = 0x7f09001a;

    public static final int view11 = 0x7f09001b;

    public static final int view12 = 0x7f09001c;

    public static final int view13 = 0x7f09001d;

    public static final int view14 = 0x7f09001e;

    public static final int view15 = 0x7f09001f;

    public static final int view16 = 0x7f090020;

    public static final int view17 = 0x7f090021;

    public static final int view18 = 0x7f090022;

    public static final int view19 = 0x7f090023;

    public static final int view20 = 0x7f090024;

    public static final int view21 = 0x7f090025;

    public static final int view22 = 0x7f090026;

    public static final int view23 = 0x7f090027;

    public static final int view24 = 0x7f090028;

    public static final int view25 = 0x7f090029;

    public static final int view26 = 0x7f09002a;
  }

  /**
   * String ids include adjacent pairs, such as string1 and string2, string3 and string4, string6
   * and string7, and string12 and string13, with gaps between the other ids.
   */
  public static final class Strings {
    public static final int string1 = 0x7f10008d;

    public static final int string2 = 0x7f10008e;

    public static final int string3 = 0x7f1000ba;

    public static final int string4 = 0x7f1000bb;

    public static final int string5 = 0x7f1000cd;

    public static final int string6 = 0x7f10012e;

    public static final int string7 = 0x7f10012f;

    public static final int string8 = 0x7f1001d2;

    public static final int string9 = 0x7f1001e5;

    public static final int string10 = 0x7f1001ec;

    public static final int string11 = 0x7f1001ee;

    public static final int string12 = 0x7f10022c;

    public static final int string13 = 0x7f10022d;

    public static final int string14 = 0x7f100256;

    public static final int string15 = 0x7f1003ed;

    public static final int string16 = 0x7f1003f1;
  }

  /**
   * Holds one layout id.
   */
  public static final class Layouts {
    public static final int layout1 = 0x7f1100af;
  }
}

/*
 * Declares the JNI entry point change and the integer mode codes that go with it. A static
 * initializer loads three native libraries. Callers pass a file path and one of these codes to
 * change, which returns a String produced by native code.
 */
package com.sydalin.video;

public class ChangeUtils {
    static {
        // The libraries load once, when the class is first initialized, in this order. Reading one
        // of the constant fields alone does not trigger this, because compile-time constants are
        // inlined; calling change does.
        System.loadLibrary("fmodL");
        System.loadLibrary("fmod");
        System.loadLibrary("sound");
    }

    /**
     * 声明本地的native方法
     */
    public native static String change(String path, int mode);


    /**
     * 正常效果
     */
    public static final int zhengchang = 0;
    /**
     * 萝莉效果
     */

    public static final int luoli = 1;
    /**
     * 大叔效果
     */

    public static final int dashu = 2;
    /**
     * 惊悚效果
     */

    public static final int jingsong = 3;
    /**
     * 搞怪效果
     */

    public static final int gaoguai = 4;
    /**
     * 空灵效果
     */

    public static final int kongling = 5;

    /**
     * The numbered codes continue the sequence as ceN = N + 5, so ce1 is 6 and ce33 is 38.
     * Together with the six named codes above, the modes run from 0 to 38 with no gaps.
     */
    public static final int ce1 = 6;


    public static final int ce2 = 7;


    public static final int ce3 = 8;


    public static final int ce4 = 9;


    public static final int ce5 = 10;


    public static final int ce6 = 11;


    public static final int ce7 = 12;


    public static final int ce8 = 13;


    public static final int ce9 = 14;


    public static final int ce10 = 15;


    public static final int ce11 = 16;


    public static final int ce12 = 17;


    public static final int ce13 = 18;


    public static final int ce14 = 19;


    public static final int ce15 = 20;


    public static final int ce16 = 21;


    public static final int ce17 = 22;


    public static final int ce18 = 23;


    public static final int ce19 = 24;


    public static final int ce20 = 25;


    public static final int ce21 = 26;


    public static final int ce22 = 27;


    public static final int ce23 = 28;


    public static final int ce24 = 29;


    public static final int ce25 = 30;


    public static final int ce26 = 31;


    public static final int ce27 = 32;


    public static final int ce28 = 33;


    public static final int ce29 = 34;


    public static final int ce30 = 35;


    public static final int ce31 = 36;


    public static final int ce32 = 37;


    public static final int ce33 = 38;


}

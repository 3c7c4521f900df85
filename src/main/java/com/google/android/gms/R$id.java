/*
 * Fixed integer ids for id resources, one constant per name; as static final literals they are
 * compile-time constants copied into the code that uses them.
 */
package com.google.android.gms;

public final class R$id
{
    public static final int auto = 2131230765;
    public static final int center = 2131230775;
    public static final int none = 2131230882;
    public static final int normal = 2131230883;
    public static final int radio = 2131230897;
    public static final int text = 2131230949;
    public static final int text2 = 2131230950;
    public static final int wrap_content = 2131231013;
}

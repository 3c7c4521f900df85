/*
 * Fixed integer ids for string resources; code passes these ids to resource lookups instead of
 * holding the text itself.
 */
package com.google.android.gms;

public final class R$string
{
    public static final int common_google_play_services_unknown_issue = 2131492905;
    /**
     * s1 through s7 take consecutive values, each one above the last.
     */
    public static final int s1 = 2131492930;
    public static final int s2 = 2131492931;
    public static final int s3 = 2131492932;
    public static final int s4 = 2131492933;
    public static final int s5 = 2131492934;
    public static final int s6 = 2131492935;
    public static final int s7 = 2131492936;
}

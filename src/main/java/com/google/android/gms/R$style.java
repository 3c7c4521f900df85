/*
 * Single fixed integer id naming the theme style resource.
 */
package com.google.android.gms;

public final class R$style
{
    public static final int Theme_IAPTheme = 2131558686;
}

/*
 * Static state shared by the screens, plus resource tables. bitGetForEffects carries the picked
 * photo from StartActivity to the editor, and bitUrlPath carries the saved file's path on to
 * ShareActivity. The int arrays list the effect thumbnails, the overlay drawables and the font
 * sample views. A static block fills font_name to match font_id's length.
 */
package com.pelbelia.photoframes.fx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelbelia.photoframes.fx.R;

public class AppUtil {

    /**
     * Set by StartActivity, null when decoding failed; being static, it holds the whole bitmap for
     * as long as the process lives.
     */
    public static Bitmap bitGetForEffects;
    public static String bitUrlPath;

    // in the order of EditPhotoActivity.doBack's switch: thumbnail i runs case i + 1
    public static int[] effect = {R.drawable.effect_black, R.drawable.effect_boost_1, R.drawable.effect_boost_2,
            R.drawable.effect_boost_3, R.drawable.effect_brightness, R.drawable.effect_color_red,
            R.drawable.effect_color_green, R.drawable.effect_color_blue, R.drawable.effect_color_depth_64,
            R.drawable.effect_color_depth_32, R.drawable.effect_contrast, R.drawable.effect_emboss,
            R.drawable.effect_engrave, R.drawable.effect_flea, R.drawable.effect_gaussian_blue,
            R.drawable.effect_gamma, R.drawable.effect_grayscale, R.drawable.effect_hue, R.drawable.effect_invert,
            R.drawable.effect_mean_remove, R.drawable.effect_saturation, R.drawable.effect_sepia,
            R.drawable.effect_sepia_green, R.drawable.effect_sepia_blue, R.drawable.effect_smooth,
            R.drawable.effect_sheding_cyan, R.drawable.effect_sheding_yellow, R.drawable.effect_sheding_green,
            R.drawable.effect_tint};

    /**
     * The same length as overly, 17 entries each.
     */
    public static int[] overly_t = {R.drawable.wallt1, R.drawable.wallt2, R.drawable.wallt3, R.drawable.wallt4,
            R.drawable.wallt5, R.drawable.wallt6, R.drawable.wallt7, R.drawable.wallt8, R.drawable.wallt9,
            R.drawable.wallt10, R.drawable.wallt11, R.drawable.wallt12, R.drawable.wallt13, R.drawable.wallt14,
            R.drawable.wallt15, R.drawable.wallt16, R.drawable.wallt17};

    public static int[] overly = {R.drawable.wall1box, R.drawable.wall2box, R.drawable.wall3box,
            R.drawable.wall4box, R.drawable.wall5box, R.drawable.wall6box, R.drawable.wall7box,
            R.drawable.wall8box, R.drawable.wall9box, R.drawable.wall10box, R.drawable.wall11box,
            R.drawable.wall12box, R.drawable.wall13box, R.drawable.wall14box, R.drawable.wall15box,
            R.drawable.wall16box, R.drawable.wall17box};

    // the font samples of new_dial_text, index for index with font_name
    public static int[] font_id = {R.id.txtFont1, R.id.txtFont2, R.id.txtFont3, R.id.txtFont4, R.id.txtFont5,
            R.id.txtFont6, R.id.txtFont7, R.id.txtFont8, R.id.txtFont9, R.id.txtFont10, R.id.txtFont11,
            R.id.txtFont12, R.id.txtFont13, R.id.txtFont14, R.id.txtFont15, R.id.txtFont16, R.id.txtFont17,
            R.id.txtFont18, R.id.txtFont19, R.id.txtFont20, R.id.txtFont21, R.id.txtFont22, R.id.txtFont23,
            R.id.txtFont24, R.id.txtFont01, R.id.txtFont02, R.id.txtFont03, R.id.txtFont04, R.id.txtFont05,
            R.id.txtFont06, R.id.txtFont07};

    /**
     * Sized from font_id, so it must stay declared after it, since static initialisers run in text
     * order.
     */
    public static String[] font_name = new String[font_id.length];

    static {
        for (int i = 0; i < font_name.length; i++) {
            // Index i gets font i + 1: font_id[24], txtFont01, pairs with fonts/font25.ttf, and
            // the last of the 31 entries with fonts/font31.ttf.
            font_name[i] = "fonts/font" + (i + 1) + ".ttf";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}

/*
 * Stand-in for the sticker view library (not served by any registry here), written from its callers
 * in EditPhotoActivity: only the members that the app calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker (position 0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); touching it runs its event.
 */
public class BitmapStickerIcon {

    /**
     * Unlike the library's BitmapStickerIcon, which is itself a DrawableSticker, this stub holds
     * only the drawable.
     */
    final Drawable drawable;
    final int position;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}

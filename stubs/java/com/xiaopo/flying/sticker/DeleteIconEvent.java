/*
 * Stand-in for the sticker view library (not served by any registry here), written from its callers
 * in EditPhotoActivity: only the members that the app calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}

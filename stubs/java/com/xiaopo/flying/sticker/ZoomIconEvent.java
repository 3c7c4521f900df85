/*
 * Stand-in for the sticker view library (not served by any registry here), written from its callers
 * in EditPhotoActivity: only the members that the app calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Scales and turns the current sticker about its centre with the finger.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomFinished();
    }
}

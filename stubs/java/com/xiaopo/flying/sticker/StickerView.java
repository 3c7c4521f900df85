/*
 * Stand-in for the sticker view library (not served by any registry here), written from its callers
 * in EditPhotoActivity: only the members that the app calls.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children. Unless locked, a border and the icons mark the current
 * sticker, and touch picks (tap, double tap), drags and runs the icons' events.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean locked;
    private boolean constrained;
    private boolean moved;
    private float downX;
    private float downY;
    private Sticker lastTapped;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** A locked view takes no touch and draws neither border nor icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** A constrained view keeps a dragged sticker inside its bounds. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Adds the sticker in the middle, scaled down to fit, as the current one. */
    public void addSticker(Sticker sticker) {
        // This stub sizes and centres the sticker at once from the view's current size, falling
        // back to scale 1 when the view has no size yet; the sticker library instead posts the add
        // until the view has been laid out.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        if (scale <= 0) {
            scale = 1f;
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Puts the sticker where the current one is, in its place. */
    public void replace(Sticker sticker) {
        if (current != null) {
            sticker.matrix.set(current.matrix);
            stickers.set(stickers.indexOf(current), sticker);
            current = sticker;
            invalidate();
        }
    }

    void removeCurrentSticker() {
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
    }

    void flipCurrentSticker(boolean horizontally) {
        if (horizontally) {
            current.flippedHorizontally = !current.flippedHorizontally;
        } else {
            current.flippedVertically = !current.flippedVertically;
        }
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
        invalidate();
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        PointF centre = current.getCenter();
        double oldDistance = Math.hypot(downX - centre.x, downY - centre.y);
        double newDistance = Math.hypot(event.getX() - centre.x, event.getY() - centre.y);
        double turn = Math.atan2(event.getY() - centre.y, event.getX() - centre.x)
                - Math.atan2(downY - centre.y, downX - centre.x);
        float scale = (float) (newDistance / oldDistance);
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, centre.x, centre.y);
        current.matrix.postRotate((float) Math.toDegrees(turn), centre.x, centre.y);
        invalidate();
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current != null) {
            float[] corners = current.getCorners();
            for (BitmapStickerIcon icon : icons) {
                if (Math.hypot(x - corners[2 * icon.position], y - corners[2 * icon.position + 1]) <= iconRadius) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void keepInside(Sticker sticker) {
        RectF bound = sticker.getBound();
        float dx = Math.max(0, -bound.left) + Math.min(0, getWidth() - bound.right);
        float dy = Math.max(0, -bound.top) + Math.min(0, getHeight() - bound.bottom);
        sticker.matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                activeIcon = findIcon(x, y);
                if (activeIcon == null) {
                    current = findSticker(x, y);
                }
                if (current != null) {
                    downMatrix.set(current.matrix);
                }
                invalidate();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (activeIcon != null) {
                    activeIcon.iconEvent.onActionMove(this, event);
                } else if (moved) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepInside(current);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null) {
                    activeIcon.iconEvent.onActionUp(this, event);
                    activeIcon = null;
                } else if (moved) {
                    if (listener != null) {
                        listener.onStickerDragFinished(current);
                    }
                } else {
                    boolean doubleTap = current == lastTapped
                            && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                    lastTapped = doubleTap ? null : current;
                    lastTapTime = event.getEventTime();
                    if (listener != null) {
                        listener.onStickerClicked(current);
                        if (doubleTap) {
                            listener.onStickerDoubleTapped(current);
                        }
                    }
                }
                return true;
            // Second-finger events land here and do nothing in this stub, while the sticker
            // library zooms and turns the current sticker with two fingers.
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] c = current.getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = c[2 * icon.position];
            float y = c[2 * icon.position + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }
}

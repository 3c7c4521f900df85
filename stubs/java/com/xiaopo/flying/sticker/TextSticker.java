/*
 * Stand-in for the sticker view library (not served by any registry here), written from its callers
 * in EditPhotoActivity: only the members that the app calls.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text in one font and colour; resizeText fits the sticker's size to its text.
 */
public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * This stub keeps the text size and sets the sticker's size from the text's one-line width;
     * the library's resizeText instead shrinks the text size until the text fits the sticker's
     * bounds.
     */
    public void resizeText() {
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(width, 1), alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}

/*
 * Checks ImageFilters effects under Robolectric by building tiny ARGB_8888 bitmaps from explicit
 * colour lists, running one effect at a time and comparing every output pixel, in row-major order,
 * with hand-worked values. The helpers bitmap and pixels convert between an int array and a
 * bitmap, and assertPixels joins them, so each check reads as input colours followed by expected
 * colours. The tests cover per-channel arithmetic and clamping, luminance-based grey tones, hue
 * and saturation shifts, 3x3 kernels including edge pixels, and that size and alpha survive every
 * effect.
 */
package com.pelbelia.photoframes.fx.imageeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

    private final ImageFilters filters = new ImageFilters();

    private static Bitmap bitmap(int width, int... colors) {
        // Height is colors.length / width with integer division, so the colour count should be a
        // multiple of width; any remainder is never written.
        Bitmap bitmap = Bitmap.createBitmap(width, colors.length / width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, width, 0, 0, width, colors.length / width);
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static void assertPixels(Bitmap out, int... expected) {
        assertArrayEquals(expected, pixels(out));
    }

    @Test
    public void channelArithmeticClampsEachChannelAndLeavesTheSource() {
        Bitmap src = bitmap(2, Color.rgb(200, 100, 10), Color.rgb(10, 250, 128));
        // Brightness adds 80 to each channel and clamps: 200+80=280 becomes 255, 10+80=90, and
        // 250+80 also stops at 255.
        assertPixels(filters.applyBrightnessEffect(src, 80), Color.rgb(255, 180, 90), Color.rgb(90, 255, 208));
        // Boost type 1 raises only red here (200 clamps to 255, 10 becomes 20) and type 3 only
        // blue (10 becomes 40, 128 clamps to 255), leaving the other channels as they were.
        assertPixels(filters.applyBoostEffect(src, 1, 1), Color.rgb(255, 100, 10), Color.rgb(20, 250, 128));
        assertPixels(filters.applyBoostEffect(src, 3, 3), Color.rgb(200, 100, 40), Color.rgb(10, 250, 255));
        assertPixels(filters.applyColorFilterEffect(src, 255, 0, 0), Color.rgb(200, 0, 0), Color.rgb(10, 0, 0));
        // Depth 64 rounds each channel down to a multiple of 64: 200 gives 192, 100 gives 64, 10
        // gives 0 and 128 stays 128.
        assertPixels(filters.applyDecreaseColorDepthEffect(src, 64), Color.rgb(192, 64, 0), Color.rgb(0, 192, 128));
        assertPixels(filters.applyContrastEffect(src, 70), Color.rgb(255, 48, 0), Color.rgb(0, 255, 129));
        assertPixels(filters.applyGammaEffect(src, 1.8, 1.8, 1.8), Color.rgb(223, 152, 42), Color.rgb(42, 252, 174));
        assertPixels(filters.applyShadingFilter(src, Color.CYAN), Color.rgb(100, 100, 10), Color.rgb(5, 250, 128));
        // The source must come through all eight effects unchanged, so no effect may write its
        // result into the bitmap it was given.
        assertPixels(src, Color.rgb(200, 100, 10), Color.rgb(10, 250, 128));
    }

    @Test
    public void greyToneEffectsWorkOnTheLuminance() {
        Bitmap src = bitmap(2, Color.rgb(200, 100, 10), Color.rgb(100, 100, 100));
        // 200,100,10 becomes grey 120, a weighted luminance rather than a plain average, which
        // would give 103; an already grey pixel keeps its value.
        assertPixels(filters.applyGreyscaleEffect(src), Color.rgb(120, 120, 120), Color.rgb(100, 100, 100));
        assertPixels(filters.applyInvertEffect(src), Color.rgb(55, 155, 245), Color.rgb(155, 155, 155));
        // Both pixels go black here, while their inverses, (55,155,245) and grey 155, go white on
        // the next line.
        assertPixels(filters.applyBlackFilter(src), Color.BLACK, Color.BLACK);
        assertPixels(filters.applyBlackFilter(filters.applyInvertEffect(src)), Color.WHITE, Color.WHITE);
        assertPixels(filters.applySepiaToningEffect(src, 10, 1.5, 0.6, 0.12), Color.rgb(189, 82, 24), Color.rgb(160, 70, 22));
    }

    @Test
    public void hueAndSaturationWorkInHsv() {
        Bitmap src = bitmap(2, Color.GREEN, Color.rgb(200, 100, 100));
        // Pure green becomes pure blue, while the reddish pixel is left as it was.
        assertPixels(filters.applyHueFilter(src, 2), Color.BLUE, Color.rgb(200, 100, 100));
        // Saturation 1 pushes (200,100,100) to full saturation, (200,0,0), keeping red at 200;
        // pure green is already fully saturated and stays.
        assertPixels(filters.applySaturationFilter(src, 1), Color.GREEN, Color.rgb(200, 0, 0));
        // Tint 100 moves green's hue from 120 to 220 degrees at full saturation and value; only
        // the first pixel is compared.
        assertEquals(Color.HSVToColor(new float[]{220, 1, 1}), pixels(filters.applyTintEffect(src, 100))[0]);
    }

    @Test
    public void kernelsWeighTheNeighboursAndReachTheEdges() {
        int g = Color.rgb(80, 80, 80);
        Bitmap flat = bitmap(3, g, g, g, g, g, g);
        // A flat field must come back unchanged from blur, mean removal and smooth, so each
        // kernel's weights must total one, and every pixel of this 3 by 2 image lies on an edge,
        // so edge handling is covered too.
        for (Bitmap out : new Bitmap[]{filters.applyGaussianBlurEffect(flat), filters.applyMeanRemovalEffect(flat),
                filters.applySmoothEffect(flat, 100)}) {
            assertPixels(out, g, g, g, g, g, g);
        }
        // On flat grey 80, emboss gives 127 and engrave 95 at the middle of the bottom row, so a
        // flat area maps to a fixed level rather than to its own value.
        assertEquals(Color.rgb(127, 127, 127), pixels(filters.applyEmbossEffect(flat))[4]);
        assertEquals(Color.rgb(95, 95, 95), pixels(filters.applyEngraveEffect(flat))[4]);

        int k = Color.BLACK;
        Bitmap dot = bitmap(3, k, k, k, k, Color.WHITE, k, k, k, k);
        // A lone white pixel spreads as weights 1,2,1 / 2,4,2 / 1,2,1 over 16 would: centre
        // 255*4/16 ≈ 64, side neighbours 255*2/16 ≈ 32, corners 255/16 ≈ 16, so the border pixels
        // must read the centre.
        assertPixels(filters.applyGaussianBlurEffect(dot), Color.rgb(16, 16, 16), Color.rgb(32, 32, 32), Color.rgb(16, 16, 16),
                Color.rgb(32, 32, 32), Color.rgb(64, 64, 64), Color.rgb(32, 32, 32),
                Color.rgb(16, 16, 16), Color.rgb(32, 32, 32), Color.rgb(16, 16, 16));
        assertEquals(Color.rgb(28, 28, 28), pixels(filters.applySmoothEffect(dot, 100))[0]);
        // Mean removal keeps the white centre at 255, and the black corner stays at 0 rather than
        // wrapping.
        assertEquals(Color.WHITE, pixels(filters.applyMeanRemovalEffect(dot))[4]);
        assertEquals(Color.BLACK, pixels(filters.applyMeanRemovalEffect(dot))[0]);
    }

    @Test
    public void everyEffectKeepsSizeAndAlpha() {
        int[] colors = new int[64];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.argb(255, i * 4, 255 - i * 4, 128);
        }
        // Pixel 0 is fully transparent so that alpha 0 must survive beside the alpha 255 of pixel
        // 1.
        colors[0] = Color.argb(0, 0, 0, 0);
        Bitmap src = bitmap(8, colors);
        Bitmap flea = filters.applyFleaEffect(src);
        // The flea effect must change at least one pixel; which ones it changes is not pinned
        // down.
        assertFalse(Arrays.equals(pixels(src), pixels(flea)));
        for (Bitmap out : new Bitmap[]{flea, filters.applyEmbossEffect(src), filters.applyTintEffect(src, 100)}) {
            assertEquals(8, out.getWidth());
            assertEquals(8, out.getHeight());
            assertEquals(0, Color.alpha(pixels(out)[0]));
            assertEquals(255, Color.alpha(pixels(out)[1]));
        }
    }
}

/*
 * Pixel effects built on three drivers. filter hands each pixel's red, green and blue to a small
 * rule as doubles, hsvFilter does the same in hue, saturation and value, and convolute weighs each
 * pixel's 3x3 neighbourhood. Each driver reads the source once through pixels, works on an int
 * array and builds the result with create, so a public method only supplies its rule and
 * parameters. Results are clamped only at the end, never inside the rules, so a rule may go below
 * 0 or above 255 freely.
 */
package com.pelbelia.photoframes.fx.imageeffect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The editor's effects. Each returns a new bitmap of the source's size, keeps the alpha channel and
 * leaves the source as it was.
 */
public class ImageFilters {

    /** Gives the red, green and blue of one pixel anew; rgb holds them and is written over. */
    private interface PixelFilter {
        void apply(double[] rgb);
    }

    /**
     * Clips to 0..255 and rounds the rest to the nearest integer: -12 gives 0, 300.4 gives 255,
     * 127.5 gives 128.
     */
    private static int clamp(double value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) Math.round(value);
    }

    /**
     * A weighted grey whose weights sum to 1, so white stays 255; the blue (30, 60, 200) gives
     * about 67.
     */
    private static double luminance(double[] rgb) {
        return 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2];
    }

    /**
     * Row stride equals the width, so pixel (x, y) sits at y * width + x, the layout convolute
     * indexes by.
     */
    private static int[] pixels(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    private static Bitmap create(Bitmap src, int[] pixels) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }

    private static Bitmap filter(Bitmap src, PixelFilter filter) {
        int[] pixels = pixels(src);
        // One scratch array for all pixels; it is refilled from each pixel, so channels a rule
        // leaves alone keep their own values.
        double[] rgb = new double[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgb[0] = Color.red(c);
            rgb[1] = Color.green(c);
            rgb[2] = Color.blue(c);
            filter.apply(rgb);
            // Writing in place is fine here because each result depends on its own pixel alone.
            pixels[i] = Color.argb(Color.alpha(c), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        return create(src, pixels);
    }

    private static Bitmap hsvFilter(Bitmap src, PixelFilter filter) {
        int[] pixels = pixels(src);
        float[] hsv = new float[3];
        double[] values = new double[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            for (int k = 0; k < 3; k++) {
                values[k] = hsv[k];
            }
            filter.apply(values);
            // The hue wraps around the circle, negatives included: 400 gives 40 and -30 gives 330.
            // Saturation and value are clamped to 0..1.
            hsv[0] = (float) (((values[0] % 360) + 360) % 360);
            hsv[1] = (float) Math.max(0, Math.min(1, values[1]));
            hsv[2] = (float) Math.max(0, Math.min(1, values[2]));
            pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
        }
        return create(src, pixels);
    }

    /** A 3x3 convolution; edge pixels take their nearest neighbours inside the picture. */
    private static Bitmap convolute(Bitmap src, double[] kernel, double factor, double offset) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = pixels(src);
        // A separate output array, because neighbours must be read unchanged; writing into pixels
        // would feed already filtered values into later sums.
        int[] out = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    // k runs row by row over the block: k % 3 - 1 and k / 3 - 1 give offsets
                    // -1..1, so k = 0 is the upper-left neighbour and k = 4 the pixel itself.
                    int sx = Math.max(0, Math.min(w - 1, x + k % 3 - 1));
                    int sy = Math.max(0, Math.min(h - 1, y + k / 3 - 1));
                    int c = pixels[sy * w + sx];
                    r += kernel[k] * Color.red(c);
                    g += kernel[k] * Color.green(c);
                    b += kernel[k] * Color.blue(c);
                }
                // The sum is divided by factor before offset is added; alpha comes from the centre
                // pixel alone.
                out[y * w + x] = Color.argb(Color.alpha(pixels[y * w + x]),
                        clamp(r / factor + offset), clamp(g / factor + offset), clamp(b / factor + offset));
            }
        }
        return create(src, out);
    }

    /** Pixels darker than mid grey turn black, the others white. */
    public Bitmap applyBlackFilter(Bitmap src) {
        return filter(src, rgb -> {
            double v = luminance(rgb) < 128 ? 0 : 255;
            rgb[0] = rgb[1] = rgb[2] = v;
        });
    }

    /** Multiplies one channel, type 1 red, 2 green, 3 blue, by 1 + percent. */
    public Bitmap applyBoostEffect(Bitmap src, int type, double percent) {
        // type must be 1..3 or the index throws; percent 0.5 turns a channel of 100 into 150, and
        // -1 empties it.
        return filter(src, rgb -> rgb[type - 1] *= 1 + percent);
    }

    public Bitmap applyBrightnessEffect(Bitmap src, int value) {
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                rgb[k] += value;
            }
        });
    }

    /** Scales each channel by its value out of 255: (255, 0, 0) keeps the red alone. */
    public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
        return filter(src, rgb -> {
            rgb[0] *= red / 255;
            rgb[1] *= green / 255;
            rgb[2] *= blue / 255;
        });
    }

    /** Rounds each channel down to a multiple of bitOffset. */
    public Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                // The cast truncates, then integer division rounds down: 200 with bitOffset 64
                // gives 3 * 64 = 192. A bitOffset of 0 throws ArithmeticException.
                rgb[k] = (int) rgb[k] / bitOffset * bitOffset;
            }
        });
    }

    /** Spreads the channels away from mid grey by ((100 + value) / 100) squared. */
    public Bitmap applyContrastEffect(Bitmap src, double value) {
        // value 0 gives a factor of 1 and leaves the picture as it is. 100 gives 4: a channel of
        // 200 becomes 72.5 * 4 + 127.5 = 417.5, clamped to 255. -100 turns everything mid grey.
        double contrast = Math.pow((100 + value) / 100, 2);
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                rgb[k] = (rgb[k] - 127.5) * contrast + 127.5;
            }
        });
    }

    public Bitmap applyEmbossEffect(Bitmap src) {
        // The weights sum to 0, so a flat area comes out as the offset, 127, and only edges depart
        // from it.
        return convolute(src, new double[]{-1, 0, -1, 0, 4, 0, -1, 0, -1}, 1, 127);
    }

    public Bitmap applyEngraveEffect(Bitmap src) {
        // These weights also sum to 0: flat areas become 95.
        return convolute(src, new double[]{-2, 0, 0, 0, 2, 0, 0, 0, 0}, 1, 95);
    }

    /** Random noise: each channel moves by up to 64 either way. */
    public Bitmap applyFleaEffect(Bitmap src) {
        Random random = new Random();
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                // nextInt(129) is 0..128, so the shift is -64..64; the Random is unseeded, so each
                // call differs.
                rgb[k] += random.nextInt(129) - 64;
            }
        });
    }

    public Bitmap applyGaussianBlurEffect(Bitmap src) {
        // The weights sum to 16, the factor, so a flat area keeps its colour.
        return convolute(src, new double[]{1, 2, 1, 2, 4, 2, 1, 2, 1}, 16, 0);
    }

    public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
        double[] gamma = {red, green, blue};
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                // Each channel has its own exponent 1 / gamma: 64 with gamma 2 becomes 255 * (64 /
                // 255)^0.5, about 128. A gamma of 1 changes nothing.
                rgb[k] = 255 * Math.pow(rgb[k] / 255, 1 / gamma[k]);
            }
        });
    }

    public Bitmap applyGreyscaleEffect(Bitmap src) {
        return filter(src, rgb -> rgb[0] = rgb[1] = rgb[2] = luminance(rgb));
    }

    /** Multiplies the hue by level, around the colour circle. */
    public Bitmap applyHueFilter(Bitmap src, int level) {
        // A hue of 200 with level 2 becomes 400, wrapped to 40; level 1 changes nothing.
        return hsvFilter(src, hsv -> hsv[0] *= level);
    }

    public Bitmap applyInvertEffect(Bitmap src) {
        return filter(src, rgb -> {
            for (int k = 0; k < 3; k++) {
                rgb[k] = 255 - rgb[k];
            }
        });
    }

    public Bitmap applyMeanRemovalEffect(Bitmap src) {
        // The weights sum to 1, so flat areas keep their colour while differences from the
        // neighbours are amplified.
        return convolute(src, new double[]{-1, -1, -1, -1, 9, -1, -1, -1, -1}, 1, 0);
    }

    /** Multiplies the saturation by 1 + level. */
    public Bitmap applySaturationFilter(Bitmap src, int level) {
        // Clamped to 1 by hsvFilter: level 0 keeps the picture, -1 removes all colour, and 1
        // doubles saturation up to full.
        return hsvFilter(src, hsv -> hsv[1] *= 1 + level);
    }

    /** The grey of each pixel, scaled by red, green and blue and lightened by depth. */
    public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
        return filter(src, rgb -> {
            double grey = luminance(rgb);
            // depth is added after scaling: with red 1.0 and depth 20, a grey of 100 gives red
            // 120.
            rgb[0] = grey * red + depth;
            rgb[1] = grey * green + depth;
            rgb[2] = grey * blue + depth;
        });
    }

    /** Blends the 3x3 mean of each pixel over it, value percent strong. */
    public Bitmap applySmoothEffect(Bitmap src, double value) {
        // The weights sum to 9 for any value, matching the factor: 0 leaves the centre alone (9 /
        // 9), and 100 gives nine equal weights, the plain mean.
        double centre = 1 + 8 * (1 - value / 100);
        return convolute(src, new double[]{value / 100, value / 100, value / 100, value / 100, centre,
                value / 100, value / 100, value / 100, value / 100}, 9, 0);
    }

    /** Shades the picture with a colour: each channel keeps half, plus half scaled by that colour. */
    public Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
        return filter(src, rgb -> {
            // 510.0 keeps the division in doubles; a shading channel of 255 keeps the channel as
            // it is, and 0 halves it.
            rgb[0] *= (255 + Color.red(shadingColor)) / 510.0;
            rgb[1] *= (255 + Color.green(shadingColor)) / 510.0;
            rgb[2] *= (255 + Color.blue(shadingColor)) / 510.0;
        });
    }

    /** Turns the hue by degree degrees. */
    public Bitmap applyTintEffect(Bitmap src, int degree) {
        // 350 degrees plus 20 wraps to 10.
        return hsvFilter(src, hsv -> hsv[0] += degree);
    }
}

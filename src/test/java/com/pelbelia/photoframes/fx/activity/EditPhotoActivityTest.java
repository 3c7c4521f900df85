/*
 * Robolectric tests that drive the editor as a user would, each on a fresh editor that openPhoto
 * opens through Host. One local sticker server serves the whole class, reached through the proxy
 * properties Host sets. Results are read from the shown bitmap, a rendering of the sticker layer,
 * toasts, dialogs and started intents. Background work is awaited with waitFor, which keeps idling
 * the main looper.
 */
package com.pelbelia.photoframes.fx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelbelia.photoframes.fx.Host;
import com.pelbelia.photoframes.fx.R;
import com.pelbelia.photoframes.fx.utils.AppUtil;
import com.sun.net.httpserver.HttpServer;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    /**
     * The photo's background; pixel (100, 100) lies in it, away from the blue square.
     */
    private static final int GREY = Color.rgb(90, 90, 90);
    /**
     * Static and shared by all tests; its port is read back when a test restores the proxy port.
     */
    private static HttpServer server;
    private EditPhotoActivity editor;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startStickerServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void openPhoto() throws Exception {
        // a grey photo, 160 x 120, with a blue square at its top left
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        for (int i = 0; i < 40 * 40; i++) {
            photo.setPixel(i % 40, i / 40, Color.rgb(30, 60, 200));
        }
        // Saved as JPEG at quality 95, so decoded colours are close to the drawn ones but not
        // exact; the checks compare against the decoded picture or allow a tolerance.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        editor = Host.openEditor(file).get();
    }

    /**
     * Up to 1000 rounds of 10 ms, about 10 s, idling the main looper each time so results posted
     * from background threads get delivered; the final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Assumes the main image holds a BitmapDrawable.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }

    /** Counts the pixels of that colour in the sticker layer, drawn as it is saved: locked. */
    private int stickerPixels(int color) {
        editor.stickerView.setLocked(true);
        Bitmap bitmap = Host.render(editor.stickerView);
        // Unlocked again so later touches still reach the stickers; only exact colour matches are
        // counted, so antialiased edges add nothing.
        editor.stickerView.setLocked(false);
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    private static void touch(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is the DOWN, the last the UP, and those between are MOVEs: (80, 60,
            // 2000, 60, 2000, 60) presses, drags to 2000 and releases there. A single pair sends
            // only a DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, xy[i], xy[i + 1], 0));
        }
    }

    private void addText(String text) {
        editor.findViewById(R.id.imgAddText).performClick();
        editor.textInput.setText(text);
        editor.textDialog.findViewById(R.id.imgTextDone).performClick();
    }

    private void pickColour(int hue, int which) {
        editor.textDialog.findViewById(R.id.linColor).performClick();
        // The colour picker is a platform AlertDialog, unlike the support library one behind back.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> seekBars = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), seekBars);
        // SeekBars in layout order; hue 0 with the other two at 100 is expected to give pure red,
        // and 240 pure blue.
        seekBars.get(0).setProgress(hue);
        seekBars.get(1).setProgress(100);
        seekBars.get(2).setProgress(100);
        picker.getButton(which).performClick();
        // Lets the button's posted work finish before the caller checks the result.
        Host.idle();
    }

    /**
     * Depth-first, so the list keeps the order of the view tree.
     */
    private static void collect(View view, List<SeekBar> seekBars) {
        if (view instanceof SeekBar) {
            seekBars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), seekBars);
            }
        }
    }

    @Test
    public void drawableIdsAreTheOnesRDrawableJavaGives() throws Exception {
        String table = new String(Files.readAllBytes(new File("src/main/java/com/pelbelia/photoframes/fx/R$drawable.java").toPath()));
        // Matches lines such as "int name = 0x...;"; Integer.decode accepts the 0x prefix.
        Matcher entry = Pattern.compile("int (\\w+) = (0x\\w+);").matcher(table);
        int checked = 0;
        while (entry.find()) {
            try {
                Field field = R.drawable.class.getField(entry.group(1));
                assertEquals(entry.group(1), Integer.decode(entry.group(2)).intValue(), field.getInt(null));
                checked++;
            } catch (NoSuchFieldException notDefinedHere) {
                // R$drawable.java names drawables that this app neither has nor uses
            }
        }
        assertEquals(0x7f070074, R.drawable.effect_black);
        // Most of the table must match, so a pattern that finds next to nothing still fails.
        assertTrue(checked > 150);
    }

    @Test
    public void launcherOpensThePickedPhotoWithAStickerLayerAsTallAsIt() {
        assertEquals(160, shown().getWidth());
        assertEquals(120, shown().getHeight());
        assertEquals(shown(), AppUtil.bitGetForEffects);
        assertEquals(120, editor.mainImage.getHeight());
        // The sticker layer must be exactly as tall as the shown photo, so stickers sit on the
        // picture.
        assertEquals(editor.mainImage.getHeight(), editor.stickerView.getHeight());
    }

    @Test
    public void effectStripRunsTheTappedEffectOnTheOriginal() throws Exception {
        // Opening the overlays first checks that showing the effects hides them.
        editor.findViewById(R.id.imgOverly).performClick();
        editor.findViewById(R.id.imgEffect).performClick();
        assertEquals(View.VISIBLE, editor.effectGallery.getVisibility());
        assertEquals(View.GONE, editor.overlayGallery.getVisibility());
        // As many thumbnails as AppUtil.effect has; position 18 there is effect_invert.
        assertEquals(29, editor.effectGallery.getAdapter().getCount());
        Bitmap original = shown();
        editor.effectGallery.performItemClick(null, 18, 18);
        // The effect runs in the background behind a progress dialog; waitFor ends when a new
        // bitmap replaces the original.
        assertTrue(editor.progressDialog.isShowing());
        waitFor(() -> shown() != original);
        assertFalse(editor.progressDialog.isShowing());
        int before = original.getPixel(100, 100);
        // Inverting maps each channel c to exactly 255 - c.
        assertEquals(Color.rgb(255 - Color.red(before), 255 - Color.green(before), 255 - Color.blue(before)), shown().getPixel(100, 100));
        editor.findViewById(R.id.imgEffect).performClick();
        assertEquals(View.GONE, editor.effectGallery.getVisibility());
    }

    @Test
    public void overlayIsBlendedOverTheOriginalAndResetBringsItBack() {
        Bitmap original = shown();
        editor.findViewById(R.id.imgOverly).performClick();
        assertEquals(View.VISIBLE, editor.overlayGallery.getVisibility());
        assertEquals(17, editor.overlayGallery.getAdapter().getCount());
        editor.overlayGallery.performItemClick(null, 0, 0);
        int overlay = Bitmap.createBitmap(((BitmapDrawable) editor.getDrawable(AppUtil.overly[0])).getBitmap()).getPixel(0, 0);
        int before = original.getPixel(100, 100);
        int after = shown().getPixel(100, 100);
        // The overlay is expected at alpha 70 over the original: grey 90 under an overlay red of
        // 255 gives 90 + 165 * 70 / 255, about 135, and 1.5 absorbs rounding.
        assertEquals(Color.red(before) + (Color.red(overlay) - Color.red(before)) * 70 / 255.0, Color.red(after), 1.5);
        assertEquals(Color.blue(before) + (Color.blue(overlay) - Color.blue(before)) * 70 / 255.0, Color.blue(after), 1.5);

        editor.findViewById(R.id.imgReset).performClick();
        assertEquals(View.GONE, editor.overlayGallery.getVisibility());
        // Reset must bring back the very bitmap shown before, in the view and in
        // AppUtil.bitGetForEffects.
        assertEquals(original, shown());
        assertEquals(original, AppUtil.bitGetForEffects);
    }

    @Test
    public void addTextPutsATextStickerInTheChosenFontAndColour() {
        editor.findViewById(R.id.imgAddText).performClick();
        assertTrue(editor.textDialog.isShowing());
        for (int i = 0; i < AppUtil.font_id.length; i++) {
            assertNotNull(((TextView) editor.textDialog.findViewById(AppUtil.font_id[i])).getTypeface());
        }
        editor.textInput.setText("");
        // Done with empty text closes the dialog and adds no sticker, so no white pixel appears.
        editor.textDialog.findViewById(R.id.imgTextDone).performClick();
        assertFalse(editor.textDialog.isShowing());
        assertEquals(0, stickerPixels(Color.WHITE));

        editor.findViewById(R.id.imgAddText).performClick();
        editor.textInput.setText("Hello");
        // font_id[4] pairs with fonts/font5.ttf; the tap is expected to apply it to the input and
        // record it as editor.font.
        editor.textDialog.findViewById(AppUtil.font_id[4]).performClick();
        assertEquals(editor.font, editor.textInput.getTypeface());
        editor.textDialog.findViewById(R.id.imgTextDone).performClick();
        assertFalse(editor.textDialog.isShowing());
        // White is the default text colour, so the drawn word shows up as white pixels.
        assertTrue(stickerPixels(Color.WHITE) > 20);
    }

    @Test
    public void doubleTapOnATextStickerEditsItsTextColourAndFont() {
        addText("Hi");
        // addText is expected to place the sticker at the centre of the layer.
        float x = editor.stickerView.getWidth() / 2f;
        float y = editor.stickerView.getHeight() / 2f;
        // Two taps in a row make the double tap that reopens the dialog for that sticker.
        touch(editor.stickerView, x, y, x, y);
        touch(editor.stickerView, x, y, x, y);
        assertTrue(editor.textDialog.isShowing());
        assertEquals("Hi", editor.textInput.getText().toString());
        pickColour(0, DialogInterface.BUTTON_POSITIVE);
        editor.textInput.setText("Bye");
        // font_id[30], txtFont07, is the last sample and pairs with fonts/font31.ttf.
        editor.textDialog.findViewById(AppUtil.font_id[30]).performClick();
        editor.textDialog.findViewById(R.id.imgTextDone).performClick();
        assertEquals("Bye", editor.editingSticker.getText());
        // No white left and red present: the edit must recolour the sticker rather than add a
        // second one.
        assertEquals(0, stickerPixels(Color.WHITE));
        assertTrue(stickerPixels(Color.RED) > 20);
    }

    @Test
    public void colourPickerSetsPreviewAndInputOnOkOnly() {
        editor.findViewById(R.id.imgAddText).performClick();
        // Cancel must change nothing, so the input keeps its default white.
        pickColour(120, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.WHITE, editor.textInput.getCurrentTextColor());
        pickColour(240, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, editor.selectedColor);
        assertEquals(Color.BLUE, editor.textInput.getCurrentTextColor());
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) editor.colorPreview.getBackground()).getColor());
    }

    @Test
    public void onlineStickersAreListedFetchedAgainAndAdded() throws Exception {
        // The list is expected to be fetched when the editor opens, with no tap; the server's list
        // has four entries.
        waitFor(() -> editor.prefs.getString("Q_ARRAY_STICKERS", null) != null);
        assertEquals(4, new JSONArray(editor.prefs.getString("Q_ARRAY_STICKERS", null)).length());
        editor.findViewById(R.id.imgAddSticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.GridView grid = dialog.findViewById(R.id.gridView1);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Tapping the first cell must download its picture and add it as a sticker, counted once
        // enough of its pixels are drawn.
        waitFor(() -> stickerPixels(Color.rgb(255, 140, 0)) > 100);
        assertFalse(dialog.isShowing());

        // no list yet: the list is fetched again; an unreachable server leaves it unset
        editor.prefs.edit().clear().commit();
        // With the proxy port at 1 the request fails, WebRequest returns "" and the key stays
        // unset.
        System.setProperty("http.proxyPort", "1");
        editor.findViewById(R.id.imgAddSticker).performClick();
        Thread.sleep(300);
        assertNull(editor.prefs.getString("Q_ARRAY_STICKERS", null));
        // Restores the server's port, so the next tap fetches the list again.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        editor.findViewById(R.id.imgAddSticker).performClick();
        waitFor(() -> editor.prefs.getString("Q_ARRAY_STICKERS", null) != null);

        editor.prefs.edit().clear().commit();
        // With no active network, a tap must show the toast and skip the fetch.
        shadowOf((ConnectivityManager) editor.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        editor.findViewById(R.id.imgAddSticker).performClick();
        assertEquals("Network Problem", ShadowToast.getTextOfLatestToast());
        assertNull(editor.prefs.getString("Q_ARRAY_STICKERS", null));
    }

    @Test
    public void stickersAreDraggedInsideTheViewFlippedZoomedAndDeleted() {
        // Records the listener callbacks in order, for the check at the end.
        List<String> heard = new ArrayList<>();
        StickerView view = editor.stickerView;
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) { heard.add("added"); }
            public void onStickerClicked(Sticker sticker) { heard.add("clicked"); }
            public void onStickerDeleted(Sticker sticker) { heard.add("deleted"); }
            public void onStickerDragFinished(Sticker sticker) { heard.add("dragged"); }
            public void onStickerDoubleTapped(Sticker sticker) { heard.add("double tapped"); }
            public void onStickerZoomFinished(Sticker sticker) { heard.add("zoomed"); }
            public void onStickerFlipped(Sticker sticker) { heard.add("flipped"); }
        });
        // 40 x 20: red on the left, blue on the right
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int i = 0; i < 20 * 20; i++) {
            bitmap.setPixel(i % 20, i / 20, Color.RED);
        }
        view.addSticker(new DrawableSticker(new BitmapDrawable(editor.getResources(), bitmap)));
        // it stands in the middle: 60..100 x 50..70; the right-bottom icon is at 100, 70
        assertEquals(Color.RED, Host.render(view).getPixel(70, 60));
        // Dragged far to the right, the sticker must stop at the layer's right edge, spanning
        // 120..160: blue at 150, red at 130.
        touch(view, 80, 60, 2000, 60, 2000, 60);
        assertEquals(Color.BLUE, Host.render(view).getPixel(150, 60));
        assertEquals(Color.RED, Host.render(view).getPixel(130, 60));
        // the right-top icon flips it horizontally, the left-bottom one vertically
        touch(view, 160, 50, 160, 50);
        // After the horizontal flip red is on the right, so 130 shows blue.
        assertEquals(Color.BLUE, Host.render(view).getPixel(130, 60));
        // The vertical flip changes nothing visible, both halves being single colours.
        touch(view, 120, 70, 120, 70);
        // twice as far from the centre (140, 60): 80 x 40, from 100, 40 to 180, 80
        touch(view, 160, 70, 180, 80, 180, 80);
        // At 100..180, x = 150 lies in the right half, red after the flip, and 110 in the left
        // half, blue.
        assertEquals(Color.RED, Host.render(view).getPixel(150, 45));
        assertEquals(Color.BLUE, Host.render(view).getPixel(110, 60));
        // The left-top icon, at the zoomed sticker's corner, deletes it.
        touch(view, 100, 40, 100, 40);
        assertEquals(0, stickerPixels(Color.RED) + stickerPixels(Color.BLUE));
        // Icon taps report only their own events, so no clicked entry appears.
        assertEquals(List.of("added", "dragged", "flipped", "flipped", "zoomed", "deleted"), heard);
    }

    @Test
    public void shareSavesThePhotoWithItsStickersAndOpensShareActivity() throws Exception {
        addText("Hi");
        // a plain file where the app's folder goes: nothing is saved, and the toast says so
        File blocker = new File(editor.getFilesDir(), editor.getString(R.string.app_name));
        assertTrue(blocker.createNewFile());
        editor.findViewById(R.id.imgShare).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // A failed save keeps the editor open.
        assertFalse(editor.isFinishing());
        assertTrue(blocker.delete());
        editor.findViewById(R.id.imgShare).performClick();
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        File saved = new File(AppUtil.bitUrlPath);
        // bitUrlPath must name Image_<digits>.jpg inside a folder named after the app.
        assertTrue(saved.getName().matches("Image_\\d+\\.jpg"));
        assertEquals(editor.getString(R.string.app_name), saved.getParentFile().getName());
        Bitmap image = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        // Saved at the photo's own size.
        assertEquals(160, image.getWidth());
        int white = 0;
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) {
                int c = image.getPixel(x, y);
                // Near-white pixels come from the white "Hi" sticker.
                white += Color.red(c) > 230 && Color.blue(c) > 230 ? 1 : 0;
                // no icon (red, blue, green circles) was saved: all is grey or white but the blue square
                int chroma = Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c)))
                        - Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c)));
                // Grey has a chroma near 0 and the square's blue (30, 60, 200) has 170; the 48
                // bound leaves 8 pixels past the 40 x 40 square for JPEG smearing its edge.
                assertTrue(chroma < 100 || x < 48 && y < 48);
            }
        }
        assertTrue(white > 20);
        assertTrue(editor.isFinishing());
        // The saved file must also be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(160, ((BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.imgSaved)).getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.txtShare).performClick();
        // The started intent is the chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(saved.getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        // Back must ask first; the negative button keeps the editor open.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(editor.isFinishing());
        // A second back, answered with the positive button, finishes it.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(editor.isFinishing());
    }
}

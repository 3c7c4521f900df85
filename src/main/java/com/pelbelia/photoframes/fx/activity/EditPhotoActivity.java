/*
 * Runs the photo editor screen. It shows the bitmap held in AppUtil.bitGetForEffects, and the user
 * can apply one of 29 filters on a background task, blend an overlay drawable on top, or lay text
 * and downloaded image stickers over it on a StickerView. Every filter and overlay is computed
 * from originalBitmap, which is captured once, so each new choice replaces the last one instead of
 * stacking on it. AppUtil.bitGetForEffects is the shared working image: it is what is displayed,
 * what reset overwrites, and what Share replaces with the flattened layout before saving it as a
 * JPEG and opening ShareActivity. The sticker list is fetched in the background and cached as a
 * string in the default SharedPreferences under Q_ARRAY_STICKERS. The text dialog, the colour
 * picker and the click listener share selectedColor, font, isEditing and editingSticker.
 */
package com.pelbelia.photoframes.fx.activity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelbelia.photoframes.fx.R;
import com.pelbelia.photoframes.fx.adapter.GalleryImageAdapter;
import com.pelbelia.photoframes.fx.adapter.PatternImageAdapter;
import com.pelbelia.photoframes.fx.imageeffect.ImageFilters;
import com.pelbelia.photoframes.fx.utils.AppUtil;
import com.pelbelia.photoframes.fx.utils.WebRequest;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.FlipVerticallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditPhotoActivity extends Activity {

    /**
     * The text sticker chosen by a double tap. It is set together with isEditing = true and is
     * read only on that editing path.
     */
    TextSticker editingSticker;

    private static final String TAG = "EditPhotoActivity";
    Gallery overlayGallery;
    Gallery effectGallery;
    /**
     * Taken from AppUtil.bitGetForEffects in onCreate and never reassigned. Every filter, overlay
     * and reset starts from it.
     */
    Bitmap originalBitmap;
    ImageView mainImage;
    ProgressDialog progressDialog;
    private ImageView imgEffect;
    private ImageView imgOverly;
    private ImageView imgTextDone;
    /**
     * Tells the Done handler whether to update editingSticker or to add a new sticker. The
     * add-text button clears it and a double tap on a text sticker sets it.
     */
    boolean isEditing = false;
    private LinearLayout linColor;
    /**
     * Shared by the dialog's colour swatch, the input text and the sticker colour. It lives as
     * long as the activity, so the next text sticker reuses the last colour picked.
     */
    int selectedColor = Color.WHITE;

    SharedPreferences prefs;

    /**
     * The typeface given to new or edited text stickers. It starts as the first entry of
     * AppUtil.font_name and setFont replaces it.
     */
    Typeface font;
    private TextView txtFont1;
    private TextView txtFont2;
    private TextView txtFont3;
    private TextView txtFont4;
    private TextView txtFont5;
    private TextView txtFont6;
    private TextView txtFont7;
    private TextView txtFont8;
    private TextView txtFont9;
    private TextView txtFont10;
    private TextView txtFont11;
    private TextView txtFont12;
    private TextView txtFont13;
    private TextView txtFont14;
    private TextView txtFont15;
    private TextView txtFont16;
    private TextView txtFont17;
    private TextView txtFont18;
    private TextView txtFont19;
    private TextView txtFont20;
    private TextView txtFont21;
    private TextView txtFont22;
    private TextView txtFont23;
    private TextView txtFont24;
    private TextView txtFont01;
    private TextView txtFont02;
    private TextView txtFont03;
    private TextView txtFont04;
    private TextView txtFont05;
    private TextView txtFont06;
    private TextView txtFont07;
    TextView colorPreview;
    RelativeLayout relAllDrwAgain;
    /**
     * Written by doBack on its worker thread and read in onPostExecute on the UI thread.
     */
    Bitmap filteredBitmap = null;
    ImageFilters imageFilters = new ImageFilters();
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Sized by AppUtil.font_id and refilled from the new dialog's views on every showTextDial
     * call.
     */
    private TextView[] txt_views = new TextView[AppUtil.font_id.length];

    /**
     * Both fields are replaced on each showTextDial call, so colorpicker and m_clickListener
     * always act on the most recent dialog.
     */
    Dialog textDialog;
    EditText textInput;
    WebRequest webRequest = new WebRequest();
    /**
     * A JSON array whose entries each carry an "img_url". It is filled by LoadStickers or parsed
     * from the cached preference in showDial.
     */
    JSONArray stickerList = null;


    /**
     * Renders a view into a new ARGB_8888 bitmap. If the view has not been measured (height <= 0),
     * it is measured and laid out at the origin. Otherwise its current size is used and it is laid
     * out again at its current bounds. The bitmap matches the view's pixel size: a 1080×1350 view
     * gives 1080×1350 pixels at 4 bytes each, about 5.8 MB.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap b;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(WRAP_CONTENT, WRAP_CONTENT);
            b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return b;
    }

    /**
     * Writes the bitmap as a JPEG into a folder named after the app_name string. The folder sits
     * under external storage when the storage state string contains "mounted", and under the app's
     * internal files directory otherwise. It is created if missing. The file name carries the
     * current millisecond time, for example Image_<millis>.jpg, so repeated saves get distinct
     * names. After writing, the method registers the file with the media scanner, stores its path
     * in AppUtil.bitUrlPath, starts ShareActivity and finishes this activity. It returns true only
     * once the file is written, and false for a null bitmap, a folder that cannot be made, or any
     * exception.
     */
    final boolean saveImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File file1;
                if (Environment.getExternalStorageState().contains("mounted")) {
                    file1 = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                } else {
                    file1 = new File(getFilesDir() + "/" + getString(R.string.app_name));
                }
                if (file1.exists() || file1.mkdirs()) {
                    Calendar calendar = Calendar.getInstance();
                    File file = new File(file1.getAbsolutePath() + File.separator + "Image_" + calendar.getTimeInMillis() + ".jpg");
                    file.createNewFile();
                    // The whole JPEG is built in memory at quality 100 before anything is written,
                    // so the byte array and the bitmap are held at the same time.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(bitmapdata);
                    } finally {
                        fos.close();
                    }
                    // Asks the media scanner to index the new file so gallery apps can list it. No
                    // completion callback is given.
                    MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                    // A failure to open ShareActivity is only logged. The file is already written,
                    // so the method still returns true.
                    try {
                        AppUtil.bitUrlPath = file.getAbsolutePath();
                        startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns a new bitmap the size of bmp1 with bmp2 drawn over it. bmp2 is first stretched to
     * exactly bmp1's width and height, ignoring its aspect ratio and without filtering. It is then
     * drawn with paint alpha opecity on a 0–255 scale. setOverlays passes 70, so the overlay
     * contributes about 70/255 ≈ 27%. Any exception other than OutOfMemoryError is swallowed: a
     * null bmp1 fails at getWidth and the method returns null.
     */
    public static Bitmap setOverlay(Bitmap bmp1, Bitmap bmp2, int opecity) {
        Bitmap bmOverlay = null;
        try {
            bmOverlay = Bitmap.createBitmap(bmp1.getWidth(),
                    bmp1.getHeight(), Config.ARGB_8888);

            int w = bmp1.getWidth();
            int h = bmp1.getHeight();

            bmp2 = Bitmap.createScaledBitmap(bmp2, w, h, false);

            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(bmp1, 0, 0, null);
            Paint paint = new Paint();
            paint.setAlpha(opecity);

            canvas.drawBitmap(bmp2, 0, 0, paint);
        } catch (OutOfMemoryError oom) {
            // Out-of-memory is passed on so that setOverlays can show its message and close the
            // editor.
            throw oom;
        } catch (Exception e) {

        }
        return bmOverlay;
    }

    /**
     * Asks before leaving the editor. Yes dismisses the dialog and finishes the activity; No only
     * dismisses it.
     */
    private void showExitDialog() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.app_name));
            dialog.setMessage("Are you sure you want to exit Editor?");
            dialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            dialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    StickerView stickerView;

    /**
     * Opens the colour picker seeded with selectedColor. OK updates selectedColor, the swatch and
     * the input text colour; cancel changes nothing. It touches colorPreview and textInput, so it
     * needs a text dialog to have been built first, and it is only reached from that dialog's
     * colour row.
     */
    public void colorpicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                selectedColor = color;
                colorPreview.setBackgroundColor(selectedColor);
                textInput.setTextColor(selectedColor);
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Prefetches the sticker list when a network is available, so the sticker button can later
        // open straight from the cached preference.
        if (AppUtil.isNetworkAvailable(this)) {
            new LoadStickers(this).execute();
        }
        relAllDrwAgain = findViewById(R.id.relAllDrwAgain);
        mainImage = findViewById(R.id.mainImage);
        overlayGallery = findViewById(R.id.overlayGallery);
        effectGallery = findViewById(R.id.effectGallery);
        imgEffect = findViewById(R.id.imgEffect);
        imgOverly = findViewById(R.id.imgOverly);
        stickerView = findViewById(R.id.sticker_view);
        ImageView imgReset = findViewById(R.id.imgReset);
        ImageView imgShare = findViewById(R.id.imgShare);

        mainImage.setImageBitmap(AppUtil.bitGetForEffects);
        // Keeps the sticker layer exactly as tall as the measured photo, which together with
        // setConstrained keeps stickers over the image. The listener is never removed, so it runs
        // on every layout pass.
        mainImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stickerView.getLayoutParams().height = mainImage.getMeasuredHeight();
            }
        });
        font = Typeface.createFromAsset(getAssets(), AppUtil.font_name[0]);

        // Default icons
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon flipIcon2 = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 2);
        flipIcon2.setIconEvent(new FlipVerticallyEvent());
        // Replaces the sticker view's icon set with delete, zoom and the two flip icons, each
        // bound to the event it fires when tapped.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, flipIcon2));
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Only text stickers react to a double tap. They reopen the text dialog pre-filled
                // for editing, while image stickers are ignored.
                if (sticker instanceof TextSticker) {
                    editingSticker = (TextSticker) sticker;
                    isEditing = true;
                    showTextDial(true);
                }
            }
            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }
        });


        originalBitmap = AppUtil.bitGetForEffects;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while a filter runs. doBack dismisses it
        // when it finishes.
        progressDialog.setCancelable(false);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Thumbnail width is the screen width divided by 4.5. A 1080 px wide screen gives 240 px
        // thumbnails, so about four and a half are visible at once.
        int eachImageWidth = (int) (metrics.widthPixels / 4.5);


        effectGallery.setAdapter(new GalleryImageAdapter(this, AppUtil.effect, eachImageWidth));
        overlayGallery.setAdapter(new GalleryImageAdapter(this, AppUtil.overly_t, eachImageWidth));


        effectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Gallery positions start at 0 but doBack's switch starts at 1, hence i + 1: the
                // first thumbnail (i = 0) runs case 1, applyBlackFilter. The order of
                // AppUtil.effect has to follow the order of that switch.
                new doBack(EditPhotoActivity.this, i + 1).execute();
            }
        });

        overlayGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Thumbnails come from AppUtil.overly_t, but the drawable applied comes from
                    // AppUtil.overly at the same index, so the two arrays must stay aligned.
                    // Failures are swallowed here.
                    setOverlays(AppUtil.overly[i]);
                } catch (Exception e) {

                } catch (OutOfMemoryError e) {

                }
            }
        });

        imgOverly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the overlay strip. Opening either strip always hides the other, so at
                // most one is visible at a time.
                if (overlayGallery.getVisibility() == View.GONE) {
                    overlayGallery.setVisibility(View.VISIBLE);
                } else {
                    overlayGallery.setVisibility(View.GONE);
                }
                effectGallery.setVisibility(View.GONE);
            }
        });

        imgEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the effect strip, again hiding the overlay strip.
                if (effectGallery.getVisibility() == View.GONE) {
                    effectGallery.setVisibility(View.VISIBLE);
                } else {
                    effectGallery.setVisibility(View.GONE);
                }
                overlayGallery.setVisibility(View.GONE);
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectGallery.setVisibility(View.GONE);
                overlayGallery.setVisibility(View.GONE);
                // Reset puts the original bitmap back as the shared working image. Stickers on the
                // sticker view are left in place.
                if (originalBitmap != null) {
                    AppUtil.bitGetForEffects = originalBitmap;
                    mainImage.setImageBitmap(AppUtil.bitGetForEffects);
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectGallery.setVisibility(View.GONE);
                overlayGallery.setVisibility(View.GONE);
                try {
                    if (AppUtil.bitGetForEffects != null) {
                        // Locks the sticker view before capturing so stickers cannot be moved
                        // during the save. onResume unlocks it if the user comes back.
                        stickerView.setLocked(true);
                        // The flattened layout, photo plus stickers, replaces the shared working
                        // image. saveImage then writes it and, on success, leaves this screen.
                        AppUtil.bitGetForEffects = loadBitmapFromView(relAllDrwAgain);
                        if (saveImage(AppUtil.bitGetForEffects)) {
                            Toast.makeText(getApplicationContext(), getString(R.string.image_saved_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.imgAddText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears isEditing so that Done adds a new sticker instead of replacing the last
                // one edited.
                isEditing = false;
                showTextDial(false);
            }
        });
        findViewById(R.id.imgAddSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached list the picker opens at once. Otherwise a fetch is started, and
                // the user has to tap again after it completes, because LoadStickers does not open
                // the picker itself.
                if (prefs.getString("Q_ARRAY_STICKERS", null) != null) {
                    showDial();
                } else {
                    if (AppUtil.isNetworkAvailable(EditPhotoActivity.this)) {
                        new LoadStickers(EditPhotoActivity.this).execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocks stickers again after returning, for example from a Share attempt. Constrained
        // mode keeps stickers inside the view's bounds.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    /**
     * Loads the typeface from assets on every call. It restyles the text input as a preview and
     * becomes the font of the next sticker committed.
     */
    public void setFont(String name) {
        Typeface tf = Typeface.createFromAsset(getAssets(), name);
        textInput.setTypeface(tf);
        font = tf;
    }

    /**
     * Only styles one font-choice label in its own typeface so the user can preview it. The
     * selected font is left unchanged.
     */
    public void setFontPert(TextView textView, String name) {
        Typeface tf = Typeface.createFromAsset(getAssets(), name);
        textView.setTypeface(tf);
    }

    /**
     * Decodes the drawable resource id and blends it over originalBitmap, not over the current
     * filtered image, at alpha 70. The result replaces any earlier effect as the shared bitmap. A
     * NullPointerException or OutOfMemoryError shows a message and closes the editor; other
     * exceptions are ignored.
     */
    public void setOverlays(int i) {
        try {
            Bitmap overly = BitmapFactory.decodeResource(getResources(), i);
            AppUtil.bitGetForEffects = setOverlay(originalBitmap, overly, 70);
            mainImage.setImageBitmap(AppUtil.bitGetForEffects);
        } catch (NullPointerException ne) {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
            finish();
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the sticker catalogue on a worker thread and caches it in preferences. Failures are
     * only logged or swallowed; nothing is reported to the user.
     */
    private class LoadStickers extends AsyncTask<Object, Object, Object> {

        private EditPhotoActivity activity;

        private LoadStickers(EditPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            JSONObject json = null;
            try {
                // The second argument 1 is passed to WebRequest as it stands.
                String responseString = activity.webRequest.makeWebServiceCall("http://stickers.example/img/stickers/stic_emoticons.php", 1);
                // A parse failure leaves json null, so success stays 0 below and nothing is
                // stored.
                json = new JSONObject(responseString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                SharedPreferences.Editor editor = activity.prefs.edit();
                int success = 0;
                if (json != null) {
                    success = json.getInt("success");
                }
                // Only a "success" value of 1 stores a new list. Any other value leaves the
                // previously cached string untouched.
                if (success == 1) {
                    activity.stickerList = json.getJSONArray("img_list");
                    editor.putString("Q_ARRAY_STICKERS", activity.stickerList.toString());
                }
                // commit writes synchronously, which is acceptable here because this runs off the
                // UI thread. It is called even when nothing was put.
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ne) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object f) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds a fresh picker dialog on each call. It re-parses the cached string into stickerList,
     * so the grid matches the cache even when no fetch ran in this session. Tapping a cell reads
     * that entry's img_url and loads the image asynchronously. Only on completion is a
     * DrawableSticker added and the dialog dismissed, so a failed load leaves the dialog open.
     */
    public void showDial() {
        final Dialog dialog = new Dialog(this, R.style.AppDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dial_stickers);
        GridView grid_View = dialog.findViewById(R.id.gridView1);
        if (prefs.getString("Q_ARRAY_STICKERS", null) != null) {
            try {
                // The "[]" default is never used, because the value was just checked to be
                // non-null.
                stickerList = new JSONArray(prefs.getString("Q_ARRAY_STICKERS", "[]"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        grid_View.setAdapter(new PatternImageAdapter(this, stickerList));
        grid_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                String url = null;
                try {
                    url = (String) stickerList.getJSONObject(position).get("img_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imageLoader.loadImage(url, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), loadedImage);
                        stickerView.addSticker(new DrawableSticker(drawable));
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Builds a new text dialog on each call and seeds its input with the current font and colour.
     * With isEdit it pre-fills the input from editingSticker, which must already be set. Every
     * font label, the colour row and Done all share m_clickListener.
     */
    public void showTextDial(boolean isEdit) {
        textDialog = new Dialog(this, R.style.AppDialogTheme);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.new_dial_text);
        textInput = textDialog.findViewById(R.id.okTxtTwo);
        textInput.setTypeface(font);
        textInput.setTextColor(selectedColor);
        if (isEdit) {
            textInput.setText(editingSticker.getText());
        }

        imgTextDone = textDialog.findViewById(R.id.imgTextDone);
        linColor = textDialog.findViewById(R.id.linColor);
        colorPreview = textDialog.findViewById(R.id.color_preview);
        colorPreview.setBackgroundColor(selectedColor);

        for (int i = 0; i < AppUtil.font_id.length; i++) {
            // Each label is looked up by the id at the same index in AppUtil.font_id, so every id
            // must exist in the dialog layout.
            txt_views[i] = textDialog.findViewById(AppUtil.font_id[i]);
        }
        // This indexes txt_views, whose length is font_id's, so AppUtil.font_name must not be
        // longer than AppUtil.font_id.
        for (int i = 0; i < AppUtil.font_name.length; i++) {
            setFontPert(txt_views[i], AppUtil.font_name[i]);
        }

        for (TextView textView : txt_views) {
            textView.setOnClickListener(m_clickListener);
        }

        imgTextDone.setOnClickListener(m_clickListener);
        linColor.setOnClickListener(m_clickListener);
        textDialog.show();
    }

    /**
     * Dispatches on the clicked view's id. The colour row opens the picker, Done commits the text,
     * and any other id is looked up in AppUtil.font_id to pick a font.
     */
    private View.OnClickListener m_clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linColor:
                    colorpicker();
                    break;
                case R.id.imgTextDone:

                    // Empty text only closes the dialog. No sticker is added, and an edited
                    // sticker keeps its old text.
                    if (textInput.getText().toString().equals("")) {
                        textDialog.dismiss();
                        return;
                    }
                    if (isEditing) {
                        // Editing reuses the same sticker object, applying the current text,
                        // colour and font. resizeText recomputes its size for the new text before
                        // replace and invalidate redraw it.
                        editingSticker.setText(textInput.getText().toString());
                        editingSticker.setTextColor(selectedColor);
                        editingSticker.setTypeface(font);
                        editingSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        editingSticker.resizeText();
                        stickerView.replace(editingSticker);
                        stickerView.invalidate();
                        textDialog.dismiss();
                    } else {
                        addTextSticker(textInput.getText().toString());

                    }
                    return;
                default:
                    // Linear search by id. A click on the view whose id is font_id[3] applies
                    // font_name[3].
                    for (int i = 0; i < AppUtil.font_id.length; i++) {
                        if (AppUtil.font_id[i] == v.getId()) {
                            setFont(AppUtil.font_name[i]);
                            break;
                        }
                    }
            }
        }
    };

    /**
     * Creates a centred text sticker in the current colour and font, sized to its text by
     * resizeText, and adds it to the sticker view. It closes textDialog, so that dialog must
     * exist.
     */
    public void addTextSticker(String text) {
        TextSticker sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setTextColor(selectedColor);
        sticker.setTypeface(font);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        stickerView.addSticker(sticker);
        textDialog.dismiss();
    }

    /**
     * Applies one filter chosen by chk_eff (1–29) to originalBitmap on a worker thread, with the
     * blocking progress dialog shown for the duration. Because every case reads the original, the
     * results never accumulate.
     */
    private class doBack extends AsyncTask<Void, Void, Void> {
        private EditPhotoActivity activity;
        private int chk_eff = 0;

        doBack(EditPhotoActivity activity, int chk) {
            this.activity = activity;
            chk_eff = chk;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A value outside 1–29 matches no case and leaves filteredBitmap as it was.
            switch (chk_eff) {
                case 1:
                    activity.filteredBitmap = activity.imageFilters.applyBlackFilter(activity.originalBitmap);
                    break;
                case 2:
                    // Cases 2 to 4 call the same boost filter and differ only in their two numeric
                    // arguments.
                    activity.filteredBitmap = activity.imageFilters.applyBoostEffect(activity.originalBitmap, 1, 1);
                    break;
                case 3:
                    activity.filteredBitmap = activity.imageFilters.applyBoostEffect(activity.originalBitmap, 2, 1);
                    break;
                case 4:
                    activity.filteredBitmap = activity.imageFilters.applyBoostEffect(activity.originalBitmap, 3, 3);
                    break;
                case 5:
                    activity.filteredBitmap = activity.imageFilters.applyBrightnessEffect(activity.originalBitmap, 80);
                    break;
                case 6:
                    // Cases 6 to 8 call the same colour filter, passing 255 in only one of the
                    // three channel arguments.
                    activity.filteredBitmap = activity.imageFilters.applyColorFilterEffect(activity.originalBitmap, 255, 0, 0);
                    break;
                case 7:
                    activity.filteredBitmap = activity.imageFilters.applyColorFilterEffect(activity.originalBitmap, 0, 255, 0);
                    break;
                case 8:
                    activity.filteredBitmap = activity.imageFilters.applyColorFilterEffect(activity.originalBitmap, 0, 0, 255);
                    break;
                case 9:
                    // Cases 9 and 10 differ only in the value passed, 64 or 32.
                    activity.filteredBitmap = activity.imageFilters.applyDecreaseColorDepthEffect(activity.originalBitmap, 64);
                    break;
                case 10:
                    activity.filteredBitmap = activity.imageFilters.applyDecreaseColorDepthEffect(activity.originalBitmap, 32);
                    break;
                case 11:
                    activity.filteredBitmap = activity.imageFilters.applyContrastEffect(activity.originalBitmap, 70);
                    break;
                case 12:
                    activity.filteredBitmap = activity.imageFilters.applyEmbossEffect(activity.originalBitmap);
                    break;
                case 13:
                    activity.filteredBitmap = activity.imageFilters.applyEngraveEffect(activity.originalBitmap);
                    break;
                case 14:
                    activity.filteredBitmap = activity.imageFilters.applyFleaEffect(activity.originalBitmap);
                    break;
                case 15:
                    activity.filteredBitmap = activity.imageFilters.applyGaussianBlurEffect(activity.originalBitmap);
                    break;
                case 16:
                    activity.filteredBitmap = activity.imageFilters.applyGammaEffect(activity.originalBitmap, 1.8, 1.8, 1.8);
                    break;
                case 17:
                    activity.filteredBitmap = activity.imageFilters.applyGreyscaleEffect(activity.originalBitmap);
                    break;
                case 18:
                    activity.filteredBitmap = activity.imageFilters.applyHueFilter(activity.originalBitmap, 2);
                    break;
                case 19:
                    activity.filteredBitmap = activity.imageFilters.applyInvertEffect(activity.originalBitmap);
                    break;
                case 20:
                    activity.filteredBitmap = activity.imageFilters.applyMeanRemovalEffect(activity.originalBitmap);
                    break;
                case 21:
                    activity.filteredBitmap = activity.imageFilters.applySaturationFilter(activity.originalBitmap, 1);
                    break;
                case 22:
                    // Cases 22 to 24 call the same toning filter with 10 and three different sets
                    // of factors.
                    activity.filteredBitmap = activity.imageFilters.applySepiaToningEffect(activity.originalBitmap, 10, 1.5, 0.6, 0.12);
                    break;
                case 23:
                    activity.filteredBitmap = activity.imageFilters.applySepiaToningEffect(activity.originalBitmap, 10, 0.88, 2.45, 1.43);
                    break;
                case 24:
                    activity.filteredBitmap = activity.imageFilters.applySepiaToningEffect(activity.originalBitmap, 10, 1.2, 0.87, 2.10);
                    break;
                case 25:
                    activity.filteredBitmap = activity.imageFilters.applySmoothEffect(activity.originalBitmap, 100);
                    break;
                case 26:
                    // Cases 26 to 28 call the shading filter with a different colour constant
                    // each.
                    activity.filteredBitmap = activity.imageFilters.applyShadingFilter(activity.originalBitmap, Color.CYAN);
                    break;
                case 27:
                    activity.filteredBitmap = activity.imageFilters.applyShadingFilter(activity.originalBitmap, Color.YELLOW);
                    break;
                case 28:
                    activity.filteredBitmap = activity.imageFilters.applyShadingFilter(activity.originalBitmap, Color.GREEN);
                    break;
                case 29:
                    activity.filteredBitmap = activity.imageFilters.applyTintEffect(activity.originalBitmap, 100);
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Publishes the result as the shared working image, so Share uses the filtered
                // picture while reset can still restore originalBitmap. A NullPointerException or
                // OutOfMemoryError shows a message and closes the editor.
                AppUtil.bitGetForEffects = filteredBitmap;
                mainImage.setImageBitmap(AppUtil.bitGetForEffects);
            } catch (NullPointerException e) {
                Toast.makeText(activity, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                finish();
            } catch (OutOfMemoryError e) {
                Toast.makeText(activity, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                finish();
            }
            // Dismissed after both success and a handled error, and only if the dialog is still
            // showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}

/*
 * Asks the system picker for a gallery photo as soon as it is created. It decodes the picked image
 * into the shared AppUtil.bitGetForEffects and starts the editor with an intent that carries
 * nothing else. On any failure it shows a toast instead, and it finishes after the first result
 * either way, so it never stays on screen.
 */
package com.pelbelia.photoframes.fx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pelbelia.photoframes.fx.R;
import com.pelbelia.photoframes.fx.utils.AppUtil;

import java.io.InputStream;

/**
 * The launcher: lets the user pick a photo and opens it in the editor.
 */
public class StartActivity extends Activity {

    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled pick or a missing result intent skip
        // straight to finish(), with no toast.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                AppUtil.bitGetForEffects = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // A stream that can't be opened or read leaves the field null, handled below like
                // an undecodable file.
                AppUtil.bitGetForEffects = null;
            }
            if (AppUtil.bitGetForEffects != null) {
                startActivity(new Intent(this, EditPhotoActivity.class));
            } else {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every result, so a cancelled picker also closes the launcher.
        finish();
    }
}

/*
 * Shows the JPEG found at the path in AppUtil.bitUrlPath. A tap on txtShare hands the same file to
 * a chooser of apps that accept an image send.
 */
package com.pelbelia.photoframes.fx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelbelia.photoframes.fx.R;
import com.pelbelia.photoframes.fx.utils.AppUtil;

import java.io.File;

/**
 * Shows the image that the editor saved at AppUtil.bitUrlPath and shares it.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.imgSaved)).setImageBitmap(BitmapFactory.decodeFile(AppUtil.bitUrlPath));
        findViewById(R.id.txtShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppUtil.bitUrlPath)));
                // The chooser wraps the send intent, so the receiving app is picked each time; the
                // send intent itself travels as the chooser's EXTRA_INTENT.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}

/*
 * Drives the app under Robolectric. startStickerServer sends the app's plain HTTP to a local
 * server through the JVM proxy properties, and openEditor replays the launcher's photo pick and
 * builds the editor from the intent it starts. render and writePng turn a laid-out view into a PNG
 * file. The proxy properties are JVM-wide and stay set for every later request until changed.
 */
package com.pelbelia.photoframes.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pelbelia.photoframes.fx.activity.EditPhotoActivity;
import com.pelbelia.photoframes.fx.activity.StartActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stickerserver.StickerServer;

/**
 * Runs the app as its host would: the launcher, the photo picked, the editor that it opens.
 */
public class Host {

    /** Starts the sticker server stand-in and points the app's HTTP requests at it. */
    public static HttpServer startStickerServer() throws IOException {
        // Port 0 lets the system pick a free port, read back just below.
        HttpServer server = StickerServer.start(0, new File("stubs/server/stickers"));
        // These properties apply to HttpURLConnection for http URLs, so every such request reaches
        // this server, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Launches the app, picks photo and returns the editor that the launcher opens. */
    public static ActivityController<EditPhotoActivity> openEditor(File photo) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup() has run onCreate, which has already fired the pick; its intent is fed straight
        // back as if the user had chosen photo.
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(start).getNextStartedActivity();
        ActivityController<EditPhotoActivity> editor = Robolectric.buildActivity(EditPhotoActivity.class, edit).setup();
        // Runs whatever the editor posted to the main looper during setup.
        idle();
        return editor;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bitmap render(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writePng(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

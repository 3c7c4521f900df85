/*
 * Starts the local sticker server, drives Host through the launcher into the editor, and renders
 * the editor's window to a PNG. The server stops in the finally block even when opening or
 * rendering fails.
 */
package com.pelbelia.photoframes.fx;

import com.pelbelia.photoframes.fx.activity.EditPhotoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start command: runs the app in its host, Robolectric, with the photo named by the
 * system property "photo", and writes what the editor shows to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        HttpServer server = Host.startStickerServer();
        try {
            // Without the "photo" property, new File(null) throws a NullPointerException before
            // any activity starts.
            EditPhotoActivity editor = Host.openEditor(new File(System.getProperty("photo"))).get();
            File png = Host.writePng(Host.render(editor.getWindow().getDecorView()), new File("target/editor.png"));
            System.out.println("The editor screen: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}

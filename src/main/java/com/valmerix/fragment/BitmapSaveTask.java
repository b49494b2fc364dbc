/*
 * Writes the bitmap to its file as a JPEG when run, and prints any failure instead of passing it
 * on.
 */
package com.valmerix.fragment;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaveTask implements Runnable {
    public final File file;
    public final Bitmap bitmap;

    public BitmapSaveTask(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // Quality is 80 on a scale of 0 to 100. The finally below closes the stream even
                // when compress throws.
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.flush();
            } finally {
                stream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

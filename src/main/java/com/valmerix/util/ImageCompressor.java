package com.valmerix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Scales picked images down to fit maxWidth x maxHeight and saves them as JPEG at the given
 * quality in the cache directory; the listener gets the compressed files, or the error.
 */
public class ImageCompressor {

    /** The outcome. Implementers override the success method under the name they use. */
    public interface CompressCallback {
        void onError(String message);

        default void onFilesPicked(ArrayList<File> files) {
            onImagesPicked(files);
        }

        default void onImagesPicked(ArrayList<File> files) {
            onImagesSelected(files);
        }

        default void onImagesSelected(ArrayList<File> files) {
        }
    }

    private final Context context;
    public float maxWidth = 1000f;
    public float maxHeight = 1000f;
    public int quality = 80;
    public final ArrayList<File> files = new ArrayList<>();
    public CompressCallback listener;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /** Compresses one file; the original is returned unchanged when it can't be decoded. */
    File compress(File file) throws java.io.IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();
        return out;
    }

    /** Compresses off the main thread and reports on it. */
    public class CompressTask extends AsyncTask<File, Void, ArrayList<File>> {
        private String error;

        @Override
        protected ArrayList<File> doInBackground(File... input) {
            ArrayList<File> output = new ArrayList<>();
            try {
                for (File file : input) {
                    output.add(compress(file));
                }
            } catch (Exception e) {
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            return output;
        }

        @Override
        protected void onPostExecute(ArrayList<File> output) {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onFilesPicked(output);
            }
        }
    }
}

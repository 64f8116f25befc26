/*
 * Downloads and decodes one image per load call on an AsyncTask, then shows it back on the main
 * thread. The view's tag records the latest url requested for it. When a result's url no longer
 * matches the tag, the result is dropped, so a recycled view shows only its current image. Nothing
 * is cached, and a failed download leaves the view as it was.
 */
package com.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image on a worker thread and sets it on its view, unless the view was given another
 * url meanwhile.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void load(final String url, final ImageView imageView) {
        // Set before the task starts so that a later load on the same view overrides it; this uses
        // the view's plain tag, so any other setTag on the view conflicts.
        imageView.setTag(url);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data that isn't an image, which onPostExecute
                    // treats like a failed download.
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}

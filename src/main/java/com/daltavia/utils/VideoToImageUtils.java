/*
 * Extracts one frame from a video file off the main thread: getBitmap starts a ThumbnailAsyncTask,
 * which reads the frame in the background with MediaMetadataRetriever and hands it to the listener
 * on the main thread.
 */
package com.daltavia.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

public class VideoToImageUtils {
    public static void getBitmap(String path, AsyncTaskListener listener){
        new ThumbnailAsyncTask(listener).execute(path);
    }

    public interface AsyncTaskListener{
        void getBitmap(Bitmap bitmap);
    }

    private static class ThumbnailAsyncTask extends AsyncTask<String, Void, Bitmap> {
        AsyncTaskListener listener;

        public ThumbnailAsyncTask(AsyncTaskListener listener) {
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap b = null;
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // setDataSource throws on a path it cannot read; the frame is then left null and the
            // retriever is still released.
            try {
                media.setDataSource(strings[0]);
                b = media.getFrameAtTime();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            try {
                media.release(); // declares IOException on the SDK this builds against
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // Null when the path could not be read or no frame was found; the listener still
            // receives it.
            return b;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null listener simply drops the result.
            if (listener != null)
                listener.getBitmap(bitmap);
        }
    }
}

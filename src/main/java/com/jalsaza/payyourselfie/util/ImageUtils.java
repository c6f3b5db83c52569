/*
 * Brings images into the app. takePhoto and choosePhoto launch the camera or a picker for a
 * result, and downloadImage turns a URI into a local file path on a background AsyncTask. The task
 * picks a strategy from the URI's scheme and authority: web URIs are fetched with OkHttp, known
 * provider authorities are copied through a stream or file descriptor, and other content URIs are
 * looked up in the DATA column. Every copy lands in tmp_image.jpg in the external cache directory,
 * so each new copy replaces the last.
 */
package com.jalsaza.payyourselfie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class ImageUtils {

    /**
     * The file is named after the current time in milliseconds plus .jpg. The camera writes it
     * only after the activity returns, so the returned path must be kept to read the photo once
     * the result comes back.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        File photo = new File(
                activity.getExternalCacheDir(),
                Calendar.getInstance().getTimeInMillis() + ".jpg"
        );
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, requestCode);

        return photo.getAbsolutePath();
    }

    public static void choosePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A new task is created for each call, because an AsyncTask instance can run only once. The
     * listener is called from onPostExecute on the main thread.
     */
    public static void downloadImage(Context context, Uri uri, OnImageDownloadedListener listener) {
        ImageDownloadTask t = new ImageDownloadTask(context, listener);
        t.execute(uri);
    }
    
    /**
     * Exactly one of these is called per download. onImageDownloaded can receive null when the URI
     * was null or empty or no path could be found.
     */
    public interface OnImageDownloadedListener {
        void onImageDownloaded(String absPath);

        void onImageDownloadFailed(Throwable e);
    }

    /**
     * Resolves a URI to a local file path. A FileNotFoundException, or a failed download, is
     * captured as an error.
     */
    private static class ImageDownloadTask extends AsyncTask<Uri, Void, String> {
        private Context mContext;
        private OnImageDownloadedListener mListener;
        /**
         * Set on the worker thread and read in onPostExecute. When it is non-null, failure is
         * reported even if a path was also produced.
         */
        private Throwable error = null;

        public ImageDownloadTask(Context context, OnImageDownloadedListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        protected String doInBackground(Uri... uris) {
            String returnedFileUri = null;

            // Only the first URI is used; any others passed to execute are ignored.
            Uri imageUri = uris[0];
            // A null or empty URI skips all work and yields a null path with no error.
            if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
                try {
                    if (!"http".equals(imageUri.getScheme()) && !"https".equals(imageUri.getScheme())) {
                        if (imageUri.getAuthority() != null && imageUri.getAuthority().startsWith("com.google.android.gallery3d")) {
                            // Picasa
                            returnedFileUri = processPicasaMedia(imageUri);
                        } else if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority()) || "com.google.android.apps.docs.storage".equals(imageUri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(imageUri.getAuthority())) {
                            // Google Photos or Google Drive
                            returnedFileUri = processGooglePhotosMedia(imageUri);
                        } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority()) || "com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                            // Document providers, read through a file descriptor as well
                            returnedFileUri = processGooglePhotosMedia(imageUri);
                        } else if ("content".equals(imageUri.getScheme()) && "downloads".equals(imageUri.getAuthority())) {
                            returnedFileUri = processDownloadsProviderMedia(imageUri);
                        } else if ("content".equals(imageUri.getScheme())) {
                            returnedFileUri = processContentProviderMedia(imageUri);
                        } else {
                            // Last resort, just try to get it.
                            returnedFileUri = imageUri.toString();
                        }
                    } else {
                        // Download in background
                        returnedFileUri = downloadMedia(imageUri);
                    }
                } catch (FileNotFoundException e) {
                    // The provider helpers throw this when the source cannot be opened or the
                    // cache file cannot be created.
                    error = e;
                }
            }
            return returnedFileUri;
        }

        @Override
        protected void onPostExecute(String filePath) {
            if (error != null) {
                mListener.onImageDownloadFailed(error);
            } else {
                mListener.onImageDownloaded(filePath);
            }
        }

        /**
         * An IOException, or a copy that breaks off, is kept as the error reported to the
         * listener. The result is null if the request fails before the cache file is named.
         */
        private String downloadMedia(Uri uri) {
            File workingFile = null;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get().url(uri.toString()).build();
            InputStream in = null;
            OutputStream out = null;
            try {
                Response response = client.newCall(request).execute();
                in = response.body().byteStream();
                workingFile = new File(mContext.getExternalCacheDir(), "tmp_image.jpg");
                out = new FileOutputStream(workingFile);
                // A copy that returns false is turned into an IOException, so it takes the same
                // error path as a network failure.
                if (!IoUtils.copy(in, out)) {
                    throw new IOException("The download of " + uri + " broke off");
                }
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
            } finally {
                IoUtils.close(in);
                IoUtils.close(out);
            }

            // If the copy broke off, the path is still returned, but error is set, so the listener
            // gets the failure instead.
            return workingFile == null ? null : workingFile.getAbsolutePath();
        }

        /**
         * A FileNotFoundException from opening either stream goes up to doInBackground. Reaching
         * the return means workingFile was assigned.
         */
        private String processPicasaMedia(Uri uri) throws FileNotFoundException {
            InputStream in = null;
            OutputStream out = null;
            File workingFile;
            try {
                in = mContext.getContentResolver().openInputStream(uri);
                workingFile = new File(mContext.getExternalCacheDir(), "tmp_image.jpg");
                out = new FileOutputStream(workingFile);
                IoUtils.copy(in, out);
            } finally {
                IoUtils.close(in);
                IoUtils.close(out);
            }

            return workingFile == null ? null : workingFile.getAbsolutePath();
        }

        /**
         * Reads through a read-only ParcelFileDescriptor instead of openInputStream; the document
         * providers use this too. The descriptor is closed last, after the stream that wraps it.
         */
        private String processGooglePhotosMedia(Uri uri) throws FileNotFoundException {
            InputStream in = null;
            OutputStream out = null;
            ParcelFileDescriptor parcelFileDescriptor = null;
            File workingFile;
            try {

                parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                in = new FileInputStream(fileDescriptor);

                workingFile = new File(mContext.getExternalCacheDir(), "tmp_image.jpg");
                out = new FileOutputStream(workingFile);
                IoUtils.copy(in, out);
            } finally {
                IoUtils.close(in);
                IoUtils.close(out);
                IoUtils.close(parcelFileDescriptor);
            }

            return workingFile == null ? null : workingFile.getAbsolutePath();
        }

        private String processDownloadsProviderMedia(Uri uri) throws FileNotFoundException {
            InputStream in = null;
            OutputStream out = null;
            File workingFile;
            try {
                in = mContext.getContentResolver().openInputStream(uri);
                workingFile = new File(mContext.getExternalCacheDir(), "tmp_image.jpg");
                out = new FileOutputStream(workingFile);
                IoUtils.copy(in, out);
            } finally {
                IoUtils.close(in);
                IoUtils.close(out);
            }

            return workingFile == null ? null : workingFile.getAbsolutePath();
        }

        /**
         * Looks up the DATA column for a stored file path. The result is null when there is no
         * cursor, it has no rows or it lacks the column.
         */
        private String processContentProviderMedia(Uri uri) {
            String filepath = null;//default fileName

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor c = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);

            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int idx = c.getColumnIndex(filePathColumn[0]);
                        if (idx >= 0) {
                            filepath = c.getString(idx);
                        }
                    }
                } finally {
                    c.close();
                }
            }

            // A stored value starting with http, which also matches https, is fetched into the
            // cache, and that local path, or null, is returned instead.
            if (filepath != null && filepath.startsWith("http")) {
                filepath = downloadMedia(Uri.parse(filepath));
            }
            return filepath;

        }
    }
}

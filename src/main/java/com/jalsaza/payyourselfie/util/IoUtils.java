package com.jalsaza.payyourselfie.util;

import android.util.Log;

import org.apache.commons.io.IOUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for copying images. Neither throws: as ImageUtils' readers expect, only a file
 * that can't be opened is an error to the caller, so a failed copy is logged and reported by the
 * return value.
 */
public final class IoUtils {

    private static final String TAG = IoUtils.class.getSimpleName();

    private IoUtils() {}

    /**
     * Copies everything left in the input to the output; neither stream is closed. Returns false
     * when reading or writing failed part way, leaving the output with what was copied so far.
     */
    public static boolean copy(InputStream in, OutputStream out) {
        try {
            IOUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Failed to copy stream", e);
            return false;
        }
    }

    /**
     * Closes the stream, ignoring null (a stream that was never opened) and any IOException, so
     * it can run in a finally block.
     */
    public static void close(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}

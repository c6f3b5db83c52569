/*
 * Provides dumpDatabase, which returns false without using the context.
 */
package com.jalsaza.payyourselfie.util;

import android.content.Context;

public class DebugTools {

    public static boolean dumpDatabase(Context context) {
        return false;
        
    }
}

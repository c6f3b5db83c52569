/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.jalsaza.payyourselfie;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalsaza.payyourselfie.permission.C2D_MESSAGE";
    }
}

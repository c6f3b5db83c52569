/*
 * Supplies front-facing camera access: opening the camera, getting its id, and computing JPEG
 * rotation for a camera id and orientation.
 */
package com.jalsaza.payyourselfie.camera;

import android.content.Context;
import android.hardware.Camera;

public interface CameraProvider {
    Camera openFrontFacingCamera(Context context);
    int getFrontFacingCameraId();
    int getJpegRotation(int cameraId, int orientation);
}

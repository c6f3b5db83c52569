package com.jalsaza.payyourselfie.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * CameraProvider over the android.hardware.Camera API.
 */
public class LegacyCameraProvider implements CameraProvider {

    /**
     * Null when the device has no front-facing camera or it cannot be opened (in use, or not
     * permitted).
     */
    @Override
    public Camera openFrontFacingCamera(Context context) {
        int cameraId = getFrontFacingCameraId();
        if (cameraId < 0) {
            return null;
        }
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The id of the first front-facing camera, or -1 when there is none.
     */
    @Override
    public int getFrontFacingCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return cameraId;
            }
        }
        return -1;
    }

    /**
     * The clockwise rotation that turns the camera's JPEG upright, for the device orientation in
     * degrees as OrientationEventListener reports it (rounded to a multiple of 90). A front camera
     * mounted at 270 gives 270 with the device upright and 180 with it turned to 90.
     */
    @Override
    public int getJpegRotation(int cameraId, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = (orientation + 45) / 90 * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        }
        return (info.orientation + degrees) % 360;
    }
}

package com.jalsaza.payyourselfie.camera;

import android.content.Context;
import android.hardware.Camera;

public class LegacyCameraProvider implements CameraProvider {
	@Override public Camera openFrontFacingCamera(Context context) { return null; }
	@Override public int getFrontFacingCameraId() { return -1; }
	@Override public int getJpegRotation(int cameraId, int orientation) { return 0; }
}

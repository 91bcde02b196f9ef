/*
 * configure stores the facing that openCamera looks up; configurePreview sets the display
 * orientation and keeps in mRotation the angle that each later takePicture reports. Neither open
 * starts the preview, so startPreview must follow. Torch steps run as main-looper callbacks, and
 * release, which openCamera calls first, cancels them and closes the camera.
 */
package camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

/**
 * Opens a camera of the given facing (Camera.CameraInfo.CAMERA_FACING_*; a negative facing takes
 * the first camera, the one with the torch), shows its preview on a SurfaceTexture, takes
 * pictures and strobes the torch. A camera is either opened at once with open(Context, ...) and
 * configurePreview, or configured first and opened on its preview surface with open(SurfaceTexture, ...).
 */
@SuppressWarnings("deprecation")
public class CameraController {
  private static final String TAG = "CameraController";

  public interface CameraListener {
    void onPictureTaken(@NonNull byte[] data, int rotation);

    void onShutter();
  }

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  @Nullable private Camera mCamera;
  private int mCameraId = -1;
  private int mFacing;
  private int mRotation;

  public void configure(@NonNull Context context, int facing, boolean capture, boolean recorder) {
    mFacing = facing;
  }

  public void open(@NonNull Context context, int facing, boolean capture, boolean recorder) {
    configure(context, facing, capture, recorder);
    openCamera();
  }

  public void open(@NonNull SurfaceTexture surface, int width, int height, int rotation, boolean autoFocus) {
    openCamera();
    configurePreview(surface, width, height, rotation, autoFocus);
  }

  private void openCamera() {
    release();
    // Camera 0 stays when the facing is negative or unmatched; e.g. with a back camera at 0 and a
    // front one at 1, CAMERA_FACING_FRONT opens 1.
    mCameraId = 0;
    if (mFacing >= 0) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
        Camera.getCameraInfo(i, info);
        if (info.facing == mFacing) {
          mCameraId = i;
          break;
        }
      }
    }
    mCamera = Camera.open(mCameraId);
    if (mCamera == null) {
      throw new RuntimeException("No camera to open");
    }
  }

  public void configurePreview(@NonNull SurfaceTexture surface, int width, int height, int rotation,
                               boolean autoFocus) {
    Camera camera = mCamera;
    if (camera == null) {
      return;
    }
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(mCameraId, info);
    // rotation is a Surface.ROTATION_* value from 0 to 3, so ROTATION_270 (3) gives 270 degrees.
    int degrees = rotation * 90;
    if (rotation == Surface.ROTATION_0) {
      degrees = 0;
    }
    // The front preview is mirrored, so its angle is negated: orientation 270 at ROTATION_0 gives
    // (360 - 270) % 360 = 90, while a back camera of orientation 90 at ROTATION_0 shows at 90.
    int display = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        ? (360 - (info.orientation + degrees) % 360) % 360
        : (info.orientation - degrees + 360) % 360;
    // The picture angle is not mirrored, so that front camera stores 270 here against a display of
    // 90.
    mRotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        ? (info.orientation + degrees) % 360
        : (info.orientation - degrees + 360) % 360;
    // A failure here is only logged, so the camera stays open with whatever settings were applied
    // before it.
    try {
      camera.setDisplayOrientation(display);
      Camera.Parameters parameters = camera.getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (autoFocus && focusModes != null
          && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
      }
      camera.setPreviewTexture(surface);
    } catch (IOException | RuntimeException e) {
      Log.w(TAG, "Fail to configure the preview", e);
    }
  }

  public void startPreview() {
    if (mCamera != null) {
      mCamera.startPreview();
    }
  }

  /** Starts the preview again after a picture, which stops it. */
  public void resume() {
    startPreview();
  }

  public void takePicture(@NonNull CameraListener listener) {
    if (mCamera == null) {
      return;
    }
    // Read when the picture is requested, so a later configurePreview does not change the angle
    // this picture reports.
    final int rotation = mRotation;
    mCamera.takePicture(listener::onShutter, null, (data, camera) -> listener.onPictureTaken(data, rotation));
  }

  /**
   * After delayMs, switches the torch on and off every periodMs until durationMs have passed.
   */
  public void strobe(int delayMs, long durationMs, int periodMs) {
    // The deadline counts from the call, so the toggling lasts durationMs after the delay.
    final long end = System.currentTimeMillis() + delayMs + durationMs;
    mHandler.postDelayed(new Runnable() {
      private boolean on;

      @Override
      public void run() {
        // Past the deadline the torch is forced off and nothing is reposted, so a finished strobe
        // leaves it off.
        on = !on && System.currentTimeMillis() < end;
        setTorch(on);
        if (System.currentTimeMillis() < end) {
          mHandler.postDelayed(this, periodMs);
        }
      }
    }, delayMs);
  }

  private void setTorch(boolean on) {
    if (mCamera == null) {
      return;
    }
    try {
      Camera.Parameters parameters = mCamera.getParameters();
      List<String> flashModes = parameters.getSupportedFlashModes();
      String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
      // A mode the camera does not list is skipped, so without a torch the strobe changes nothing.
      if (flashModes != null && flashModes.contains(mode)) {
        parameters.setFlashMode(mode);
        mCamera.setParameters(parameters);
      }
    } catch (RuntimeException e) {
      Log.w(TAG, "Fail to switch the torch", e);
    }
  }

  public void release() {
    // Cancels pending strobe steps, including a strobe still waiting out its delay.
    mHandler.removeCallbacksAndMessages(null);
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }
}

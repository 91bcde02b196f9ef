/*
 * Base for fragments that open a camera on a TextureView's surface and listen for tones while
 * resumed. Once the surface is available, it opens the CameraController with settings from the
 * subclass hooks, configures the preview for the display rotation, and calls onCameraReady. The
 * camera is released when the surface is destroyed. The permission controller and the controller
 * holder are taken from the host on attach.
 */
package com.selrodor.live.fragments;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrodor.live.CUEControllerHolder;
import com.selrodor.live.CUEPermissionController;
import com.selrodor.live.ViewIds;
import com.selrodor.live.AppFlags;
import com.selrodor.live.utils.SupportFragmentUtils;

import camera.CameraController;

public abstract class CameraFragment extends CUEBaseFragment implements TextureView.SurfaceTextureListener {
  private static final String TAG = CameraFragment.class.getSimpleName();
  private static final boolean DEBUG = false;

  protected static final String[] CAPTURE_PERMISSIONS = new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA };

  @NonNull private final CameraController mCameraController = new CameraController();

  @NonNull
  private CUEPermissionController mPermissionController;

  @NonNull
  private CUEControllerHolder mCueControllerHolder;

  protected CameraController getCameraController() {return mCameraController;}

  @NonNull
  protected CUEControllerHolder getCueControllerHolder () {return mCueControllerHolder;}

  protected CUEPermissionController getPermissionController() {return mPermissionController;}

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Looked up from the host on attach; startToneListening and stopToneListening rely on the
    // holder being set by then.
    mPermissionController = SupportFragmentUtils.getListener(this, CUEPermissionController.class);
    mCueControllerHolder = SupportFragmentUtils.getListener(this, CUEControllerHolder.class);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final TextureView textureView = view.findViewById(ViewIds.cue_texture_view);
    if (textureView != null) {
      textureView.setSurfaceTextureListener(this);
    } else {
      Log.w(TAG, "Fail to get TextureView by R.id.cue_texture_view ID");
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // Either the global camera-disabled flag or a subclass returning Integer.MIN_VALUE from
    // getCameraType skips opening the camera.
    final int cameraFacingType = AppFlags.cameraDisabled.get() ?
        Integer.MIN_VALUE : getCameraType();

    // Integer.MIN_VALUE means no camera should be opened
    if (cameraFacingType == Integer.MIN_VALUE) {
      return;
    }

    try {
      mCameraController.open(requireContext(), cameraFacingType, isCaptureEnabled(), hasRecorder());
    } catch (RuntimeException e) {
      Log.e(TAG, "Could not initialize camera");
      displayGenericErrorMessage();
      return;
    }

    // The current display rotation is passed so the preview can be set up for how the screen is
    // turned.
    int rotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
    boolean hasAutoFocus = hasAutoFocus();
    mCameraController.configurePreview(surface, width, height, rotation, hasAutoFocus);

    onCameraReady(surface);
  }

  /**
   * Hook run after the preview is configured; overrides must call super or start the preview
   * themselves.
   */
  protected void onCameraReady(@NonNull SurfaceTexture surface) {
    mCameraController.startPreview();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning true tells TextureView it may release the surface, after the camera has stopped
    // using it.
    mCameraController.release();
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  protected abstract int getCameraType();

  /**
   * @return - whether capture is enabled when the camera is opened.
   */
  protected boolean isCaptureEnabled() {
    return false;
  }

  /**
   * @return - whether the camera is opened with a recorder.
   */
  protected boolean hasRecorder() {
    return false;
  }

  /**
   * @return - should camera use auto focus
   */
  protected boolean hasAutoFocus() {
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tone listening runs only while resumed: it starts here and stops in onPause.
    startToneListening();
  }

  @Override
  public void onPause() {
    super.onPause();
    stopToneListening();
  }

  protected void startToneListening () {
    mCueControllerHolder.startToneListening();
  }

  protected void stopToneListening () {
    mCueControllerHolder.stopToneListening();
  }

}

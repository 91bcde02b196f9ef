/*
 * A BLE client is built in the constructor and then driven by lifecycle events. It starts on
 * ON_START, stops on ON_STOP, and is released on ON_DESTROY, which the lifecycle always delivers
 * after ON_STOP. Each trigger the client reports goes to ToneListenerBase with the application
 * context.
 */
package com.selrodor.live.broadcast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selrodor.cuetv.broadcast.receiver.CUEBroadcastClient;
import com.selrodor.cuetv.broadcast.receiver.ble.CUEBleBroadcastClientImpl;
import com.selrodor.cuetv.broadcast.utils.ble.CUEBleUtils;

import detection.ToneListenerBase;

/**
 * Receives the BLE triggers while its lifecycle is started, and hands each to the tone sources as
 * a detected tone.
 */
public class CUEBroadcastLifecycle implements LifecycleObserver,
    CUEBroadcastClient.OnCueTriggerListener {

  @NonNull private final Context mContext;
  @NonNull private final CUEBroadcastClient mClient;

  public CUEBroadcastLifecycle(@NonNull Context context) {
    // Keeping the application context means the client and the tone notification never hold an
    // activity.
    mContext = context.getApplicationContext();
    mClient = new CUEBleBroadcastClientImpl(mContext, CUEBleUtils.SERVICE_UUID, this);
  }

  /** The permissions the BLE client needs. */
  @NonNull
  public String[] requiredPermissions() {
    return mClient.requiredPermissions();
  }

  @Override
  public void onCueTriggerHeard(@NonNull String trigger) {
    ToneListenerBase.notifyToneDetected(mContext, trigger);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void start() {
    // Starts run again on each ON_START, so the client must accept start after stop.
    mClient.start();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void stop() {
    mClient.stop();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void release() {
    // Release runs once, after the last stop; the client is not used afterwards.
    mClient.release();
  }
}

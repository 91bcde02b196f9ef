/*
 * Describes one heard trigger as an immutable value built only by the static factories. demo and
 * fromTrigger take the service's id and type and the caller's timestamp and latency, and differ
 * only in the demo flag. empty, live, ignore and fromLightShow stamp the current time with zero
 * latency. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order.
 */
package com.selrodor.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A heard trigger resolved to its service: the service id and type, the symbol, when it was heard
 * (wall-clock ms) and the detection latency (ms). Type 0 starts nothing.
 */
@Keep
public class CUETone implements Parcelable {

  /**
   * The numbering matches the type numbers in CUETriggerable's comment, and DemoViewModel uses the
   * same numbers for the demo triggers.
   */
  public static final int TYPE_NONE = 0;
  public static final int TYPE_UPN = 1;
  public static final int TYPE_LIGHT_SHOW = 2;
  public static final int TYPE_SELFIE_CAM = 3;
  public static final int TYPE_TRIVIA = 4;

  private final int id;
  @Nullable private final String trigger;
  private final int type;
  private final long timestamp;
  private final long detectionLatency;
  private final boolean demo;

  public CUETone(int id, @Nullable String trigger, int type, long timestamp, long detectionLatency,
                 boolean demo) {
    this.id = id;
    this.trigger = trigger;
    this.type = type;
    this.timestamp = timestamp;
    this.detectionLatency = detectionLatency;
    this.demo = demo;
  }

  /** A symbol that starts no service. */
  @NonNull
  public static CUETone empty(@NonNull String trigger) {
    // Service id 0 with TYPE_NONE: there is no service and nothing to start.
    return new CUETone(0, trigger, TYPE_NONE, System.currentTimeMillis(), 0, false);
  }

  /** A live trigger (engine mode 2): the live light show plays. */
  @NonNull
  public static CUETone live(@NonNull String trigger) {
    // Id 0 with TYPE_LIGHT_SHOW: the live show belongs to no service id in the data.
    return new CUETone(0, trigger, TYPE_LIGHT_SHOW, System.currentTimeMillis(), 0, false);
  }

  @NonNull
  public static CUETone demo(@NonNull CUETriggerable service, @NonNull String trigger,
                             long detectionLatency, long timestamp) {
    // The timestamp comes from the caller, so it records when the tone was detected, not when this
    // object is made.
    return new CUETone(service.getService().getId(), trigger, service.getType(), timestamp,
        detectionLatency, true);
  }

  @NonNull
  public static CUETone fromTrigger(@NonNull CUETriggerable service, @NonNull String trigger,
                                    long detectionLatency, long timestamp) {
    return new CUETone(service.getService().getId(), trigger, service.getType(), timestamp,
        detectionLatency, false);
  }

  /** A trigger of a service whose show is over: it starts nothing. */
  @NonNull
  public static CUETone ignore(@NonNull CUETriggerable service, @NonNull String trigger) {
    // Keeps the service id but sets TYPE_NONE, so an observer can see which service was heard
    // while starting nothing.
    return new CUETone(service.getService().getId(), trigger, TYPE_NONE,
        System.currentTimeMillis(), 0, false);
  }

  @NonNull
  public static CUETone fromLightShow(int id, @Nullable String trigger, int type) {
    // The type is stored as given and is not checked against the TYPE_ constants.
    return new CUETone(id, trigger, type, System.currentTimeMillis(), 0, false);
  }

  public int getId() { return id; }
  @Nullable public String getTrigger() { return trigger; }
  public int getType() { return type; }
  public long getTimestamp() { return timestamp; }
  public long getDetectionLatency() { return detectionLatency; }
  /**
   * The trivia fragment passes this flag into its score submission.
   */
  public boolean isDemo() { return demo; }

  /**
   * Reads int, string, int, long, long, byte, the exact order writeToParcel writes; reordering
   * either side without the other shifts every later field.
   */
  protected CUETone(Parcel in) {
    id = in.readInt();
    trigger = in.readString();
    type = in.readInt();
    timestamp = in.readLong();
    detectionLatency = in.readLong();
    // The flag travels as a byte, 1 for true, and any nonzero byte reads back as true.
    demo = in.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(trigger);
    dest.writeInt(type);
    dest.writeLong(timestamp);
    dest.writeLong(detectionLatency);
    dest.writeByte((byte) (demo ? 1 : 0));
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
  }

  /**
   * Parcelable requires this static CREATOR field to rebuild tones and arrays of tones from a
   * Parcel.
   */
  public static final Creator<CUETone> CREATOR = new Creator<CUETone>() {
    @Override
    public CUETone createFromParcel(Parcel in) {
      return new CUETone(in);
    }

    @Override
    public CUETone[] newArray(int size) {
      return new CUETone[size];
    }
  };
}

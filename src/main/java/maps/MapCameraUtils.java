/*
 * Turns a centre and a radius in metres into a camera update that frames a box of about that
 * radius on each side of the centre. The update is sized to the display's full pixel width and
 * height, with no padding.
 */
package maps;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapCameraUtils {

  private static final double METERS_PER_DEGREE = 111_320d;

  private MapCameraUtils() {
  }

  /**
   * A camera that shows the area within radiusMeters of the location on the whole screen.
   */
  @NonNull
  public static CameraUpdate newCameraUpdate(@NonNull Context context, @NonNull LatLng location,
                                             int radiusMeters) {
    double latDelta = radiusMeters / METERS_PER_DEGREE;
    // A degree of longitude shrinks with the cosine of the latitude: at 60° a 1000 m radius gives
    // about 0.009 degrees of latitude but about 0.018 degrees of longitude.
    double lngDelta = radiusMeters / (METERS_PER_DEGREE * Math.cos(Math.toRadians(location.latitude)));
    LatLngBounds bounds = new LatLngBounds(
        new LatLng(location.latitude - latDelta, location.longitude - lngDelta),
        new LatLng(location.latitude + latDelta, location.longitude + lngDelta));
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return CameraUpdateFactory.newLatLngBounds(bounds, metrics.widthPixels, metrics.heightPixels, 0);
  }
}

/*
 * Builds immutable analytics events: a Builder gathers parameters in insertion order, and build
 * copies them into a new event whose map is read-only.
 */
package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics event of the live-event module: a name and its parameters. */
public final class AnalyticsEvent {
  @NonNull private final String name;
  @NonNull private final Map<String, String> params;

  private AnalyticsEvent(@NonNull String name, @NonNull Map<String, String> params) {
    this.name = name;
    // Wrapping the copy made by build means neither callers of getParams nor later puts on the
    // Builder can change this event.
    this.params = Collections.unmodifiableMap(params);
  }

  @NonNull
  public String getName() {
    return name;
  }

  @NonNull
  public Map<String, String> getParams() {
    return params;
  }

  public static final class Builder {
    @NonNull private final String name;
    @NonNull private final Map<String, String> params = new LinkedHashMap<>();

    public Builder(@NonNull String name) {
      this.name = name;
    }

    @NonNull
    public Builder putParam(@NonNull String key, @Nullable String value) {
      // A repeated key replaces the earlier value but keeps its first position, and null values
      // are kept as entries.
      params.put(key, value);
      return this;
    }

    @NonNull
    public AnalyticsEvent build() {
      return new AnalyticsEvent(name, new LinkedHashMap<>(params));
    }
  }
}

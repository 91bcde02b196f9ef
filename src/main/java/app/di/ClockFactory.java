package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import typeutil.JsonCodec;

public final class ClockFactory implements Factory<JsonCodec> {
  private final NetworkModule module;

  public ClockFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public JsonCodec get() {
    return provideClock(module);
  }

  public static ClockFactory create(NetworkModule module) {
    return new ClockFactory(module);
  }

  /**
   * Supplies the JsonCodec from module.provideMoshi. A null return throws NullPointerException.
   */
  public static JsonCodec provideClock(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }
}

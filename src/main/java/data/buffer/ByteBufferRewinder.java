/*
 * A Glide data rewinder for ByteBuffers. It wraps a buffer so Glide can read it, reset it and read
 * it again. Its nested factory tells Glide which data class it handles and builds one rewinder per
 * buffer.
 */
package data.buffer;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Rewinds {@link java.nio.ByteBuffer}s for re-use.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  private final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Only the position returns to zero; the limit and contents stay unchanged, so reads restart at
   * the first byte and stop at the existing limit. The cast to Buffer calls Buffer.position rather
   * than the ByteBuffer override added in newer JDKs.
   */
  @Override
  @NonNull
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * The rewinder does not own the buffer, so there is nothing to release.
   */
  @Override
  public void cleanup() {
    // Nothing to do.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link java.nio.ByteBuffer}s.
   */
  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    @NonNull
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}

package com.norteria.athena.utils;

import com.norteria.athena.utils.pool.ConcurrentResourcePool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DecompressionDriver {

  /**
   * Per-use scratch state. The buffer caps a single inflate call at maxSize bytes of output;
   * decompress calls inflate until the whole stream is read.
   */
  private class Resource {
    private byte[] buffer;
    private Inflater inflater;

    private Resource() {
      buffer = new byte[maxSize];
      inflater = new Inflater();
    }
  };

  private ConcurrentResourcePool<Resource> pool = new ConcurrentResourcePool<Resource>() {

    @Override
    public Resource newResource() {
      return new Resource();
    }
  };

  private final int maxSize;

  /**
   * @param maxSize
   *          the maximum size of data decompressed by one inflate call.
   *          Used as the size of an internal buffer.
   */
  public DecompressionDriver(int maxSize) {
    this.maxSize = maxSize;
  }

  /**
   * Decompresses the passed array
   * 
   * @param input
   * @return array of decompressed data
   */
  public byte[] decompress(byte[] input) throws DataFormatException {
    Resource r = pool.checkoutResource();
    try {
      r.inflater.setInput(input);
      // Inflates a buffer at a time until the stream ends, so output longer than maxSize comes
      // out whole; input that ends before the stream does is an error.
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      while (!r.inflater.finished()) {
        int decompressedDataLength = r.inflater.inflate(r.buffer);
        if (decompressedDataLength == 0 && (r.inflater.needsInput() || r.inflater.needsDictionary())) {
          throw new DataFormatException("Compressed data ends early or needs a preset dictionary");
        }
        output.write(r.buffer, 0, decompressedDataLength);
      }
      return output.toByteArray();
    } finally {
      // Reset before check-in, also after bad data, so leftover input does not affect the next
      // borrower.
      r.inflater.reset();
      pool.checkinResource(r);
    }
  }

  /**
   * Decorates the passed InputStream such that data read from it is
   * decompressed.
   * 
   * @param in
   * @return new input stream which reads from the passed stream
   */
  public InputStream decompressStream(final InputStream in) {
    final Resource r = pool.checkoutResource();
    // The pooled Inflater is supplied, so it must be returned when the stream is closed; a stream
    // that is never closed keeps its resource.
    return new InflaterInputStream(in, r.inflater) {
      private final AtomicBoolean checkedin = new AtomicBoolean(false);

      @Override
      public void close() throws IOException {
        super.close();
        // The guard prevents a second return to the pool if close is called more than once.
        if (checkedin.compareAndSet(false, true)) {
          r.inflater.reset();
          pool.checkinResource(r);
        }
      }
    };
  }
}

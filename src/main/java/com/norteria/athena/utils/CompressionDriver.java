package com.norteria.athena.utils;

import com.norteria.athena.utils.pool.ConcurrentResourcePool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class CompressionDriver {

  /**
   * Per-use scratch state. The buffer is sized to maxSize, so one deflate call can emit at most
   * maxSize bytes; compress calls deflate until the whole stream is out.
   */
  private class Resource {
    private byte[] buffer;
    private Deflater deflater;

    private Resource() {
      buffer = new byte[maxSize];
      deflater = new Deflater();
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
   *          the maximum size of compressed data produced by one deflate call. Used
   *          as the size of an internal buffer.
   */
  public CompressionDriver(int maxSize) {
    this.maxSize = maxSize;
  }

  /**
   * Compresses the passed array
   * 
   * @param input
   * @return array of compressed data
   */
  public byte[] compress(byte[] input) {
    Resource r = pool.checkoutResource();
    r.deflater.setInput(input);
    r.deflater.finish();
    // Deflates a buffer at a time until the deflater is finished, so a compressed form longer
    // than maxSize comes out whole.
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    while (!r.deflater.finished()) {
      int compressedDataLength = r.deflater.deflate(r.buffer);
      output.write(r.buffer, 0, compressedDataLength);
    }
    // Reset before check-in so the next borrower starts with a fresh stream.
    r.deflater.reset();
    pool.checkinResource(r);
    return output.toByteArray();
  }

  /**
   * Decorates the passed output stream such that data written to it is
   * compressed
   * 
   * @param out
   * @return new OutputStream which writes to passed stream
   */
  public OutputStream compressStream(final OutputStream out) {
    final Resource r = pool.checkoutResource();
    // The pooled Deflater is passed in, so close and finish must return it to the pool; the buffer
    // size of 1 given to the superclass is unused because deflate is overridden.
    return new DeflaterOutputStream(out, r.deflater, 1) {
      private final AtomicBoolean checkedin = new AtomicBoolean(false);

      @Override
      public void finish() throws IOException {
        // Once the deflater is back in the pool it may serve another borrower, so a second
        // finish, such as the one close makes, must not drive it.
        if (checkedin.get()) {
          return;
        }
        super.finish();
        // The guard ensures the resource is returned only once, even when finish and close are
        // both called.
        if (checkedin.compareAndSet(false, true)) {
          r.deflater.reset();
          pool.checkinResource(r);
        }
      }

      @Override
      public void close() throws IOException {
        super.close();
        if (checkedin.compareAndSet(false, true)) {
          r.deflater.reset();
          pool.checkinResource(r);
        }
      }

      @Override
      protected void deflate() throws IOException {
        // Writes through the pooled buffer instead of the superclass's own buffer.
        int len = def.deflate(r.buffer, 0, r.buffer.length);
        if (len > 0) {
          out.write(r.buffer, 0, len);
        }
      }
    };
  }
}

/*
 * Gives a decoder one interface over three image sources, an in-memory byte buffer, a parcel file
 * descriptor and an input stream, for reading the image type, the orientation and a bitmap. Each
 * read first moves its source back to the start, because parsing a header consumes bytes and the
 * same source is read several times, for example type, then orientation, then decode. Orientation
 * and type are found by trying the header parsers in list order and stopping at the first known
 * answer, -1 and UNKNOWN meaning none was found. Only the stream reader does any work in release.
 */
package app.imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import java.io.InputStream;

public interface ImageReader {
  Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

  int getOrientation() throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  void release();

  /**
   * Reads from a buffer already in memory; resetting its position before every read lets repeated
   * calls each see the whole image.
   */
  public static final class ByteBufferReader implements ImageReader {
    public final List<ImageHeaderParser> parsers;
    public final ByteBuffer buffer;
    public final ArrayPool pool;

    public ByteBufferReader(ArrayPool pool, ByteBuffer buffer, List<ImageHeaderParser> parsers) {
      this.buffer = buffer;
      this.parsers = parsers;
      this.pool = pool;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      // position is called through Buffer so the call does not depend on the ByteBuffer override
      // that newer Java versions return.
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      return BitmapFactory.decodeStream(ByteBufferUtil.toStream(rewound), null, options);
    }

    @Override
    public int getOrientation() throws IOException {
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      int result = -1;
      if (rewound != null) {
        int size = parsers.size();
        // The buffer goes back to 0 before each parser, since the previous parser moved its
        // position; an empty parser list returns -1.
        for (int i = 0; i < size; i++) {
          ((Buffer) rewound).position(0);
          int orientation = parsers.get(i).getOrientation(rewound, this.pool);
          if (orientation != -1) {
            return orientation;
          }
        }
        return result;
      }
      return result;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      // The library helper tries the parsers in order on the rewound buffer.
      return ImageHeaderParserUtils.getType(this.parsers, rewound);
    }

    /**
     * Nothing is held that needs freeing.
     */
    @Override
    public void release() {
    }
  }

  /**
   * Reads from a file descriptor wrapped in a rewinder, which seeks back to the start on each
   * rewindAndGet.
   */
  public static final class FileDescriptorReader implements ImageReader {
    public final ArrayPool pool;
    public final List<ImageHeaderParser> parsers;
    public final ParcelFileDescriptorRewinder rewinder;

    /**
     * checkNotNull throws at construction if pool or parsers is null, so later reads can use them
     * unchecked.
     */
    public FileDescriptorReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool pool) {
      Preconditions.checkNotNull(pool);
      this.pool = pool;
      Preconditions.checkNotNull(parsers);
      this.parsers = parsers;
      this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      // Decodes directly from the descriptor once it has been moved back to the start.
      return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public int getOrientation() throws IOException {
      int result = -1;
      int i = 0;

      // Each parser gets its own buffered stream over the rewound descriptor, with its buffer
      // taken from the pool.
      for(int size = parsers.size(); i < size; ++i) {
        ImageHeaderParser parser = parsers.get(i);
        RecyclableBufferedInputStream is = null;

        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
          result = parser.getOrientation(is, pool);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
              // close failures are ignored
            }
          }
          // Rewinds again after each attempt, even one that threw, so the next parser or a later
          // decode starts at the beginning.
          rewinder.rewindAndGet();
        }
        // Stops at the first parser that knows the orientation; if all return -1, or the list is
        // empty, -1 is returned.
        if (result != -1) {
          break;
        }
      }

      return result;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
      int i = 0;

      // Same per-parser pattern as orientation: a new stream over the rewound descriptor for each
      // parser.
      for(int size = parsers.size(); i < size; ++i) {
        ImageHeaderParser parser = parsers.get(i);
        RecyclableBufferedInputStream is = null;

        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
          result = parser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
              // close failures are ignored
            }
          }
          rewinder.rewindAndGet();
        }
        // Stops at the first known type; if all parsers return UNKNOWN, or there are none, UNKNOWN
        // is returned.
        if (result != ImageHeaderParser.ImageType.UNKNOWN) {
          break;
        }
      }

      return result;
    }

    /**
     * Nothing is held that needs freeing.
     */
    @Override
    public void release() {
    }
  }

  /**
   * Reads from a one-pass stream, which InputStreamRewinder buffers with memory from the pool so
   * it can be moved back to its mark.
   */
  public static final class StreamReader implements ImageReader {
    public final ArrayPool pool;
    public final List<ImageHeaderParser> parsers;
    public final InputStreamRewinder source;

    /**
     * checkNotNull throws at construction if pool or parsers is null.
     */
    public StreamReader(ArrayPool pool, InputStream inputStream, List<ImageHeaderParser> parsers) {
      Preconditions.checkNotNull(pool);
      this.pool = pool;
      Preconditions.checkNotNull(parsers);
      this.parsers = parsers;
      this.source = new InputStreamRewinder(inputStream, pool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      InputStream stream = this.source.rewindAndGet();
      // reset moves the buffered stream back to its mark, so BitmapFactory reads from the first
      // byte.
      stream.reset();
      return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public void release() {
      // Only this reader has work to do here, since it alone keeps a marked stream open.
      InputStreamRewinder rewinder = this.source;
      // Sets the mark limit to the buffer's length; the stream's own method holds its monitor.
      synchronized (rewinder) {
        rewinder.fixMarkLimits();
      }
    }

    @Override
    public int getOrientation() throws IOException {
      InputStream stream = this.source.rewindAndGet();
      // Back to the mark, so the parsers see the header even after an earlier read.
      stream.reset();
      return ImageHeaderParserUtils.getOrientation(this.parsers, stream, this.pool);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      InputStream stream = this.source.rewindAndGet();
      stream.reset();
      // Type lookup is handed to the library helper, which tries the parsers in order on the reset
      // stream.
      return ImageHeaderParserUtils.getType(this.parsers, stream, this.pool);
    }
  }
}

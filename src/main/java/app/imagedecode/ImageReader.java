package app.imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.k_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import checks.Checks;
import recycle.ByteArrayPool;
import util.BufferUtils;
import util.SourceStream;

/**
 * Reads one image from a ByteBuffer, a file descriptor or a stream, and returns its bitmap,
 * orientation and type.
 */
public interface ImageReader {
  Bitmap decodeBitmap(BitmapFactory.Options options);

  int getOrientation() throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  void release();

  /**
   * Reader over an in-memory buffer. It rewinds the buffer itself, so calls may come in any order
   * and any number of times.
   */
  public static final class ByteBufferReader implements ImageReader {
    public final List<ImageHeaderParser> parsers;
    public final ByteBuffer buffer;
    public final ByteArrayPool pool;

    public ByteBufferReader(ByteArrayPool pool, ByteBuffer buffer, List<ImageHeaderParser> parsers) {
      this.buffer = buffer;
      this.parsers = parsers;
      this.pool = pool;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      AtomicReference bufferRef = BufferUtils.bufferRef;
      // Resets position to 0 so each call reads from the start, whatever an earlier read consumed.
      // The call goes through Buffer so it resolves to Buffer.position(int), which exists on every
      // runtime.
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      return BitmapFactory.decodeStream(new BufferUtils.BufferStream(rewound), null, options);
    }

    @Override
    public int getOrientation() throws IOException {
      AtomicReference bufferRef = BufferUtils.bufferRef;
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      // Returns -1 when no parser reports an orientation, including when the list is empty.
      int result = -1;
      if (rewound != null) {
        List<ImageHeaderParser> parsers = this.parsers;
        int size = parsers.size();
        // Parsers are tried in list order, and the first result other than -1 wins.
        for (int i = 0; i < size; i++) {
          int orientation = parsers.get(i).c(rewound, this.pool);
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
      AtomicReference bufferRef = BufferUtils.bufferRef;
      ByteBuffer rewound = (ByteBuffer) ((Buffer) this.buffer).position(0);
      return com.bumptech.glide.load.a_2.b(this.parsers, rewound);
    }

    @Override
    public void release() {
    }
  }

  /**
   * Reader over a ParcelFileDescriptor. Each parser gets its own freshly opened stream on the
   * descriptor.
   */
  public static final class FileDescriptorReader implements ImageReader {
    public final ByteArrayPool pool;
    public final List<ImageHeaderParser> parsers;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ByteArrayPool pool) {
      Checks.notNull(pool);
      this.pool = pool;
      Checks.notNull(parsers);
      this.parsers = parsers;
      this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      return BitmapFactory.decodeFileDescriptor(this.rewinder.a().getFileDescriptor(), null, options);
    }

    @Override
    public int getOrientation() throws IOException {
      ByteArrayPool byteArrayPool = this.pool;
      List<ImageHeaderParser> parsers = this.parsers;
      ParcelFileDescriptorRewinder rewinder = this.rewinder;
      int result = -1;
      int i = 0;

      // Returns -1 for an empty list. Otherwise it returns the first value other than -1, in list
      // order.
      for(int size = parsers.size(); i < size; ++i) {
        ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
        RewindableStream is = null;

        try {
          is = new RewindableStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
          result = parser.b(is, byteArrayPool);
        } finally {
          // Close failures are swallowed so they cannot replace a parse result or the parser's own
          // exception.
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
              // close failures are ignored
            }
          }
          // Runs after every parser, even one that threw, before the next parser opens its stream.
          rewinder.a();
        }
        if (result != -1) {
          break;
        }
      }

      return result;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      ByteArrayPool byteArrayPool = this.pool;
      List<ImageHeaderParser> parsers = this.parsers;
      ParcelFileDescriptorRewinder rewinder = this.rewinder;
      ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
      int i = 0;

      // Returns UNKNOWN for an empty list. Otherwise it stops at the first parser that reports a
      // known type.
      for(int size = parsers.size(); i < size; ++i) {
        ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
        RewindableStream is = null;

        try {
          is = new RewindableStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
          result = parser.d(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
              // close failures are ignored
            }
          }
          rewinder.a();
        }
        if (result != ImageHeaderParser.ImageType.UNKNOWN) {
          break;
        }
      }

      return result;
    }

    @Override
    public void release() {
    }
  }

  /**
   * Reader over a stream. Each read resets to the mark instead of reopening the source.
   */
  public static final class StreamReader implements ImageReader {
    public final ByteArrayPool pool;
    public final List<ImageHeaderParser> parsers;
    public final k_2 source;

    public StreamReader(ByteArrayPool pool, SourceStream inputStream, List<ImageHeaderParser> parsers) {
      Checks.notNull(pool);
      this.pool = pool;
      Checks.notNull(parsers);
      this.parsers = parsers;
      this.source = new k_2(inputStream, pool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      RewindableStream stream = this.source.a;
      // Resets first so decoding starts where the header parsers started, not where they stopped.
      stream.reset();
      return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public void release() {
      RewindableStream stream = this.source.a;
      // Changes markLimit while holding the stream's own monitor.
      synchronized (stream) {
        stream.markLimit = stream.buffer.length;
      }
    }

    @Override
    public int getOrientation() throws IOException {
      RewindableStream stream = this.source.a;
      stream.reset();
      return com.bumptech.glide.load.a_2.a(this.pool, stream, this.parsers);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      RewindableStream stream = this.source.a;
      stream.reset();
      return com.bumptech.glide.load.a_2.c(this.pool, stream, this.parsers);
    }
  }
}

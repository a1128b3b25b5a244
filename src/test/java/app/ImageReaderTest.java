/*
 * Tests the three ImageReader variants, over a ByteBuffer, an InputStream and a
 * ParcelFileDescriptor, with Glide's default header parser. The images are encoded in memory with
 * ImageIO. Each test checks the reported image type, the EXIF orientation and the decoded bitmap
 * size. File-backed data goes through temporary files whose descriptors are collected and closed
 * after every test.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import app.imagedecode.ImageReader;

@RunWith(RobolectricTestRunner.class)
public class ImageReaderTest {
    private final LruArrayPool pool = new LruArrayPool();
    /**
     * DefaultImageHeaderParser is the only parser, so the type and orientation the readers report
     * come from it alone.
     */
    private final List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());

    /**
     * Encodes a blank RGB image of the given size in the named ImageIO format, such as "png" or
     * "jpg", and returns the encoded bytes.
     */
    private static byte[] image(String format, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    /** A 4x3 JPEG whose EXIF block says orientation 6 (rotate 90). */
    private static byte[] rotatedJpeg() throws Exception {
        byte[] jpeg = image("jpg", 4, 3);
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        byte[] result = new byte[jpeg.length + exif.length];
        // The EXIF segment is spliced in after the JPEG's two-byte start marker, so it becomes the
        // first segment a parser meets; the rest of the JPEG follows unchanged.
        System.arraycopy(jpeg, 0, result, 0, 2);
        System.arraycopy(exif, 0, result, 2, exif.length);
        System.arraycopy(jpeg, 2, result, 2 + exif.length, jpeg.length - 2);
        return result;
    }

    /**
     * Every descriptor opened by open() is kept here so that closeDescriptors can close it after
     * each test.
     */
    private final List<ParcelFileDescriptor> opened = new ArrayList<>();

    private ParcelFileDescriptor open(byte[] data) throws Exception {
        File file = File.createTempFile("image", ".bin");
        Files.write(file.toPath(), data);
        opened.add(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        return opened.get(opened.size() - 1);
    }

    @After
    public void closeDescriptors() throws Exception {
        for (ParcelFileDescriptor descriptor : opened) {
            descriptor.close();
        }
    }

    private static void assertSize(Bitmap bitmap, int width, int height) {
        // Comparing "WxH" strings puts both dimensions into a single failure message.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void byteBufferReaderReadsRotatedJpeg() throws Exception {
        ImageReader reader = new ImageReader.ByteBufferReader(pool, ByteBuffer.wrap(rotatedJpeg()), parsers);
        assertEquals(ImageType.JPEG, reader.getImageType());
        assertEquals(6, reader.getOrientation());
        // decodeBitmap is expected to return the stored 4x3 size; orientation 6 is only reported
        // and is not applied to the pixels.
        assertSize(reader.decodeBitmap(new BitmapFactory.Options()), 4, 3);
    }

    @Test
    public void streamReaderRewindsBetweenReads() throws Exception {
        // Type, orientation and pixels are all read from one stream, which only works if the
        // reader goes back to the start between reads. A PNG has no EXIF orientation, so -1 is
        // expected.
        ImageReader reader = new ImageReader.StreamReader(pool, new ByteArrayInputStream(image("png", 5, 7)), parsers);
        assertEquals(ImageType.PNG, reader.getImageType());
        assertEquals(-1, reader.getOrientation());
        assertSize(reader.decodeBitmap(new BitmapFactory.Options()), 5, 7);
        reader.release();
    }

    @Test
    public void fileDescriptorReaderReadsEachJobThroughItsOwnDescriptor() throws Exception {
        byte[] jpeg = rotatedJpeg();
        // A new reader over a new descriptor is built for each of the three reads, so each one
        // starts from the beginning of its own file.
        assertEquals(ImageType.JPEG, new ImageReader.FileDescriptorReader(open(jpeg), parsers, pool).getImageType());
        assertEquals(6, new ImageReader.FileDescriptorReader(open(jpeg), parsers, pool).getOrientation());
        assertSize(new ImageReader.FileDescriptorReader(open(jpeg), parsers, pool).decodeBitmap(new BitmapFactory.Options()), 4, 3);
    }

    @Test
    public void noParsersGiveUnknown() throws Exception {
        // With an empty parser list nothing can recognise the bytes, so even a valid JPEG gives
        // orientation -1 and type UNKNOWN.
        ImageReader reader = new ImageReader.FileDescriptorReader(open(rotatedJpeg()), Collections.emptyList(), pool);
        assertEquals(-1, reader.getOrientation());
        assertEquals(ImageType.UNKNOWN, reader.getImageType());
    }
}

/*
 * Wraps a jcodec SequenceEncoder that writes one frame per second. The constructor creates the
 * output's parent folder if needed, encodeImage converts each bitmap to an RGB picture and adds it
 * as the next frame, and finish is called last to complete the file.
 */
package com.sydalin.video.utils;

import android.graphics.Bitmap;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;

/**
 * Encodes bitmaps as the frames of an H.264 mp4, one frame per second.
 */
public class SequenceEncoderMp4 {

    private final SequenceEncoder encoder;

    public SequenceEncoderMp4(File out) throws IOException {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        encoder = SequenceEncoder.createSequenceEncoder(out, 1);
    }

    public void encodeImage(Bitmap bitmap) throws IOException {
        encoder.encodeNativeFrame(fromBitmap(bitmap));
    }

    public void finish() throws IOException {
        encoder.finish();
    }

    /**
     * RGB24 picture of the bitmap, cut to even sizes for 4:2:0. jcodec keeps samples as value - 128.
     */
    private static Picture fromBitmap(Bitmap bitmap) {
        // & ~1 clears the lowest bit, e.g. 1081 becomes 1080, so an odd last row or column is
        // dropped.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] pixels = new int[width * height];
        // The stride equals the cropped width, so only the even-sized region is read, packed row
        // after row.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0, j = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            // Each channel is shifted down by 128, e.g. 255 is stored as 127 and 0 as -128.
            data[j++] = (byte) (((argb >> 16) & 0xff) - 128);
            data[j++] = (byte) (((argb >> 8) & 0xff) - 128);
            data[j++] = (byte) ((argb & 0xff) - 128);
        }
        return picture;
    }
}

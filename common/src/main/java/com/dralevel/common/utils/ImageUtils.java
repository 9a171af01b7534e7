package com.dralevel.common.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Photos of employees and guests: sent as Base64 images, kept as JPEG with a small preview
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * @param base64Image - image of any format ImageIO reads, Base64, optionally as a data URL ("data:image/png;base64,...")
     * @return the image as JPEG
     * @throws IOException when the text is not an image
     */
    public static byte[] getJpegImage(String base64Image) throws IOException {
        String data = base64Image.trim();
        int comma = data.indexOf(',');
        // Only a data URL is cut at the first comma; plain Base64 holds no comma.
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            // The MIME decoder accepts line breaks and skips characters outside the Base64
            // alphabet.
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException("Image is not Base64", e);
        }
        return toJpeg(read(bytes));
    }

    /**
     * @param image - image (JPEG or another format ImageIO reads)
     * @param size - maximal width and height of the preview
     * @return the image scaled down to fit into size x size, as JPEG; a smaller image is not enlarged
     */
    public static byte[] getPreviewImage(byte[] image, int size) throws IOException {
        BufferedImage source = read(image);
        // Example: 800x600 with size 100 gives scale min(0.125, 0.167) = 0.125, so 100x75. The 1.0
        // cap keeps small images as they are.
        double scale = Math.min(1.0, Math.min((double) size / source.getWidth(), (double) size / source.getHeight()));
        // At least one pixel: 2000x10 with size 50 would otherwise round the height to 0.
        int width = Math.max(1, (int) Math.round(source.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(source.getHeight() * scale));
        BufferedImage preview = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = preview.createGraphics();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // Transparent pixels become white, as in toJpeg.
            graphics.drawImage(source, 0, 0, width, height, Color.WHITE, null);
        } finally {
            graphics.dispose();
        }
        return writeJpeg(preview);
    }

    private static BufferedImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        // ImageIO.read gives null, not an exception, for a format it has no reader for.
        if (image == null) {
            throw new IOException("Unsupported image format");
        }
        return image;
    }

    private static byte[] toJpeg(BufferedImage image) throws IOException {
        // JPEG has no alpha channel: draw on white
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = rgb.createGraphics();
        try {
            graphics.drawImage(image, 0, 0, Color.WHITE, null);
        } finally {
            graphics.dispose();
        }
        return writeJpeg(rgb);
    }

    private static byte[] writeJpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write returns false when no registered writer accepts this image.
        if (!ImageIO.write(image, "jpg", out)) {
            throw new IOException("No JPEG writer");
        }
        return out.toByteArray();
    }
}

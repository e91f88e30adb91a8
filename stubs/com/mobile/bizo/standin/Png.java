/*
 * Part of the loopback stand-in servers (see OwnServer): makes the small PNG images they serve
 * (app icons, ad banners, native-ad images, video thumbnails, track covers) in code, as plain 8-bit
 * RGB PNG files (zlib-compressed rows, CRC-checked chunks), without java.awt. Each image is a
 * colour field with a lighter centre block and a dark diagonal band, coloured from its name, so
 * different images look different and the same name always gives the same bytes.
 */
package com.mobile.bizo.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
	private Png() {
	}

	/** A w x h image coloured from the name. */
	static byte[] pattern(String name, int width, int height) {
		int hash = name.hashCode();
		int base = hsvToRgb(((hash >>> 8) & 0xFFFF) % 360, 0.65f, 0.85f);
		int light = mix(base, 0xFFFFFF, 0.55f);
		int dark = mix(base, 0x000000, 0.45f);
		int[] rgb = new int[width * height];
		int bandWidth = Math.max(2, Math.min(width, height) / 8);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int color = base;
				boolean centre = x > width / 4 && x < width * 3 / 4 && y > height / 4 && y < height * 3 / 4;
				if (centre) {
					color = light;
				}
				int diagonal = x * height / Math.max(1, width) - y;
				if (Math.abs(diagonal) < bandWidth / 2) {
					color = dark;
				}
				rgb[y * width + x] = color;
			}
		}
		return encode(width, height, rgb);
	}

	/** Encodes 0xRRGGBB pixels, row by row, as an RGB PNG. */
	static byte[] encode(int width, int height, int[] rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream(height * (width * 3 + 1));
			for (int y = 0; y < height; y++) {
				raw.write(0); // filter: none
				for (int x = 0; x < width; x++) {
					int p = rgb[y * width + x];
					raw.write((p >> 16) & 0xFF);
					raw.write((p >> 8) & 0xFF);
					raw.write(p & 0xFF);
				}
			}
			Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
			deflater.setInput(raw.toByteArray());
			deflater.finish();
			ByteArrayOutputStream compressed = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (!deflater.finished()) {
				int n = deflater.deflate(buffer);
				compressed.write(buffer, 0, n);
			}
			deflater.end();

			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(width);
			h.writeInt(height);
			h.writeByte(8); // bit depth
			h.writeByte(2); // colour type: RGB
			h.writeByte(0); // compression
			h.writeByte(0); // filter
			h.writeByte(0); // interlace: none
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", compressed.toByteArray());
			chunk(out, "IEND", new byte[0]);
			out.flush();
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}

	private static int mix(int color, int other, float amount) {
		int r = Math.round(((color >> 16) & 0xFF) * (1 - amount) + ((other >> 16) & 0xFF) * amount);
		int g = Math.round(((color >> 8) & 0xFF) * (1 - amount) + ((other >> 8) & 0xFF) * amount);
		int b = Math.round((color & 0xFF) * (1 - amount) + (other & 0xFF) * amount);
		return (r << 16) | (g << 8) | b;
	}

	private static int hsvToRgb(int hue, float saturation, float value) {
		float c = value * saturation;
		float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
		float m = value - c;
		float r, g, b;
		if (hue < 60) {
			r = c; g = x; b = 0;
		} else if (hue < 120) {
			r = x; g = c; b = 0;
		} else if (hue < 180) {
			r = 0; g = c; b = x;
		} else if (hue < 240) {
			r = 0; g = x; b = c;
		} else if (hue < 300) {
			r = x; g = 0; b = c;
		} else {
			r = c; g = 0; b = x;
		}
		return (Math.round((r + m) * 255) << 16) | (Math.round((g + m) * 255) << 8) | Math.round((b + m) * 255);
	}
}

/*
 * Part of the loopback stand-in servers (see OwnServer): the short audio files the Epidemic Sound
 * stand-in serves as its tracks' downloads and previews. Each is a sine tone made with the
 * machine's ffmpeg (`ffmpeg -f lavfi -i sine=frequency=F:duration=D out.mp3`) when the server
 * starts; where ffmpeg can't run, the same tone is written in memory as a 16-bit PCM WAV file.
 */
package com.mobile.bizo.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class AudioClips {

	/** One clip: its bytes, their MIME type and the file extension that goes with them. */
	static final class Clip {
		final byte[] bytes;
		final String contentType;
		final String extension;

		Clip(byte[] bytes, String contentType, String extension) {
			this.bytes = bytes;
			this.contentType = contentType;
			this.extension = extension;
		}
	}

	private AudioClips() {
	}

	static Clip sine(File dir, String name, double frequency, double seconds) {
		File out = new File(dir, name + ".mp3");
		try {
			Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y",
					"-f", "lavfi", "-i", String.format(Locale.US, "sine=frequency=%.1f:duration=%.2f", frequency, seconds),
					"-ac", "2", "-ar", "44100", "-b:a", "96k", out.getAbsolutePath())
					.redirectErrorStream(true)
					.redirectOutput(new File(dir, name + ".log"))
					.start();
			if (process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0 && out.length() > 0) {
				return new Clip(Files.readAllBytes(out.toPath()), "audio/mpeg", "mp3");
			}
			process.destroy();
		} catch (IOException e) {
			// no ffmpeg here: the WAV below
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return new Clip(wav(frequency, seconds), "audio/wav", "wav");
	}

	/** A mono 16-bit 44.1 kHz PCM WAV of the tone, faded in and out over 10 ms. */
	static byte[] wav(double frequency, double seconds) {
		int rate = 44100;
		int samples = (int) Math.round(rate * seconds);
		int fade = rate / 100;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(44 + samples * 2);
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBytes("RIFF");
			out.writeInt(Integer.reverseBytes(36 + samples * 2));
			out.writeBytes("WAVE");
			out.writeBytes("fmt ");
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1)); // PCM
			out.writeShort(Short.reverseBytes((short) 1)); // mono
			out.writeInt(Integer.reverseBytes(rate));
			out.writeInt(Integer.reverseBytes(rate * 2));
			out.writeShort(Short.reverseBytes((short) 2));
			out.writeShort(Short.reverseBytes((short) 16));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(samples * 2));
			for (int i = 0; i < samples; i++) {
				double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
				short value = (short) Math.round(Math.sin(2 * Math.PI * frequency * i / rate) * 12000 * envelope);
				out.writeShort(Short.reverseBytes(value));
			}
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

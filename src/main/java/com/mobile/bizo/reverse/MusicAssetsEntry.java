package com.mobile.bizo.reverse;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.mobile.bizo.videolibrary.AbsMusicEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Music entry implementation based on file from assets.
 */
public class MusicAssetsEntry extends AbsMusicEntry {
	
	private AssetManager assets;
	
	private String pathInAssets;
	
	/**
	 * Creates music entry based on assets.
	 * @param name Name of music entry.
	 * @param pathInAssets Path to music file in "assets" folder.
	 * @param assets Application's AssetManager.
	 */
	public MusicAssetsEntry(String name, String pathInAssets, AssetManager assets) {
		super(name);
		this.assets = assets;
		this.pathInAssets = pathInAssets;
	}
	
	/**
	 * Makes a copy of music file. Returned MusicFileEntry will have physical file under specified location.
	 * @param file Where to copy file from assets.
	 * @return MusicFileEntry with asset copied to file.
	 * @throws IOException
	 */
	public final MusicFileEntry copyToFile(File file) throws IOException {
		byte[] buffer = new byte[1024 * 10];
		InputStream is = null;
		OutputStream os = null;
		try {
			is = assets.open(pathInAssets);
			os = new FileOutputStream(file);

			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
			try {
				os.close();
			} catch (Exception e) {
			}
		}
		
		return new MusicFileEntry(getName(), file);
	}

	@Override
	public final FileInputStream openStream() throws IOException {
		return assets.openFd(pathInAssets).createInputStream();
	}

	/**
	 * Returns AssetFileDescriptor created with AssetManager of this entry and opened for music entry's path.<br>
	 * Use this method for example, when some music library will take AssetFileDescriptor to read music.
	 * @return AssetFileDescriptor based on music's path and AssetsManager of this entry.
	 * @throws IOException
	 */
	public final AssetFileDescriptor openAssetFd() throws IOException{
		return assets.openFd(pathInAssets);
	}
}

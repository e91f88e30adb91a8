/*
 * A music entry backed by a local file. createSource wraps the entry in a file-based MusicSource,
 * and openStream opens a new stream on the file each time it is called.
 */
package com.mobile.bizo.videolibrary;

import android.content.Context;

import com.mobile.bizo.videolibrary.epidemicsound.MusicSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MusicFileEntry extends AbsMusicEntry {
  private static final long serialVersionUID = 1L;

  private File musicFile;

  public MusicFileEntry(String id, File musicFile) {
    super(id);
    this.musicFile = musicFile;
  }

  @Override
  public MusicSource createSource(Context context) {
    return new MusicSource.FileMusicSource(this);
  }

  @Override
  public FileInputStream openStream() throws IOException {
    // The caller owns and must close the returned stream; it throws FileNotFoundException if the
    // file cannot be opened.
    return new FileInputStream(musicFile);
  }
  
  public File getMusicFile() {
    return musicFile;
  }
}

package com.mobile.bizo.videolibrary;

/**
 * An example video offered by the editor: its id, passed to the editor as
 * "autoloadExampleVideoId", and the name shown to the user.
 */
public class ExampleVideo {

  private final String id;
  private final String name;

  public ExampleVideo(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}

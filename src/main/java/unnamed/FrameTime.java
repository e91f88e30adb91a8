/*
 * Immutable value that ties a frame source to a frame index and a time in milliseconds.
 */
package unnamed;

public final class FrameTime {
  
  public final FrameSource source;
  
  public final int index;
  
  public final long timeMs;
  
  public FrameTime(FrameSource source, int index, long timeMs) {
    this.source = source;
    this.index = index;
    this.timeMs = timeMs;
  }
}

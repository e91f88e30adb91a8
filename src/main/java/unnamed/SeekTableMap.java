/*
 * Seek index over two parallel arrays, times and byte positions, each kept ascending for the floor
 * searches; every time is reported as seekable.
 */
package unnamed;

public final class SeekTableMap implements SeekIndex {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;
  public final long startTimeUs;

  public SeekTableMap(long[] timesUs, long[] positions
          , long startTimeUs, long durationUs) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  /**
   * Maps a byte position to the time of the entry that the floor search over positions finds.
   */
  @Override
  public long getTimeUs(long position) {
    return timesUs[ArraySearch.binarySearchFloor(positions, position, true)];
  }

  /**
   * For a time between entries, the pair spans the entry found and the next one: with times {0,
   * 1000, 2000} and a floor index of 1 for 1500, it pairs 1000 with 2000. An exact hit or the last
   * entry gives the same point twice.
   */
  @Override
  public SeekPointPair getSeekPoints(long timeUs) {
    int targetSampleIndex = ArraySearch.binarySearchFloor(timesUs, timeUs, true);
    SeekEntry seekPoint = new SeekEntry(timesUs[targetSampleIndex], positions[targetSampleIndex]);
    if (timesUs[targetSampleIndex] >= timeUs || targetSampleIndex == timesUs.length - 1) {
      return new SeekPointPair(seekPoint, seekPoint);
    } else {
      SeekEntry secondSeekPoint =
          new SeekEntry(timesUs[targetSampleIndex + 1], positions[targetSampleIndex + 1]);
      return new SeekPointPair(seekPoint, secondSeekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getStartTimeUs() {
    return startTimeUs;
  }
}

package unnamed;

/**
 * Searches a stream for the position of a target timestamp by narrowing a floor and a ceiling position.
 */
public abstract class PositionSeeker {
  public final int threshold;
  public final Object outputSink;
  public final Object seekSource;
  public Object searchState;

  public PositionSeeker(
      SeekBounds seekSource,
      int threshold,
      dramerex.ks3 outputSink,
      StateHolder searchState) {
    seekSource.getClass();
    outputSink.getClass();
    searchState.getClass();

    this.seekSource = seekSource;
    this.threshold = threshold;
    this.outputSink = outputSink;
    this.searchState = searchState;
  }

  /**
   * Narrows the search bounds until they are within {@link #threshold}.
   *
   * @return 1 when {@code output} holds a position to seek to, 0 when the input is already there.
   */
  public int searchPosition(ExtractorInput input, RemoteConfigSettings output) {
      TimestampSeeker sink = (TimestampSeeker) outputSink;
    while (true) {
      SearchState nonNullSearchState = (SearchState) searchState;
      MiscUtils.requireNonNull(nonNullSearchState);

      long lowerBound = nonNullSearchState.floorPosition;
      long upperBound = nonNullSearchState.ceilingPosition;
      long requestPosition = nonNullSearchState.nextSearchPosition;
      if (upperBound - lowerBound <= threshold) {
        this.searchState = null;
        sink.onSeekFinished();
        return seekTo(input, lowerBound, output);
      }

      long requestPositionOffset = requestPosition - input.getPosition();
      if (requestPositionOffset < 0 || requestPositionOffset > 262144L) {
        return seekTo(input, requestPosition, output);
      }

      // Skip to the expected position and begin searching from there.
      input.skipFully((int) requestPositionOffset);
      input.resetPeekPosition();
      TimestampSearchResult nextSeekPoint = sink.searchForTimestamp(input, nonNullSearchState.targetTimestamp);

      // Process the result.
      int resultType = nextSeekPoint.type;
      long nextTimestamp = nextSeekPoint.timestamp;
      long nextPosition = nextSeekPoint.position;
      switch (resultType) {
        case -3:
          this.searchState = null;
          sink.onSeekFinished();
          return seekTo(input, requestPosition, output);
        case -2:
          nonNullSearchState.floorTimestamp = nextTimestamp;
          nonNullSearchState.floorPosition = nextPosition;
          nonNullSearchState.nextSearchPosition =
              SearchState.computeNextPosition(
                  nonNullSearchState.targetTimestamp,
                  nextTimestamp,
                  nonNullSearchState.ceilingTimestamp,
                  nextPosition,
                  nonNullSearchState.ceilingPosition,
                  nonNullSearchState.stepSize);
          break;
        case -1:
          nonNullSearchState.ceilingTimestamp = nextTimestamp;
          nonNullSearchState.ceilingPosition = nextPosition;
          nonNullSearchState.nextSearchPosition =
              SearchState.computeNextPosition(
                  nonNullSearchState.targetTimestamp,
                  nonNullSearchState.floorTimestamp,
                  nextTimestamp,
                  nonNullSearchState.floorPosition,
                  nextPosition,
                  nonNullSearchState.stepSize);
          break;
        case 0:
          long bytesToSkip = nextPosition - input.getPosition();
          if (bytesToSkip >= 0 && bytesToSkip <= 262144L) {
            input.skipFully((int) bytesToSkip);
          }
          this.searchState = null;
          sink.onSeekFinished();
          return seekTo(input, nextPosition, output);
        default:
          // Should never happen.
          AssertionHelper.fail("Invalid case");
          return 0;
      }
    }
  }

  /** Starts a new search unless one for the same time is already running. */
  public void startSeek(long startGranule) {
      SearchState searchState = (SearchState) this.searchState;
      SeekBounds sink;
    if (searchState != null && searchState.requestedTime == startGranule) {
      return;
    }
      sink = (SeekBounds) seekSource;
      this.searchState = new SearchState(
        startGranule,
        sink.converter.toTimestamp(startGranule),
        sink.floorTimestamp,
        sink.ceilingTimestamp,
        sink.floorPosition,
        sink.ceilingPosition);
  }

  /**
   * @param position The target position, provided as an absolute byte offset.
   * @param output Receives the position when a seek is needed.
   * @return 0 if the input is already at the position, 1 otherwise.
   */
  public static int seekTo(ExtractorInput input, long position, RemoteConfigSettings output) {
    if (position == input.getPosition()) {
      // Already in the correct place.
      return 0;
    }
    output.position = position;
    return 1;
  }

  public PositionSeeker(TimestampConverter converter, TimestampSeeker outputSink, long l, long l1, long l2, long l3, long l4, int threshold) {
    this.outputSink = outputSink;
    this.threshold = threshold;
    seekSource = new SeekBounds(converter, l, l1, l2, l3, l4);
  }

}

/*
 * Media clock that reads its position from either a standalone clock or a delegate, chosen by
 * useStandaloneClock. Playback parameter changes go to both clocks, so they stay in step.
 */
package unnamed;

public final class SwitchableMediaClock implements MediaClock {

  public final PlayerHost playerOwner;
  public final StandaloneMediaClock standaloneClock;

  public boolean useStandaloneClock;
  public boolean active;
  public MediaClock standaloneDelegate;
  public RendererClock rendererClock;

  public SwitchableMediaClock(PlayerHost player, Clock clock) {
    this.playerOwner = player;
    this.standaloneClock = new StandaloneMediaClock(clock);
    this.useStandaloneClock = true;
  }

  @Override
  public final PlaybackParameters getPlaybackParameters() {
    return standaloneDelegate != null
            ? standaloneDelegate.getPlaybackParameters()
            : standaloneClock.getPlaybackParameters();
  }

  @Override
  public final long getPositionUs() {
    // Uses the standalone clock at first, because the constructor sets the flag. The delegate is
    // read only after the flag is cleared.
    return useStandaloneClock
        ? standaloneClock.getPositionUs()
        : standaloneDelegate.getPositionUs();
  }


  @Override
  public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (standaloneDelegate != null) {
      standaloneDelegate.setPlaybackParameters(playbackParameters);
      // The standalone clock receives whatever the delegate reports back, not the requested value.
      // This keeps both clocks in agreement even when the delegate changes the parameters.
      playbackParameters = standaloneDelegate.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
  }

}

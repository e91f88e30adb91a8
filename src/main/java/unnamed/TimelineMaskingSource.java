/*
 * Wraps a child media source and exposes a placeholder timeline until the child reports a real
 * one, so periods can be requested before the child is prepared. createPeriod either creates the
 * child period at once, if a timeline has arrived, or parks it as pendingPeriod and starts child
 * preparation. onChildTimelineChanged then builds a MaskingTimeline over the new timeline, records
 * which real window and period uids replace the placeholder ones, and creates the parked period.
 * Those replaced uids let period ids be translated in both directions, and releaseInternal clears
 * the readiness flags so a later preparation starts over.
 */
package unnamed;

import android.util.Pair;

public final class TimelineMaskingSource extends ChildSourceWrapper {
   public final boolean isLive;
   public final TimelineWindow window;
   public final TimelinePeriod period;
   public MaskingTimeline timeline;
   public MaskedPeriod pendingPeriod;
   public boolean sourceInfoRequested;
   public boolean timelineReady;
   public boolean hasRealTimeline;

   public TimelineMaskingSource(ChildMediaSource source, boolean useLazyPreparation) {
      super(source);
      boolean lazy;
      // True only when lazy preparation is requested and the child has a single window;
      // prepareChild then skips preparing the child and leaves it to the first createPeriod.
      if (useLazyPreparation && source.isSingleWindow()) {
         lazy = true;
      } else {
         lazy = false;
      }

      this.isLive = lazy;
      this.window = new TimelineWindow();
      this.period = new TimelinePeriod();
      // A child that already has an initial timeline is masked with no replaced uids and counts as
      // real; otherwise a placeholder built from the media item is shown under the fixed
      // single-window and masking-period uids.
      MediaTimeline initialTimeline = source.getInitialTimeline();
      if (initialTimeline != null) {
         this.timeline = new MaskingTimeline(initialTimeline, null, null);
         this.hasRealTimeline = true;
      } else {
         MediaItemHelper mediaItem = source.getMediaItem();
         this.timeline = new MaskingTimeline(new PlaceholderTimeline(mediaItem), TimelineWindow.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
      }
   }

   @Override
   public final PeriodId mapChildPeriodId(PeriodId childId) {
      // Translates child ids outward: the real period uid that replaced the placeholder is
      // reported as MASKING_PERIOD_UID, so ids handed out against the placeholder keep matching;
      // any other uid passes through unchanged.
      Object periodUid = childId.periodUid;
      Object replacedUid = this.timeline.replacedPeriodUid;
      Object mappedUid = periodUid;
      if (replacedUid != null && replacedUid.equals(periodUid)) {
         mappedUid = MaskingTimeline.MASKING_PERIOD_UID;
      }

      return childId.withPeriodUid(mappedUid);
   }

   @Override
   public final void onChildTimelineChanged(MediaTimeline newTimeline) {
      PeriodId idToCreate;
      // After the first timeline, updates keep the existing uid mapping and only recompute the
      // pending period's override position; no period is created in this branch.
      if (this.timelineReady) {
         MaskingTimeline current = this.timeline;
         this.timeline = new MaskingTimeline(newTimeline, current.replacedWindowUid, current.replacedPeriodUid);
         MaskedPeriod pending = this.pendingPeriod;
         if (pending != null) {
            this.setPreparePositionOverride(pending.preparePositionOverrideUs);
         }

         idToCreate = null;
      } else if (newTimeline.isEmpty()) {
         MaskingTimeline masked;
         if (this.hasRealTimeline) {
            MaskingTimeline current = this.timeline;
            masked = new MaskingTimeline(newTimeline, current.replacedWindowUid, current.replacedPeriodUid);
         } else {
            masked = new MaskingTimeline(newTimeline, TimelineWindow.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
         }

         this.timeline = masked;
         idToCreate = null;
      } else {
         // Otherwise the start position comes from the first window's default position, or from
         // the position the parked period asked for.
         newTimeline.getWindow(0, this.window);
         long defaultPositionUs = this.window.defaultPositionUs;
         Object windowUid = this.window.uid;
         MaskedPeriod pending = this.pendingPeriod;
         long startPositionUs;
         if (pending != null) {
            long preparePositionUs = pending.preparePositionUs;
            MediaTimeline current = this.timeline;
            current.getPeriodByUid(pending.id.periodUid, this.period);
            // The parked position is relative to its period, so the period's offset in the old
            // window is added to get a window position, and the old window is loaded for the
            // comparison below.
            startPositionUs = this.period.positionInWindowUs + preparePositionUs;
            this.timeline.fillWindow(0, this.window, 0L);
            // Keep the new default position when the pending period starts at the old one.
            if (startPositionUs == this.window.defaultPositionUs) {
               startPositionUs = defaultPositionUs;
            }
         } else {
            startPositionUs = defaultPositionUs;
         }

         // Resolves the chosen window position to the uid of the period containing it and the
         // position inside that period.
         Pair periodPosition = newTimeline.getPeriodPosition(this.window, this.period, 0, startPositionUs);
         Object periodUid = periodPosition.first;
         long periodPositionUs = (Long)periodPosition.second;
         MaskingTimeline masked;
         // Once a real timeline has been seen the earlier uid mapping is kept; on the first real
         // timeline the placeholder uids map to this window's uid and the resolved period's uid.
         if (this.hasRealTimeline) {
            MaskingTimeline current = this.timeline;
            masked = new MaskingTimeline(newTimeline, current.replacedWindowUid, current.replacedPeriodUid);
         } else {
            masked = new MaskingTimeline(newTimeline, windowUid, periodUid);
         }

         this.timeline = masked;
         MaskedPeriod maskedPeriod = this.pendingPeriod;
         // The parked period gets the resolved position as its override and is created with its
         // placeholder period uid swapped for the real one.
         if (maskedPeriod != null) {
            this.setPreparePositionOverride(periodPositionUs);
            PeriodId id = maskedPeriod.id;
            Object uid = id.periodUid;
            idToCreate = id.withPeriodUid(this.timeline.replacedPeriodUid != null && uid.equals(MaskingTimeline.MASKING_PERIOD_UID) ? this.timeline.replacedPeriodUid : uid);
         } else {
            idToCreate = null;
         }
      }

      // Both flags are set and the new timeline is published before the parked period is created,
      // so that creation happens under the new mapping.
      this.hasRealTimeline = true;
      this.timelineReady = true;
      this.refreshTimeline(this.timeline);
      if (idToCreate != null) {
         MaskedPeriod pending = this.pendingPeriod;
         pending.getClass();
         pending.createPeriod(idToCreate);
      }
   }

   @Override
   public final void prepareChild() {
      // When the flag is set, the child is prepared later by createPeriod; sourceInfoRequested
      // keeps the child from being prepared twice.
      if (!this.isLive) {
         this.sourceInfoRequested = true;
         this.prepareChildSource(null, this.childSource);
      }
   }

   @Override
   public final MaskedPeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
      MaskedPeriod maskedPeriod = new MaskedPeriod(id, allocator, startPositionUs);
      // A new MaskedPeriod must not yet have a source; it is bound to the child before any
      // creation.
      MiscUtils.checkState(maskedPeriod.source == null);
      ChildMediaSource source = this.childSource;
      maskedPeriod.source = source;
      // With a timeline available the period is created at once, the placeholder uid swapped for
      // the real one. Otherwise it is parked and child preparation starts unless already
      // requested; only one period is parked, so a second call before the timeline arrives
      // replaces pendingPeriod.
      if (this.timelineReady) {
         Object periodUid = id.periodUid;
         Object mappedUid = periodUid;
         if (this.timeline.replacedPeriodUid != null && periodUid.equals(MaskingTimeline.MASKING_PERIOD_UID)) {
            mappedUid = this.timeline.replacedPeriodUid;
         }

         maskedPeriod.createPeriod(id.withPeriodUid(mappedUid));
         return maskedPeriod;
      }

      this.pendingPeriod = maskedPeriod;
      if (!this.sourceInfoRequested) {
         this.sourceInfoRequested = true;
         this.prepareChildSource(null, source);
      }

      return maskedPeriod;
   }

   @Override
   public final void maybeThrowRefreshError() {
   }

   @Override
   public final void releasePeriod(PlaybackPeriod mediaPeriod) {
      MaskedPeriod maskedPeriod = (MaskedPeriod)mediaPeriod;
      // Only a period that holds a child period hands it back to its source; releasing the parked
      // period also clears pendingPeriod, so a later timeline does not create it.
      if (maskedPeriod.childPeriod != null) {
         ChildMediaSource source = maskedPeriod.source;
         source.getClass();
         source.releasePeriod(maskedPeriod.childPeriod);
      }

      if (mediaPeriod == this.pendingPeriod) {
         this.pendingPeriod = null;
      }
   }

   @Override
   public final void releaseInternal() {
      // Clearing both flags makes the next preparation mask again and re-request the child; the
      // current timeline and hasRealTimeline are kept, so the uid mapping survives.
      this.timelineReady = false;
      this.sourceInfoRequested = false;
      super.releaseInternal();
   }

   /**
    * Needs a non-null pendingPeriod, which both callers check first, and does nothing when that
    * period's uid is not in the current timeline.
    */
   public final void setPreparePositionOverride(long positionUs) {
      MaskedPeriod pending = this.pendingPeriod;
      int periodIndex = this.timeline.getIndexOfPeriod(pending.id.periodUid);
      if (periodIndex == -1) {
         return;
      }

      this.timeline.getPeriod(periodIndex, this.period, false);
      // For a duration of 10000 us, a request of 12000 is stored as 9999 and a request of 4000
      // stays 4000; a zero duration clamps through max to 0, and the sentinel -9223372036854775807
      // skips clamping.
      long durationUs = this.period.durationUs;
      // Clamp to just before the end of the period when its duration is known.
      pending.preparePositionOverrideUs = durationUs != -9223372036854775807L && positionUs >= durationUs ? Math.max(0L, durationUs - 1L) : positionUs;
   }
}

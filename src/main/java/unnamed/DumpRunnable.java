/*
 * Holds one thread's slice of a frame-dumping job and runs it by calling the task's dumpPart with
 * every stored argument, unchanged and in constructor order.
 */
package unnamed;

import android.graphics.Point;

/**
 * Body of one frame-dumping thread of a BaseEditorTask: dumps and encodes its share of the video.
 */
public final class DumpRunnable implements Runnable {
    public final BaseEditorTask task;
    /**
     * Passed on unchanged, so dumpPart alone decides what the index and the percentage values
     * mean.
     */
    public final int threadIndex;
    public final float startPerc;
    public final float partPerc;
    public final float normalizedStartPerc;
    public final float normalizedEndPerc;
    public final Point movieSize;
    public final float movieDuration;

    public DumpRunnable(BaseEditorTask task, int threadIndex, float startPerc, float partPerc, float normalizedStartPerc,
            float normalizedEndPerc, Point movieSize, float movieDuration) {
        this.task = task;
        this.threadIndex = threadIndex;
        this.startPerc = startPerc;
        this.partPerc = partPerc;
        this.normalizedStartPerc = normalizedStartPerc;
        this.normalizedEndPerc = normalizedEndPerc;
        this.movieSize = movieSize;
        this.movieDuration = movieDuration;
    }

    @Override
    public void run() {
        // Nothing is caught here, so any exception thrown by dumpPart propagates out of run.
        task.dumpPart(threadIndex, startPerc, partPerc, normalizedStartPerc, normalizedEndPerc, movieSize, movieDuration);
    }
}

/*
 * Decodes from fixed pools of 10 input buffers and 2 output buffers. A caller takes one input with
 * dequeueInputBuffer and hands it back with releaseInputBuffer, which queues it with a rising
 * sequence number. setPositionUs sets the time limit, and dequeueOutputBuffer then drains queued
 * inputs due by that time. The subclass decodes each input and reports when output is ready. flush
 * returns every input to the free pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class QueuedDecoder implements Decoder {
    /**
     * PriorityQueue without a comparator, so inputs come out in InputBuffer's natural order rather
     * than in arrival order.
     */
    public final PriorityQueue queuedInputs;
    public final ArrayDeque freeOutputBuffers;
    public final ArrayDeque freeInputBuffers = new ArrayDeque();
    public InputBuffer currentInput;
    /**
     * Inputs whose timeUs is at or before this value may be decoded.
     */
    public long positionUs;
    /**
     * Stamped onto each queued input and reset to 0 by flush.
     */
    public long sequenceCounter;

    public QueuedDecoder() {
        for (int i = 0; i < 10; i++) {
            freeInputBuffers.add(new InputBuffer(1));
        }
        freeOutputBuffers = new ArrayDeque();
        for (int i = 0; i < 2; i++) {
            ReleaseListener releaseListener = new ReleaseListener(this, 4);
            OutputBuffer buffer = new OutputBuffer();
            buffer.releaseListener = releaseListener;
            freeOutputBuffers.add(buffer);
        }
        queuedInputs = new PriorityQueue();
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void releaseInputBuffer(DecoderBuffer buffer) {
        // Only the buffer last handed out by dequeueInputBuffer may be released.
        MiscUtils.checkState(buffer == currentInput);
        InputBuffer inputBuffer = (InputBuffer) buffer;
        // An input carrying this flag goes straight back to the free pool instead of being queued.
        if (inputBuffer.hasFlag(Integer.MIN_VALUE)) {
            inputBuffer.clear();
            freeInputBuffers.add(inputBuffer);
        } else {
            inputBuffer.sequenceNumber = sequenceCounter++;
            queuedInputs.add(inputBuffer);
        }
        currentInput = null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input may be outstanding; a second dequeue before release fails the check.
        MiscUtils.requireTrue(currentInput == null);
        ArrayDeque arrayDeque = freeInputBuffers;
        // Returns null when all 10 inputs are queued or held by the caller.
        if (arrayDeque.isEmpty()) {
            return null;
        }
        InputBuffer buffer = (InputBuffer) arrayDeque.pollFirst();
        currentInput = buffer;
        return buffer;
    }

    @Override
    public void flush() {
        // Resets the position and sequence counter, then recycles queued inputs and the
        // outstanding one. Output buffers are left as they are.
        sequenceCounter = 0L;
        positionUs = 0L;
        PriorityQueue priorityQueue = queuedInputs;
        while (!priorityQueue.isEmpty()) {
            InputBuffer buffer = (InputBuffer) priorityQueue.poll();
            int i = Util.sdkInt;
            buffer.clear();
            freeInputBuffers.add(buffer);
        }
        BufferBase bufferBase = currentInput;
        if (bufferBase != null) {
            bufferBase.clear();
            freeInputBuffers.add(bufferBase);
            currentInput = null;
        }
    }

    @Override
    public OutputBuffer dequeueOutputBuffer() {
        OutputBuffer outputBuffer;
        ArrayDeque arrayDeque = freeOutputBuffers;
        // With no free output buffer, null is returned and no queued input is consumed.
        if (!arrayDeque.isEmpty()) {
            while (true) {
                PriorityQueue priorityQueue = queuedInputs;
                if (priorityQueue.isEmpty()) {
                    outputBuffer = null;
                    break;
                }
                BufferBase buffer = (InputBuffer) priorityQueue.peek();
                int i = Util.sdkInt;
                // Draining stops at the first input later than positionUs. With position 1000, an
                // input at 500 is processed, but one at 2000 ends the call with null.
                if (buffer.timeUs <= positionUs) {
                    InputBuffer inputBuffer = (InputBuffer) priorityQueue.poll();
                    // An input with flag 4 skips decoding and returns an output buffer carrying
                    // the same flag.
                    if (inputBuffer.hasFlag(4)) {
                        OutputBuffer outputBuffer2 = (OutputBuffer) arrayDeque.pollFirst();
                        outputBuffer2.setFlags(4);
                        inputBuffer.clear();
                        freeInputBuffers.add(inputBuffer);
                        return outputBuffer2;
                    }
                    decodeInputBuffer(inputBuffer);
                    // The output takes the input's timeUs and the subclass's payload, and the
                    // input is recycled before return.
                    if (isOutputReady()) {
                        DecoderPayload createOutputBuffer = createOutputBuffer();
                        OutputBuffer outputBuffer3 = (OutputBuffer) arrayDeque.pollFirst();
                        outputBuffer3.setContent(inputBuffer.timeUs, createOutputBuffer, Long.MAX_VALUE);
                        inputBuffer.clear();
                        freeInputBuffers.add(inputBuffer);
                        return outputBuffer3;
                    }
                    // An input that produced no output is still recycled, and the loop tries the
                    // next one.
                    inputBuffer.clear();
                    freeInputBuffers.add(inputBuffer);
                } else {
                    outputBuffer = null;
                    break;
                }
            }
        } else {
            outputBuffer = null;
        }
        return outputBuffer;
    }

    /**
     * Releases nothing; the pooled buffers are simply left to the garbage collector.
     */
    @Override
    public void release() {
    }

    public abstract DecoderPayload createOutputBuffer();

    public abstract void decodeInputBuffer(InputBuffer inputBuffer);

    public abstract boolean isOutputReady();
}

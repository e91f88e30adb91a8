/*
 * Rebuilds each 16-bit PCM frame from a channel map: output channel i takes input channel map[i],
 * so channels can be reordered, dropped or repeated. configure checks the pending map against the
 * input format, flush makes it the active map queueInput uses, and reset clears both.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingAudioProcessor extends PcmProcessorBase {

    public int[] channelMap;
    /**
     * Map waiting for configure and flush; null keeps the processor inactive.
     */
    public int[] pendingChannelMap;

    public ChannelMappingAudioProcessor() {
    }

    @Override
    public final void flush() {
        this.channelMap = this.pendingChannelMap;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int[] outputChannels = this.channelMap;
        outputChannels.getClass();
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int frameCount = (limit - position) / this.inputFormat.bytesPerFrame;
        int outputFrameSize = this.outputFormat.bytesPerFrame;
        ByteBuffer outputBuffer = this.replaceOutputBuffer(frameCount * outputFrameSize);

        while (position < limit) {
            int channelCount = outputChannels.length;

            for (int channel = 0; channel < channelCount; ++channel) {
                // Each sample is 2 bytes, so input channel c sits at byte c*2 of the frame.
                // Example: map {1, 0} on stereo swaps left and right.
                outputBuffer.putShort(inputBuffer.getShort(outputChannels[channel] * 2 + position));
            }

            position += this.inputFormat.bytesPerFrame;
        }

        ((Buffer) inputBuffer).position(limit);
        ((Buffer) outputBuffer).flip();
    }

    @Override
    public final void reset() {
        this.channelMap = null;
        this.pendingChannelMap = null;
    }

    /**
     * Encoding 2 is 16-bit PCM, the only one accepted, and a map index at or above the input
     * channel count is rejected. A new format is returned only when the map's length differs from
     * the channel count or an entry differs from its index. Example: map {0, 1} on stereo gives
     * NOT_SET, while map {0} gives mono.
     */
    @Override
    public final PcmFormat configure(PcmFormat inputFormat) throws AudioProcessor$UnhandledAudioFormatException {
        int[] channels = this.pendingChannelMap;
        if (channels == null) {
            return PcmFormat.NOT_SET;
        } else {
            int encoding = inputFormat.encoding;
            if (encoding != 2) {
                throw new AudioProcessor$UnhandledAudioFormatException(inputFormat);
            } else {
                int inputChannelCount = inputFormat.channelCount;
                int active;
                if (inputChannelCount != channels.length) {
                    active = 1;
                } else {
                    active = 0;
                }

                int index = 0;

                while (index < channels.length) {
                    int channel = channels[index];
                    if (channel >= inputChannelCount) {
                        throw new AudioProcessor$UnhandledAudioFormatException(inputFormat);
                    }

                    int remapped;
                    if (channel != index) {
                        remapped = 1;
                    } else {
                        remapped = 0;
                    }

                    ++index;
                    active |= remapped;
                }

                if (active != 0) {
                    return new PcmFormat(inputFormat.sampleRate, channels.length, encoding);
                } else {
                    return PcmFormat.NOT_SET;
                }
            }
        }
    }
}

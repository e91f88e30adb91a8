package unnamed

import android.media.MediaCodec
import android.media.MediaDataSource
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.google.android.exoplayer2.decoder.CryptoInfo
import java.nio.ByteBuffer
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter as ExoCodecAdapter

// The roles MediaCodecAdapter.kt takes on, with the members it implements or calls.

/** Told when a value of a data descriptor changes. */
interface ValueListener {
    fun onDataChanged(descriptor: Int, value: Any?)
}

/** Makes the state object a new holder starts with. */
interface StateFactory {
    fun createState(): Any
}

/** A fresh, empty state. */
class StateContainer

/** A loader of some model type to some data type. */
interface ResourceLoader

/** Gives the loader of model to data. */
interface LoaderRegistry {
    fun loaderFor(model: Class<*>, data: Class<*>): ResourceLoader
}

/** Makes a loader, given the registry of the loaders it builds on. */
interface ModelLoaderProvider {
    fun createLoader(registry: LoaderRegistry): ResourceLoader
}

/** Loads asset file descriptors through inner, the loader of Uris to descriptors. */
class AssetDescriptorLoader(@JvmField val inner: ResourceLoader, @JvmField val mode: Int) : ResourceLoader

/** Loads streams through inner, the loader of stream models to streams. */
class StreamLoader(@JvmField val inner: ResourceLoader) : ResourceLoader

/** A model whose data is read as a stream. */
class StreamModel

/** Points a metadata retriever at the source o. */
interface RetrieverInitializer {
    fun applyTo(retriever: MediaMetadataRetriever, o: Any)
}

/** Told when the holder is detached. */
interface DetachListener {
    fun onDetach()
}

/** The wall clock. */
interface TimeClock {
    fun currentTimeMillis(): Long
}

/** A view that knows the size of its content (a tab's text and icon). */
interface ContentSizedView {
    val contentWidth: Int
    val contentHeight: Int
}

/** Media data read from a buffer in memory, from its position to its limit. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        val remaining = buffer.limit() - buffer.position() - position
        if (remaining <= 0) return -1
        val count = minOf(size.toLong(), remaining).toInt()
        val source = buffer.duplicate()
        source.position(buffer.position() + position.toInt())
        source.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = (buffer.limit() - buffer.position()).toLong()

    override fun close() {}
}

/** A started codec used directly, without a thread of its own (ExoPlayer's adapter interface). */
class WrappedCodecAdapter(private val codec: MediaCodec) : ExoCodecAdapter {
    override fun dequeueInputBufferIndex(): Int = codec.dequeueInputBuffer(0)

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = codec.dequeueOutputBuffer(bufferInfo, 0)
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    override fun getOutputFormat(): MediaFormat = codec.outputFormat

    override fun getInputBuffer(index: Int): ByteBuffer? = codec.getInputBuffer(index)

    override fun getOutputBuffer(index: Int): ByteBuffer? = codec.getOutputBuffer(index)

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) =
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)

    override fun queueSecureInputBuffer(index: Int, offset: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) =
        codec.queueSecureInputBuffer(index, offset, info.frameworkCryptoInfo, presentationTimeUs, flags)

    override fun releaseOutputBuffer(index: Int, render: Boolean) = codec.releaseOutputBuffer(index, render)

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) = codec.releaseOutputBuffer(index, renderTimeStampNs)

    override fun flush() = codec.flush()

    override fun release() = codec.release()

    override fun setOnFrameRenderedListener(listener: ExoCodecAdapter.OnFrameRenderedListener, handler: Handler) =
        codec.setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime ->
            listener.onFrameRendered(this, presentationTimeUs, nanoTime)
        }, handler)

    override fun setOutputSurface(surface: Surface) = codec.setOutputSurface(surface)

    override fun setParameters(params: Bundle) = codec.setParameters(params)

    override fun setVideoScalingMode(scalingMode: Int) = codec.setVideoScalingMode(scalingMode)

    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): PersistableBundle = codec.metrics
}

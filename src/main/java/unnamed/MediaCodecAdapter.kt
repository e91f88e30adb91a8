/*
 * Implements many callback and factory interfaces, mostly with fixed answers. The integer b
 * selects only the sharing-start label and which resource loader is built. Helpers drive a tab
 * indicator animation by mapping a range position to a weight and back, and by stretching a
 * drawable between two tab bounds. Other helpers create and start a codec for the playback
 * adapter, take an exclusive file lock with retries, and strip name prefixes.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.exoplayer2.util.TraceUtil
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter as ExoCodecAdapter
import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface

/**
 * Field b is read only by toString and createLoader. Every other member behaves the same for all
 * values.
 */
open class MediaCodecAdapter(
    @JvmField val b: Int,
) : SharingStarted,
    MenuBuilder.Callback,
    ValueListener,
    LoaderCallback,
    SpeculativeLoadingConfigBoundaryInterface,
    StateFactory,
    ModelLoaderProvider,
    ExoCodecAdapter.Factory,
    RetrieverInitializer,
    TimeClock,
    DetachListener {

    /**
     * The first argument is discarded; only b is kept.
     */
    constructor(o: Any?, b: Int) : this(b)

    override fun onDetach() {
    }

    override fun onDataChanged(descriptor: Int, value: Any?) {
    }

    open fun onSelectionChanged(value: CharSequence?): Boolean = false

    /**
     * Maps a position in 0..rangeLength to a piecewise linear weight: 0.25 at 0, 1 at the midpoint
     * and 4 at the end. With rangeLength 100, position 25 gives 0.625, and position 75 gives 4 -
     * 3*25/50 = 2.5.
     */
    fun interpolate(position: Int, rangeLength: Int): Float? {
        val center = rangeLength / 2f
        return if (position <= center) {
            0.25f + max(0f, 0.75f * position / center)
        } else {
            4f - max(0f, 3f * (rangeLength - position) / center)
        }
    }

    /**
     * Moves the drawable's left and right edges from the indicator's bounds toward the target's
     * bounds by progress, while keeping its own top and bottom. Progress 0 gives the start edges
     * and 1 gives the target edges.
     */
    fun adjustBounds(
        tabLayout: TabLayout,
        indicator: View?,
        extendAnimationTarget: View?,
        progress: Float,
        background: Drawable,
    ) {
        val startBounds = boundsOf(tabLayout, indicator)
        val targetBounds = boundsOf(tabLayout, extendAnimationTarget)
        val interpolator = AnimationUtils.LINEAR_INTERPOLATOR
        val left = adjust(
            startBounds.left.toInt(),
            targetBounds.left.toInt(),
            progress,
        )
        val top = background.bounds.top
        val right = adjust(
            startBounds.right.toInt(),
            targetBounds.right.toInt(),
            progress,
        )
        val bottom = background.bounds.bottom
        background.setBounds(left, top, right, bottom)
    }

    /**
     * Inverts interpolate: weights up to 1 map into the first half and larger ones into the
     * second. With rangeLength 100, weight 2.5 gives 100 - 25 = 75. A null weight throws at !!,
     * and weights under 0.25 clamp to 0.
     */
    fun toProgress(weight: Float?, rangeLength: Int): Int {
        val center = rangeLength / 2f
        return if (weight!! <= 1f) {
            max(0f, (weight - 0.25f) * center / 0.75f).toInt()
        } else {
            rangeLength - max(0f, (4f - weight) * center / 3f).toInt()
        }
    }

    override fun toString(): String {
        return when (b) {
            21 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        // Emits START once and never STOP, so sharing begins immediately and keeps running
        // whatever the subscriber count.
        return flowOf(SharingCommand.START)
    }

    override fun getMaxPrerenders(): Int {
        throw NullPointerException()
    }

    override fun getMaxPrefetches(): Int {
        throw NullPointerException()
    }

    override fun getPrefetchTTLSeconds(): Int {
        throw NullPointerException()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false

    override fun onLoadError(loadable: LoadTask, error: IOException, errorCount: Int): LoaderResult {
        // Load errors are never retried, whatever the error count.
        return LoaderActions.DONT_RETRY
    }

    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun createState(): Any {
        return StateContainer()
    }

    override fun createLoader(registry: LoaderRegistry): ResourceLoader {
        return when (b) {
            // When b is 22 this builds the asset-descriptor loader for Uri models. Any other value
            // builds the stream loader.
            22 -> AssetDescriptorLoader(registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java), 0)
            else -> StreamLoader(registry.loaderFor(StreamModel::class.java, InputStream::class.java))
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(request: ExoCodecAdapter.Configuration): ExoCodecAdapter {
        // This is declared outside the try so the catch blocks can release a codec that was
        // created but failed to configure or start. It stays null if createCodec itself throws.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(request)
            TraceUtil.beginSection("configureCodec")
            codec.configure(request.mediaFormat, request.surface, request.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            codec.start()
            TraceUtil.endSection()
            return WrappedCodecAdapter(codec)
        } catch (error: IOException) {
            codec?.release()
            throw error
        } catch (error: RuntimeException) {
            codec?.release()
            throw error
        }
    }

    override fun applyTo(retriever: MediaMetadataRetriever, o: Any) {
        // The second argument must be a ByteBuffer, or this cast throws.
        retriever.setDataSource(ByteBufferDataSource(o as ByteBuffer))
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockWithBackoff(fos: FileOutputStream): Any {
            // The delay doubles from 10 ms. Thirteen retries fit under the 60 s cap, the last
            // waiting 40960 ms and about 82 s in all. One final attempt follows, and its failure
            // propagates.
            var intervalMs = 10L
            while (intervalMs <= 60_000L) {
                try {
                    // This takes an exclusive lock over the whole file. Only the deadlock error is
                    // retried; any other IOException is rethrown at once.
                    return fos.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    if (message?.contains("Resource deadlock would occur") != true) {
                        throw e
                    }
                    delay(intervalMs)
                    intervalMs *= 2
                }
            }
            return fos.channel.lock(0L, Long.MAX_VALUE, false)
        }

        @JvmStatic
        fun boundsOf(tabLayout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }

            // Full-width indicators, and views that cannot report a content size, use the view's
            // own bounds.
            if (tabLayout.isTabIndicatorFullWidth || view !is ContentSizedView) {
                return RectF(
                    view.left.toFloat(),
                    view.top.toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat(),
                )
            }

            val contentWidth = view.contentWidth
            val contentHeight = view.contentHeight
            // Content narrower than 24 dp is widened to that minimum. For example, with view left
            // 0 and right 200, content width 40, and 24 dp equal to 72 px: idleWidth is 72 and
            // centerX is 100, giving left 64 and right 136.
            val minWidth = ViewUtils.dpToPx(view.context, 24).toInt()
            val idleWidth = if (contentWidth < minWidth) {
                minWidth
            } else {
                contentWidth
            }
            val centerX = (view.left + view.right) / 2
            val centerY = (view.top + view.bottom) / 2
            val idleHalfWidth = idleWidth / 2
            val idleLeft = centerX - idleHalfWidth
            val idleRight = centerX + idleHalfWidth
            val idleTop = centerY - contentHeight / 2
            val idleBottom = centerY + contentHeight / 2

            return RectF(
                idleLeft.toFloat(),
                idleTop.toFloat(),
                idleRight.toFloat(),
                idleBottom.toFloat(),
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(request: ExoCodecAdapter.Configuration): MediaCodec {
            val info = request.codecInfo
            val codecName = info.name
            val label = "createCodec:$codecName"
            // The trace section is labelled with the codec name.
            TraceUtil.beginSection(label)

            val codec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return codec
        }

        @JvmStatic
        fun fileNameWithoutPrefix(appContext: AppContext, file: File): String {
            val name = file.name
            val prefixes = arrayOf("video_", "Reverse_")

            // Only the first matching prefix is removed, and matching is case-sensitive. So
            // "video_Reverse_a.mp4" becomes "Reverse_a.mp4".
            for (prefix in prefixes) {
                if (name.startsWith(prefix)) {
                    return name.substring(prefix.length)
                }
            }

            return name
        }
    }
}

/**
 * Steps from point toward targetPoint, rounded. For example, point 10, target 50 and progress 0.25
 * give 10 + 10 = 20.
 */
private fun adjust(point: Int, targetPoint: Int, progress: Float): Int {
    return Math.round((targetPoint - point) * progress) + point
}

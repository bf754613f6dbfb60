/*
 * Gathers unrelated helpers in one singleton. Parsers turn bad or empty text into false or null
 * instead of throwing. Recursive walks descend StateNode trees. Timeout wrappers reject
 * non-positive times before delegating to kotlinx.coroutines, and setupTimeout drives a
 * TimeoutCoroutine by hand through arming, starting and completing it. A frame collapser shortens
 * stack traces that contain long repeated cycles. The file-level suppressions and opt-in are what
 * let this code reach kotlinx.coroutines internals such as TimeoutCoroutine, makeCompletingOnce
 * and unboxState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util

import b1.StateNode
import b1.StateNodeUpdater
import com.google.android.gms.internal.measurement.m9_2
import com.google.gson.internal.ObjectConstructor
import ij.ValueDefaults
import ij.ValueProvider
import java.util.Arrays
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.sync.Empty
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.unboxState
import androidx.compose.ui.layout.ScaleFactor as Scale
import yl.StackTraceTrimmer

object CoroutineUtils : ObjectConstructor<Any>, ValueProvider, StackTraceTrimmer {
    /**
     * The false argument means the mutex starts with no lock holder.
     */
    fun createMutex(): Mutex = MutexImpl(false)
    /**
     * Returns true only for a case-insensitive "true". Null, empty or any other text gives false.
     */
    fun parseBooleanSafe(s: String?): Boolean {
        if (s.isNullOrEmpty()) return false
        return try {
            s.toBoolean()
        } catch (_: Exception) {
            false
        }
    }
    fun parseDoubleOrNull(s: String?): Double? {
        if (s.isNullOrEmpty()) return null
        return try {s.toDouble() } catch (_: Exception) { null }
    }
    /**
     * Resolves a node to the node itself, to null, or to the result of following its single child
     * chain, depending on the node's state ordinal.
     */
    fun findLeafNode(node: StateNode): StateNode? {
        // Branches on the position of the node's state within its enum.
        return when (node.state.ordinal) {
            0, 2 -> node
            1, 4 -> {
                val child = node.child ?: throw IllegalStateException("no child")
                // A child that resolves to null counts as an error here. So a node with ordinal 1
                // whose child has ordinal 3 throws instead of returning null.
                return findLeafNode(child) ?: throw IllegalStateException("no child")
            }
            3, 5 -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Drops everything from the first dot before parsing, which truncates decimals: "12.9" gives
     * 12 and "-3.5" gives -3. Input such as ".5" leaves an empty string, which fails to parse and
     * gives null.
     */
    fun parseIntOrNull(s: String?): Int? {
        if (s.isNullOrEmpty()) return null
        return try {
            return s.substringBefore(".").toInt()
        } catch (_: Exception) { null }
    }
    /**
     * Walks the tree depth first and calls StateNodeUpdater.update on each node before its
     * children. The children are read after that call, so they reflect whatever the update left
     * behind.
     */
    fun clearChildrenRecursively(node: StateNode) {
        StateNodeUpdater.update(node)
        val children = node.children
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            do {
                // Every slot of content below size is assumed to be a StateNode; any other value
                // fails the cast.
                clearChildrenRecursively(content[i] as StateNode)
            } while (++i < size)
        }
    }
    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend CoroutineScope.() -> T
    ): T {
        // The block is never started when the time is zero or negative.
        if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
        // TimeoutCoroutine is package-private in the served kotlinx.coroutines, so only the
        // library's own withTimeout can build it.
        return kotlinx.coroutines.withTimeout(timeMillis, block)
    }
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend CoroutineScope.() -> T
    ): T? {
        // A non-positive time returns null without running the block.
        if (timeMillis <= 0L) return null
        // Only this call's own timeout becomes null. A timeout from an enclosing withTimeout
        // still propagates. The library builds the TimeoutCoroutine, as in withTimeout.
        return kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)
    }

    /**
     * Runs a block under the given TimeoutCoroutine and returns either its value or
     * COROUTINE_SUSPENDED. The caller must treat COROUTINE_SUSPENDED as "result comes later
     * through uCont".
     */
    fun <U, T : U> setupTimeout(
        coroutine: TimeoutCoroutine<U, T>,
        block: suspend CoroutineScope.() -> T
    ): Any? {
        // Arms the timer on the Delay of the caller's context with the coroutine as the timeout
        // action. disposeOnCompletion cancels that timer once the coroutine finishes, whether it
        // succeeds or fails.
        val cancel = coroutine.uCont.context.delay
            .invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
        coroutine.disposeOnCompletion(cancel)
        // Runs the block directly; a timeout raised by this very coroutine yields the block's own result.
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
        } catch (e: Throwable) {
            // A synchronous throw is wrapped so that it takes the same completion path as a
            // returned value.
            CompletedExceptionally(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        // Children are still running, so completion is deferred and the caller has to suspend.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // Any failure other than this coroutine's own timeout is rethrown unchanged, and that
            // includes a timeout from an enclosing scope.
            if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
            if (result is CompletedExceptionally) throw result.cause
            return result
        }
        // Unwraps the internal state box to the plain result value.
        return state.unboxState()
    }
    /**
     * Keeps at most ten consecutive copies of any repeating block of frames. Each frame's last
     * index marks where a cycle could start. For example, a two-frame cycle repeated 12 times, 24
     * frames in all, comes out as 10 cycles, or 20 frames.
     */
    override fun collapseRepeatedFrames(
        stackTraceElements: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        val last_seen: MutableMap<StackTraceElement, Int> = HashMap()
        val frames_copy = arrayOfNulls<StackTraceElement>(
            stackTraceElements.size
        )
        var frames_length = 0
        var i = 0
        var repeat = 1
        while (i < stackTraceElements.size) {
            val ste = stackTraceElements[i]
            val last = last_seen[ste]
            if (last != null) {
                val fromIndex = last.toInt()
                val length = i - fromIndex
                // Checks that the candidate repeat fits in the array before the two ranges are
                // compared.
                if (i + length <= stackTraceElements.size &&
                    Arrays.equals(
                        Arrays.copyOfRange(
                            stackTraceElements,
                            fromIndex,
                            fromIndex + length
                        ),
                        Arrays.copyOfRange(
                            stackTraceElements,
                            i,
                            i + length
                        )
                    )
                ) {
                    // The first occurrence was copied frame by frame, so nine more copies bring
                    // the kept total to ten. Later repeats are skipped.
                    if (repeat < 10) {
                        System.arraycopy(
                            stackTraceElements,
                            i,
                            frames_copy,
                            frames_length,
                            length
                        )
                        frames_length += length
                        ++repeat
                    }
                    // Only the block's first frame gets its index updated, and the whole block is
                    // jumped over.
                    last_seen[ste] = i
                    i += length
                    continue
                }
            }
            last_seen[ste] = i
            frames_copy[frames_length++] = stackTraceElements[i]
            // A frame that does not start a repeat ends the run, so counting restarts.
            repeat = 1
            ++i
        }
        val ste_collapsed =
            arrayOfNulls<StackTraceElement>(frames_length)
        System.arraycopy(
            frames_copy, 0, ste_collapsed, 0,
            frames_length
        )
        // The original array is returned when nothing was dropped. Otherwise every slot below
        // frames_length has been filled, so the cast holds.
        return if (frames_length < stackTraceElements.size) ste_collapsed as Array<StackTraceElement> else stackTraceElements
    }
    /**
     * A factor of 1 on both axes, so scaling by it leaves sizes unchanged.
     */
    val unitScale = Scale(1.0f, 1.0f)
    var instance: CoroutineUtils? = null
    val reservedEventNames = arrayOf(
        "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
        "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove",
        "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade",
        "app_update", "ga_campaign", "error", "first_open", "first_visit",
        "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive",
        "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression",
        "screen_view", "ga_extra_parameter", "firebase_campaign")
    val adImpressionEvents = arrayOf("ad_impression")
    val reservedParams = arrayOf(
        "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
        "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
        "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f",
        "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e",
        "_ai", "_vs", "_ep", "_cmp")
    val ecommerceEvents = arrayOf(
        "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
        "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item",
        "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion",
        "ecommerce_purchase", "purchase_refund", "set_checkout_option",
        "checkout_progress", "select_content", "view_search_results")

    val UNLOCK_FAIL_STATE = Symbol("UNLOCK_FAIL")

    val LOCKED_STATE = Symbol("LOCKED")

    val UNLOCKED_STATE = Symbol("UNLOCKED")

    val lockedMutex = Empty(LOCKED_STATE)

    val unlockedMutex = Empty(UNLOCKED_STATE)


    override fun getAppInstanceId(): Any? {
        val list = ValueDefaults.list
        return m9_2.x.zza().zzd()
    }

    /**
     * Each call returns a new empty map. With no comparator given, keys are ordered naturally, so
     * they must be mutually Comparable.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
}

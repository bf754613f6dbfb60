/*
 * Frame loop that drives animation callbacks from the Choreographer. On each frame the provider's
 * callback walks mAnimationCallbacks and runs those with no pending delay or whose delayed start
 * has passed. It removes null slots when mListDirty is set, then reposts itself while any
 * callbacks remain. FrameOwner links a provider back to its handler, and the handler creates its
 * provider lazily and reuses it.
 */
package animation;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class AnimationHandler {
    /**
     * ThreadLocal slot, so each thread can hold its own handler.
     */
    public static final ThreadLocal <AnimationHandler> sAnimatorHandler = new ThreadLocal <> ();
    /**
     * Maps a callback to the uptime millis it must wait past; the entry is removed the first time
     * that callback runs.
     */
    public final SimpleArrayMap <AnimationFrameCallback, Long> mDelayedCallbackStartTime = new SimpleArrayMap <> ();
    /**
     * Callbacks in run order; slots may be null and are removed only at the end of a frame when
     * mListDirty is set.
     */
    public final ArrayList <AnimationFrameCallback> mAnimationCallbacks = new ArrayList <> ();
    public final FrameOwner mFrameOwner = new FrameOwner();
    /**
     * doFrame compacts null slots out of the list only when this flag is set, and it clears the
     * flag afterwards.
     */
    public boolean mListDirty = false;
    /**
     * Created on the first frame that ends with callbacks still pending, then reused for every
     * later repost.
     */
    public ChoreographerFrameProvider mProvider;

    public interface AnimationFrameCallback {
        /**
         * Receives the frame time in uptime milliseconds; doFrame ignores the boolean result.
         */
        boolean doAnimationFrame(long frameTime);
    }

    public abstract static class AnimationFrameProvider {
        public final FrameOwner mOwner;

        public AnimationFrameProvider(FrameOwner owner) {
            this.mOwner = owner;
        }
    }

    public static final class ChoreographerFrameProvider extends AnimationFrameProvider {
        public final Choreographer mChoreographer;
        public final Choreographer.FrameCallback mChoreographerCallback;

        public ChoreographerFrameProvider(FrameOwner owner) {
            super(owner);
            // Choreographer.getInstance returns the Choreographer of the calling thread, so a
            // provider must be built on a thread with a Looper.
            this.mChoreographer = Choreographer.getInstance();
            this.mChoreographerCallback = new Choreographer.FrameCallback() {

                @Override
                public final void doFrame(long frameTimeNanos) {
                    FrameOwner frameOwner = ChoreographerFrameProvider.this.mOwner;
                    frameOwner.getClass();
                    // Both times come from SystemClock.uptimeMillis rather than frameTimeNanos, so
                    // callbacks see millisecond uptime.
                    long frameTime = SystemClock.uptimeMillis();
                    AnimationHandler animationHandler = frameOwner.handler;
                    animationHandler.getClass();
                    long currentTime = SystemClock.uptimeMillis();
                    // The size is re-read on every pass, so callbacks appended during the loop
                    // also run in this frame.
                    for (int i = 0; i < animationHandler.mAnimationCallbacks.size(); i++) {
                        AnimationFrameCallback animationFrameCallback = (AnimationFrameCallback) animationHandler.mAnimationCallbacks.get(i);
                        if (animationFrameCallback != null) {
                            SimpleArrayMap <AnimationFrameCallback, Long> delayedStartTimes = animationHandler.mDelayedCallbackStartTime;
                            Long startTime = delayedStartTimes.getOrDefault(animationFrameCallback, null);
                            // Runs when there is no delay entry or the start is strictly earlier
                            // than now; with a start of 1000, now 1000 waits a frame, while now
                            // 1001 runs and drops the entry.
                            boolean ready = startTime == null || startTime.longValue() < currentTime;
                            if (ready && startTime != null) {
                                delayedStartTimes.remove(animationFrameCallback);
                            }
                            if (ready) {
                                animationFrameCallback.doAnimationFrame(frameTime);
                            }
                        }
                    }
                    if (animationHandler.mListDirty) {
                        // Walks backwards so that removing a slot doesn't shift the indices still
                        // to be visited.
                        for (int size = animationHandler.mAnimationCallbacks.size() - 1; size >= 0; size--) {
                            if (((AnimationFrameCallback) animationHandler.mAnimationCallbacks.get(size)) == null) {
                                animationHandler.mAnimationCallbacks.remove(size);
                            }
                        }
                        animationHandler.mListDirty = false;
                    }
                    // Reposts only while callbacks remain; an empty list ends the loop.
                    if (animationHandler.mAnimationCallbacks.size() > 0) {
                        if (animationHandler.mProvider == null) {
                            animationHandler.mProvider = new ChoreographerFrameProvider(animationHandler.mFrameOwner);
                        }
                        ChoreographerFrameProvider choreographerFrameProvider = animationHandler.mProvider;
                        choreographerFrameProvider.mChoreographer.postFrameCallback(choreographerFrameProvider.mChoreographerCallback);
                    }
                }
            };
        }
    }

    // Gives frame providers access to the owning handler.
    public final class FrameOwner {
        public final AnimationHandler handler;

        public FrameOwner() {
            this.handler = AnimationHandler.this;
        }
    }
}

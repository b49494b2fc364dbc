package androidx.compose.animation.core

import androidx.compose.ui.platform.N0
import kotlin.coroutines.coroutineContext

/**
 * Runs [block] on the next frame of the current frame clock. When the coroutine context holds an
 * [N0], the result of its `d0` is returned instead.
 */
suspend fun withInfiniteAnimationFrameNanos(block: (frameTimeNanos: Long) -> Any?): Any? {
  val policy = coroutineContext[N0.a.a]

  // Without a policy, the block runs on the context's frame clock and its result is returned.
  if (policy == null) {
    return androidx.compose.runtime.f0.a(coroutineContext).n(block)
  }
  // Frame request for the policy; it is created here and started by the policy.
  val frameRequest: suspend () -> Any? = { androidx.compose.runtime.f0.a(coroutineContext).n(block) }
  // With a policy, block runs through the frame request passed to d0. The result comes from d0.
  return policy.d0(frameRequest)
}

/*
 * Sealed base for main-thread coroutine dispatchers that also implement Delay.
 */
package app.thread.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class HandlerDispatcherBase : MainCoroutineDispatcher(), Delay

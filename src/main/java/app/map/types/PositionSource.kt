/*
 * Member-less interface joining FunctionBase with Kotlin's Function type.
 */
package app.map.types

import kotlin.jvm.internal.FunctionBase as Source

interface PositionSource<R> : Source<R>, Function<R>

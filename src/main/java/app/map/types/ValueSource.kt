/*
 * Names FunctionBase as a value source and adds no members.
 */
package app.map.types

import kotlin.jvm.internal.FunctionBase as Source

interface ValueSource<V> : Source<V>

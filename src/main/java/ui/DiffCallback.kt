/*
 * Declares item identity and content comparisons for diffing two lists.
 */
package ui

interface DiffCallback<T> {

  fun areItemsTheSame(oldItem: T, newItem: T): Boolean

  fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}

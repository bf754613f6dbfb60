/*
 * Declares one read-only string label for implementing types to expose.
 */
package labels

interface Labelled {

    val label: String
}

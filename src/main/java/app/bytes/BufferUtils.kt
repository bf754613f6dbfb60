@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bytes

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment

/**
 * Indexed by a value 0..15 to get its lowercase ASCII hex digit, e.g. 10 gives 'a'.
 */
@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/** Reads a line that ends at [newline], dropping a "\r\n" or "\n" terminator. */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    // A '\r' (13) just before the '\n' is dropped too: for "ab\r\n" with newline 3, "ab" is read
    // and 2 bytes skipped.
    if (newline <= 0 || this[newline - 1] != 13.toByte()) {
        val line = readString(newline, Charsets.UTF_8)
        skip(1L);
        return line;
    }
    val line = readString(newline - 1L, Charsets.UTF_8);
    skip(2L);
    return line;
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the index of the matched option,
 * -1 for no match, or -2 when [selectTruncated] is set and the bytes ran out inside a possible match.
 */
fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer can match nothing, but more bytes could still complete a match.
    val head = this.head
    if (head == null) {
        if (selectTruncated) {
            return -2;
        }
        return -1;
    }
    var pos = head.pos;
    var limit = head.limit;
    var data = head.data;
    var segment: Segment? = head;
    var triePos = 0;
    var prefixIndex = -1;
    trieLoop@ while (true) {
        val trie = options.trie;
        // Each node starts with its kind and the option index that ends at this node, or -1 if
        // none.
        val scanOrSelect = trie[triePos++];
        val possiblePrefixIndex = trie[triePos++];
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex;
        }
        // All buffered bytes are used up. Only the local position moves, so no bytes are consumed.
        if (segment == null) {
            break@trieLoop;
        }
        val nextStep: Int
        if (scanOrSelect < 0) {
            // Scan node: the following bytes must all match in order
            val scanLimit = -scanOrSelect + triePos;
            while (true) {
                val byte = data[pos++].toInt() and 0xff;
                if (byte != trie[triePos++]) {
                    return prefixIndex;
                }
                val scanComplete = triePos == scanLimit;
                // Segments form a ring, so coming back to head means the buffer is exhausted.
                if (pos == limit) {
                    segment = segment!!.next!!;
                    pos = segment.pos;
                    limit = segment.limit;
                    data = segment.data;
                    if (segment === head) {
                        // Running out partway through a scan can still be a truncated match.
                        if (!scanComplete) {
                            break@trieLoop;
                        }
                        segment = null;
                    }
                }
                if (scanComplete) {
                    nextStep = trie[triePos];
                    break;
                }
            }
        } else {
            // Select node: the next byte picks one of the choices
            val byte = data[pos++].toInt() and 0xff;
            // The choice bytes are followed by the same number of next steps, so a match at
            // triePos has its step at triePos + scanOrSelect.
            val selectLimit = triePos + scanOrSelect;
            while (true) {
                if (triePos == selectLimit) {
                    return prefixIndex;
                }
                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect];
                    if (pos == limit) {
                        segment = segment!!.next!!;
                        pos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment === head) {
                            segment = null;
                        }
                    }
                    break;
                }
                triePos++;
            }
        }
        // A step of 0 or more is the matched option index. A negative step is the negated offset
        // of the next node.
        if (nextStep >= 0) {
            return nextStep;
        }
        triePos = -nextStep;
    }
    if (selectTruncated) {
        return -2;
    }
    return prefixIndex;
}

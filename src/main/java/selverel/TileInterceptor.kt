/*
 * Serves map tile requests from local providers instead of the network. For each registered
 * pattern, in insertion order, intercept tests the URL; on a match, groups 1 to 3 are read as
 * zoom, x and y, and the request goes to that key's tile provider. buildResponse then wraps the
 * bytes as a 200 PNG response. A matched tile without data fails with IOException, and unmatched
 * URLs proceed normally.
 */
package selverel

import app.debug.log.DebugLogger
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.regex.Pattern
import me.MapTile
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import tiles.TileKey

// Answers requests whose URL matches a registered pattern with locally provided tile data.
class TileInterceptor(val debug: DebugLogger) : Interceptor {

  val mediaType = lazy { "image/png".toMediaType() }

  /**
   * LinkedHashMap keeps registration order, so earlier patterns win when several match.
   */
  val providers: MutableMap<TileKey, Pattern> = Collections.synchronizedMap<TileKey, Pattern>(LinkedHashMap())

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val url = request.url.toString()

    // Iterating a synchronized map needs its lock held, so registrations wait until the scan ends.
    synchronized(providers) {
      val iterator = providers.entries.iterator()
      while (iterator.hasNext()) {
        val entry = iterator.next()
        val matcher = entry.value.matcher(url)
        // -1 marks a URL this pattern did not match.
        var zoom = -1
        var x = -1
        var y = -1
        if (matcher.find()) {
          zoom = matcher.group(1)!!.toInt()
          x = matcher.group(2)!!.toInt()
          y = matcher.group(3)!!.toInt()
        }
        if (x != -1 && y != -1 && zoom != -1) {
          val tile = entry.key.tileProvider.getTile(x, y, zoom) ?: throw IOException("No data")
          return buildResponse(tile, request) ?: throw IOException("No data")
        }
      }
    }
    return chain.proceed(request)
  }

  fun buildResponse(tile: MapTile, request: Request): Response? {
    // A null here makes intercept throw rather than fall back to the network.
    val image = tile.data ?: return null
    val contentType = mediaType.value
    val buffer = Buffer()
    buffer.write(image)
    // Content length is the tile's byte count.
    val body = buffer.asResponseBody(contentType, image.size.toLong())
    return Response.Builder()
      .body(body)
      .code(200)
      .request(request)
      .protocol(Protocol.HTTP_1_1)
      .message("How did you get here?!")
      .build()
  }
}

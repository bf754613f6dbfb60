/*
 * Turns a forecast bitmap into a colored Android Bitmap in Mercator projection with one offscreen
 * OpenGL ES 2.0 draw. renderForecast builds a 256-pixel color table with getColorTexture and
 * uploads the forecast bitmap. It then draws 100 horizontal strips whose vertical edges come from
 * mercatorY, binding the forecast to texture unit 0 and the table to unit 1. The framebuffer is
 * read back, flipped and channel-swapped into ARGB, and then GL and EGL resources are released.
 * configChooser and eglContextFactory are shared by every call, while each call builds its own
 * EglHelper.
 */
package maprender

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.Matrix
import app.windy.gl.shaders.ShaderException
import app.windy.map.data.gl.shader.ColorCopyProgram
import app.map.render.ForecastColorProvider as ForecastColorMapper
import app.debug.log.DebugLogger
import app.map.render.ForecastBitmap
import app.map.render.ForecastColorProvider
import gl.GlHelper
import gl2.ConfigChooser2
import gl2.ContextFactory
import gl2.EglHelper
import glbuffer.IndexBuffer
import glresource.ColorTexture
import glresource.Framebuffer
import context.ContextHolder
import layer.LayerType
import particle.ParticleAttribute
import particle.ParticleBuffer
import java.nio.IntBuffer
import kotlin.math.max
import kotlin.math.min

class GLOverlayMapDataRender(
    private val renderContext: ContextHolder,
    colorMapper: ForecastColorMapper,
    private val debug: DebugLogger,
) {
    /**
     * ForecastColorMapper is an import alias of ForecastColorProvider, so this stores the
     * constructor argument under the same type.
     */
    private val colorMapper: ForecastColorProvider = colorMapper

    private val configChooser =
        ConfigChooser2()

    private val eglContextFactory = ContextFactory()


    /**
     * Pixel k of the table gets the color for value k * alpha; with alpha 0.5, pixel 200 gets the
     * color for 100.
     */
    suspend fun getColorTexture(alpha: Float, layerType: LayerType): ColorTexture {
        val input = IntRange(0, 255)

        // Width is input.last + 1, so 256 pixels in one row, one per byte value 0..255.
        val bitmap = Bitmap.createBitmap(input.last + 1, 1, Bitmap.Config.ARGB_8888)

        for (k in input) {
            val index = k
            val color = colorMapper.getColorForValue(layerType, k * alpha, false)
            bitmap.setPixel(index, 0, color)
        }

        return GlHelper.uploadBitmapTexture(bitmap, true)
    }

    @Throws(ShaderException::class)
    suspend fun renderForecast(forecast: ForecastBitmap): Bitmap? {

        val eglHelper = EglHelper(
            configChooser,
            eglContextFactory
        )

        val colorCopyProgram =
            ColorCopyProgram(renderContext.context as Context)


        val dims = IntBuffer.allocate(1)
        // This query needs a current GL context on the calling thread; it runs only after
        // EglHelper has been built.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, dims)
        // Caps the square target at 2048: a device reporting 4096 gets 2048, and one reporting
        // 1024 gets 1024.
        val textureSize = min(dims.get(0), 2048)

        val framebuffer = Framebuffer(textureSize, textureSize)

        val alpha: Float = forecast.opacity.toFloat() / 255.0f
        val colorTexture = getColorTexture(alpha, forecast.layerType)


        val forecastTexture = GlHelper.uploadBitmapTexture(forecast.bitmap, false)
        GlHelper.checkGlError()

        val lowerBound = forecast.lowerBound
        val upperBound = forecast.upperBound
        // the area is drawn as horizontal strips so that latitudes follow the Mercator projection
        val vSteps = 100

        val latMin = lowerBound.south
        val latMax = lowerBound.north
        // latStep times vSteps covers the whole span; south -60 and north 60 give 1.2 degrees per
        // strip.
        val latStep = (latMax - latMin) * 0.01f

        val mapWidth = upperBound.east - upperBound.west
        val size = textureSize.toFloat()
        // num3 and num4 place lowerBound's west and east edges inside upperBound's width: with
        // upperBound -180..180, lowerBound -90..90 and size 2048, they are 512 and 1536.
        val num3 = (lowerBound.west - upperBound.west) / mapWidth * size
        val num4 = (lowerBound.east - upperBound.east) / mapWidth * size + size

        // 100 strips of two triangles, 6 vertices each, 4 floats per vertex (x, y, u, v): 2400
        // floats.
        val quadValues = FloatArray(vSteps * 4 * 6)

        for (i in 0 until vSteps) {
            val k = i.toFloat()
            // Strip i samples v from 1 - 0.01i down to 1 - 0.01(i + 1), so strip 0 (southernmost)
            // reads v 1.0..0.99 and the last strip reads 0.01..0.
            val gradientValueMin = k * 0.01f
            val gradientValueMax = gradientValueMin + 0.01f

            val lat = latMin.plus(k * latStep)
            // mercatorY falls as latitude rises, so height1, the northern edge, is smaller than
            // height0.
            val height0 = mercatorY(textureSize, lat.toDouble())
            val height1 = mercatorY(textureSize, (lat + latStep).toDouble())


            val index0 = i * 24

            // First triangle is (num3,h0), (num4,h0), (num3,h1); the second, from offset 12, is
            // (num3,h1), (num4,h0), (num4,h1).
            quadValues[index0 + 0] = num3
            quadValues[index0 + 1] = height0
            quadValues[index0 + 2] = 0.0f
            quadValues[index0 + 3] = 1.0f - gradientValueMin
            quadValues[index0 + 4] = num4
            quadValues[index0 + 5] = height0
            quadValues[index0 + 6] = 1.0f
            quadValues[index0 + 7] = 1.0f - gradientValueMin
            quadValues[index0 + 8] = num3
            quadValues[index0 + 9] = height1
            quadValues[index0 + 10] = 0.0f
            quadValues[index0 + 11] = 1.0f - gradientValueMax
            quadValues[index0 + 12] = num3
            quadValues[index0 + 13] = height1
            quadValues[index0 + 14] = 0.0f
            quadValues[index0 + 15] = 1.0f - gradientValueMax
            quadValues[index0 + 16] = num4
            quadValues[index0 + 17] = height0
            quadValues[index0 + 18] = 1.0f
            quadValues[index0 + 19] = 1.0f - gradientValueMin
            quadValues[index0 + 20] = num4
            quadValues[index0 + 21] = height1
            quadValues[index0 + 22] = 1.0f
            quadValues[index0 + 23] = 1.0f - gradientValueMax
        }



        // 2400 / 4 gives 600 vertices.
        val rawBuffer = ParticleBuffer(quadValues.size / 4, ParticleAttribute.values().size)
        val stride = rawBuffer.stride
        val byteBuffer = rawBuffer.data
        for (i in quadValues.indices step 4) {
            // Each vertex starts at its index times stride; only the first four slots are written.
            val index = i / 4 * stride
            byteBuffer.put(index + 0, quadValues[i + 0])
            byteBuffer.put(index + 1, quadValues[i + 1])
            byteBuffer.put(index + 2, quadValues[i + 2])
            byteBuffer.put(index + 3, quadValues[i + 3])
        }


        // Identity indices 0..599, since no vertex is shared between triangles.
        val indices2 = IntArray(quadValues.size / 4)
        for (z in indices2.indices) {
            indices2[z] = z
        }

        // run returns the result of position(restore), which is the same buffer, now filled with
        // its position put back.
        val indexBuffer = (IndexBuffer(indices2.size, 0).buffer as IntBuffer).run {
            val restore = position()
            position(0)
            put(indices2)
            position(restore)
        }

        val vertexBufferArray = IntArray(1)
        GLES20.glGenBuffers(vertexBufferArray.size, vertexBufferArray, 0)
        val dynamicVertexBuffer = vertexBufferArray[0]
        // Byte size counts four bytes per element of the float data.
        val vertextBufferSize = byteBuffer.capacity() * 4
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, dynamicVertexBuffer)
        byteBuffer.rewind()
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertextBufferSize,
            byteBuffer,
            GLES20.GL_STATIC_DRAW
        )

        val indexBufferArray = IntArray(1)
        GLES20.glGenBuffers(indexBufferArray.size, indexBufferArray, 0)
        val indexBufferId = indexBufferArray[0]
        val indexBufferSize = indexBuffer.capacity() * 4
        GLES20.glBindBuffer(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indexBufferId
        )
        indexBuffer.rewind()
        GLES20.glBufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indexBufferSize,
            indexBuffer,
            GLES20.GL_STATIC_DRAW
        )

        val matrix = FloatArray(16)

        // Clamping keeps the range inside [0, textureSize] for latitudes past the square Mercator
        // limit; lat -90 yields infinity and is cut to textureSize.
        val top = max(mercatorY(textureSize, lowerBound.north.toDouble()), 0.0F)
        val bottom = min(mercatorY(textureSize, lowerBound.south.toDouble()), textureSize.toFloat())

        // bottom is the larger y, so the south edge maps to clip -1 and the north edge to +1,
        // stretching the clamped latitude band over the full height while x spans 0..textureSize
        // of upperBound's width.
        Matrix.orthoM(matrix, 0, 0.0F, textureSize.toFloat(), bottom, top, -1.0F, 1.0F)

        GLES20.glViewport(0, 0, textureSize, textureSize)


        // Uniforms below apply to the current program, so it must be in use first.
        colorCopyProgram.useProgram()

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.resource.id)
        framebuffer.setViewport(1.0f, 1.0f)

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, dynamicVertexBuffer)
        GLES20.glBindBuffer(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indexBufferId
        )


        val forecastLocation: Int = colorCopyProgram.fragmentShader.forecastTexture
        val colorsLocation: Int = colorCopyProgram.fragmentShader.colorTexture

        // Sampler uniforms name texture units 0 and 1, matching the binds made before the draw.
        GLES20.glUniform1i(forecastLocation, 0)
        GLES20.glUniform1i(colorsLocation, 1)

        GLES20.glUniformMatrix4fv(
            colorCopyProgram.vertexShader.projection,
            1,
            false,
            matrix,
            0
        )

        val posAttr: Int = colorCopyProgram.vertexShader.position
        GLES20.glEnableVertexAttribArray(posAttr)
        // Position is two floats at byte offset 0; stride is converted from floats to bytes.
        GLES20.glVertexAttribPointer(
            posAttr,
            2,
            GLES20.GL_FLOAT,
            false,
            stride * 4,
            0
        )


        val uvAttribute: Int = colorCopyProgram.vertexShader.uv
        GLES20.glEnableVertexAttribArray(uvAttribute);
        // uv starts 8 bytes in, right after the two position floats.
        GLES20.glVertexAttribPointer(
            uvAttribute,
            2,
            GLES20.GL_FLOAT,
            false,
            stride * 4,
            8
        );

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        forecastTexture.bind(GLES20.GL_TEXTURE_2D)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1)
        colorTexture.bind(GLES20.GL_TEXTURE_2D)

        // 600 indices draw 200 triangles.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indices2.size,
            GLES20.GL_UNSIGNED_INT,
            0
        )

        GlHelper.checkGlError()

        GLES20.glUseProgram(0)

        val pixels = IntArray(textureSize * textureSize)

        val buffer = IntBuffer.wrap(pixels).apply {
            position(0)
        }

        // Reads from the offscreen framebuffer, so this must come before it is unbound.
        GLES20.glReadPixels(
            0,
            0,
            textureSize,
            textureSize,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            buffer
        )


        // flip the rows vertically and swap red and blue to get ARGB pixels for the bitmap
        var n = 0

        val flippedPixels = IntArray(textureSize * textureSize)
        var y = 0
        while (y < textureSize) {
            var x = 0
            while (x < textureSize) {
                // On a little-endian device each RGBA byte quad reads as 0xAABBGGRR; opaque red
                // 0xFF0000FF becomes 0xFFFF0000 in ARGB.
                val c = pixels[y * textureSize + x]
                val r = c shr 16 and 0xFF
                val g = c and 0xFF00
                val b = c shl 16 and 0xFF0000
                val a = c and -0x1000000
                // GL row 0 is the bottom and bitmap row 0 is the top; n always equals y, so with
                // 2048 rows, row 0 lands in row 2047.
                flippedPixels[(textureSize - n - 1) * textureSize + x] = a or b or g or r

                x += 1
            }
            y += 1
            n += 1
        }

        var output: Bitmap? = Bitmap.createBitmap(
            flippedPixels, textureSize, textureSize,
            Bitmap.Config.ARGB_8888
        )

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0); // Unbind the frame buffer

        // Any pending GL error flag discards the bitmap and makes the call return null.
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
            output = null
        }


        // GL objects are released while their EGL context still exists, before the surface and
        // context are destroyed and the display is terminated.
        colorTexture.release()
        framebuffer.release()
        colorCopyProgram.destroy()

        val surface = eglHelper.surface
        val egl = eglHelper.egl
        val display = eglHelper.display
        egl.eglDestroySurface(display, surface)
        eglHelper.surfaceTexture.release()
        eglHelper.contextFactory.destroyContext(egl, display, eglHelper.context)
        egl.eglTerminate(display)

        return output
    }

    companion object {
        @JvmStatic
        fun mercatorY(w: Int, lat: Double): Float {
            val latRad = Math.toRadians(lat)
            val y = Math.log(Math.tan(0.25 * Math.PI + 0.5 * latRad))
            val top = Math.PI - y
            return (top * (w / (2.0 * Math.PI))).toFloat()
        }

    }
}

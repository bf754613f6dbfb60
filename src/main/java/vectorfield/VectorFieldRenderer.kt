/*
 * Draws animated particle trails with OpenGL ES 2.0, using a ParticleUpdater handed in through
 * pendingUpdater to move the points. Each frame the particles are drawn as textured points into
 * one of two offscreen framebuffers. That framebuffer is copied through the fade program into the
 * other one, and the copy is drawn to the screen, so the two framebuffers swap roles every frame
 * and older points linger as fading trails. The updater then moves the particles, and the renderer
 * respawns any that are out of lifetime or outside the padded view and recomputes their alpha.
 * Calls must come in the order onSurfaceCreated, onSurfaceChanged, onDrawFrame.
 */
package vectorfield

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.opengl.Matrix
import app.windy.gl.shaders.ShaderException
import app.windy.gl.view.GLTextureView
import app.windy.map.data.gl.shader.VectorFieldFOFadeProgram
import app.windy.map.data.gl.shader.VectorFieldFlightObjectProgram
import app.windy.map.data.gl.shader.VectorFieldResultProgram
import app.debug.log.DebugLogger
import gl.GlHelper
import glresource.ColorTexture
import glresource.Framebuffer
import glresource.GlBuffer
import particle.ParticleAttribute
import particle.ParticleBuffer
import context.ContextHolder as RenderContext
import app.windy.resources.ResourceProvider
import java.nio.ShortBuffer
import java.util.Random
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class VectorFieldRenderer(
    val settings: MapAnimationSettings,
    private val contextHolder: RenderContext,
    resourceManager: ResourceProvider,
    private val logger: DebugLogger
) : GLTextureView.Renderer {

    /**
     * Set when the surface changes; the flight objects get initialised on the next frame.
     */
    var needsReset = false

    /**
     * Updater that is taken over on the next frame.
     */
    var pendingUpdater: ParticleUpdater? = null
    /**
     * Replaced by pendingUpdater under lock at the start of every frame; null makes the frame
     * clear-only.
     */
    private var updater: ParticleUpdater? = null

    /**
     * Fading progress
     * 0 - fading is inactive
     * 1 - fading is completed
     */
    private var fadeProgress = 0f

    /**
     * Defines how strong is fade effect.
     */
    var fadeScale = 0f


    /**
     * Set when a shader program fails to build; it is private and nothing here clears it, so from
     * then on every frame is only cleared.
     */
    private var failed = false

    /**
     * Indicates whether particles are initialized or not.
     */
    private var initialized = false


    /**
     * Even values draw points into framebufferA and show B; odd values do the reverse. It is
     * incremented once per drawn frame.
     */
    private var frameCounter: Int = 0

    private var dotTexture: ColorTexture? = null
    private var resultProgram: VectorFieldResultProgram? = null
    private var fadeProgram: VectorFieldFOFadeProgram? = null
    private var flightProgram: VectorFieldFlightObjectProgram? = null
    /**
     * The ping-pong pair: created at view size in onSurfaceChanged and set to null in
     * onSurfaceCreated.
     */
    private var framebufferA: Framebuffer? = null
    private var framebufferB: Framebuffer? = null
    private var vertexBuffer: GlBuffer? = null
    private var indexBuffer: GlBuffer? = null
    /**
     * Receives the whole particle buffer again on every drawn frame.
     */
    private var flightVertexBuffer: GlBuffer? = null

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Orthographic projection from onSurfaceChanged that maps pixel coordinates, origin top-left,
     * y downward.
     */
    private val projectionMatrix = FloatArray(16)

    /**
     * Strokes data in the following structure:
     * Point 0: x, y, vX, vY, r, g, b, alpha
     */
    private val particles: ParticleBuffer
    private val random = Random()
    val lock = Any()
    /**
     * Frames each particle has lived, 0 to 400; at 400 the particle respawns, and alpha fades in
     * over the first third of that span.
     */
    private val lifetimes: IntArray

    /**
     * Built once per renderer; its vertex and index data are uploaded again on every
     * onSurfaceCreated.
     */
    private val quad = QuadMesh()

    init {
        lifetimes = IntArray(settings.flightObjectCount)
        particles = ParticleBuffer(
            settings.flightObjectCount,
            ParticleAttribute.values().size
        )
    }

    /**
     * Deletes the GL objects made in onSurfaceCreated and onSurfaceChanged and drops both
     * updaters, so a later onDrawFrame takes the clear-only path unless pendingUpdater is set
     * again.
     */
    override fun release() {
        updater = null
        pendingUpdater = null

        indexBuffer?.delete()
        vertexBuffer?.delete()
        flightVertexBuffer?.delete()
        framebufferA?.release()
        framebufferB?.release()
        dotTexture?.release()
        resultProgram?.destroy()
        resultProgram = null
        fadeProgram?.destroy()
        fadeProgram = null
        flightProgram?.destroy()
        flightProgram = null
    }

    /**
     * Rebuilds the context-bound resources (programs, dot sprite and quad buffers), releasing any
     * previous ones first.
     */
    override fun onSurfaceCreated() {
        GLES20.glClearColor(0f, .5f, 0f, 0.5f)
        try {
            resultProgram?.destroy()
            resultProgram = VectorFieldResultProgram(contextHolder.context as Context)
            fadeProgram?.destroy()
            fadeProgram = VectorFieldFOFadeProgram(contextHolder.context as Context)
            flightProgram?.destroy()
            flightProgram = VectorFieldFlightObjectProgram(contextHolder.context as Context)
        } catch (t: ShaderException) {
            // A shader error does not stop the rest of setup; failed switches every later frame to
            // the clear-only path.
            failed = true
            logger.error(t)
        }

        val bitmap: Bitmap
        val canvas: Canvas
        val paint: Paint
        val radius = 16

        dotTexture?.release()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // A 32 by 32 bitmap with a white anti-aliased disc of radius 16 that touches all four
        // edges; each point samples it as its sprite.
        bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        dotTexture = GlHelper.uploadBitmapTexture(bitmap, true)

        flightVertexBuffer?.delete()
        flightVertexBuffer = GlBuffer()

        val vertices = quad.vertices
        vertexBuffer?.delete()
        vertexBuffer = GlBuffer().also { buffer ->
            val size = vertices.data.capacity() * Float.SIZE_BYTES
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer.id)
            // Rewinds so the upload starts at the first float; the size covers the full capacity,
            // all six vertex records.
            vertices.data.rewind()
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size, vertices.data, GLES20.GL_STATIC_DRAW)
        }
        indexBuffer?.delete()
        indexBuffer = GlBuffer().also { buffer ->
            val indices = quad.indices.buffer as ShortBuffer
            val size = indices.capacity() * Short.SIZE_BYTES
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffer.id)
            indices.rewind()
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, size, indices, GLES20.GL_STATIC_DRAW)
        }

        // The framebuffers depend on the view size, so they are dropped here and rebuilt in
        // onSurfaceChanged; a draw before that would fail on the !! lookups.
        framebufferA?.release()
        framebufferB?.release()
        framebufferA = null
        framebufferB = null
    }

    override fun onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        var reset: Boolean
        var shouldClearFrame: Boolean

        // Reads the shared state under lock. needsReset is consumed only on frames that draw, so
        // it survives clear-only frames.
        synchronized(lock) {
            updater = pendingUpdater
            shouldClearFrame = updater == null || failed
            reset = if (shouldClearFrame) {
                // Restarting the fade-in makes the next drawn frame show the result at alpha 0 and
                // ramp up again.
                fadeProgress = 0f

                false
            } else {
                val resetNeededNow = needsReset
                needsReset = false

                resetNeededNow
            }
        }

        if (shouldClearFrame) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            return
        }

        GlHelper.checkGlError()

        if (reset) {
            // Only the first reset seeds the particles. After later surface changes, existing
            // positions are kept, and the bounds check below respawns those outside the new view.
            if (!initialized) {
                for (index in 0 until settings.flightObjectCount) {
                    resetParticle(index)
                    // resetParticle set lifetime 0. Replacing it with a random age in 0..399
                    // staggers the respawns so the particles do not all expire on the same frame,
                    // and updateAlpha re-derives the alpha for that age.
                    val lifetime = random.nextInt(400)
                    lifetimes[index] = lifetime
                    updateAlpha(index)
                }
                initialized = true
            }

            GlHelper.checkGlError()
        }

        GlHelper.checkGlError()

        // render the frame (draw flight obj. + fading)
        // framebufferA and framebufferB together create ping-pong
        GLES20.glEnable(GLES20.GL_BLEND)
        // The source colour is weighted by 1 - 0.01 = 0.99 through the constant alpha and the
        // destination by 1 - source alpha, so a fully opaque point replaces the pixel with 0.99 of
        // its own colour.
        GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_CONSTANT_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glBlendColor(0f, 0f, 0f, 0.01f)

        // Points are drawn over the framebuffer that the previous frame's fade pass wrote into,
        // which is how the trails accumulate.
        if (frameCounter % 2 == 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA!!.resource.id)
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB!!.resource.id)
        }

        GlHelper.checkGlError()
        flightProgram!!.useProgram()
        GlHelper.checkGlError()

        // Uploads the full buffer capacity, so the GPU sees the positions and alphas written by
        // the previous frame's update loop.
        val pointDataSize = particles.data.capacity() * Float.SIZE_BYTES
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, flightVertexBuffer!!.id)
        particles.data.rewind()
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, pointDataSize, particles.data, GLES20.GL_STATIC_DRAW)
        // Unbinds the element buffer because glDrawArrays needs none.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)

        GLES20.glEnableVertexAttribArray(flightProgram!!.vertexShader.getAttrPosition())
        GLES20.glVertexAttribPointer(
            flightProgram!!.vertexShader.getAttrPosition(),
            2,
            GLES20.GL_FLOAT,
            false,
            particles.stride * Float.SIZE_BYTES,
            0
        )
        // Position reads at offset 0 and RGBA reads four floats into each record, past x, y, vX
        // and vY in the layout documented above.
        GLES20.glEnableVertexAttribArray(flightProgram!!.vertexShader.getAttributeRGBA())
        GLES20.glVertexAttribPointer(
            flightProgram!!.vertexShader.getAttributeRGBA(),
            4,
            GLES20.GL_FLOAT,
            false,
            particles.stride * Float.SIZE_BYTES,
            4 * Float.SIZE_BYTES
        )
        GLES20.glUniformMatrix4fv(flightProgram!!.vertexShader.getUniformProjection(), 1, false, projectionMatrix, 0)
        // settings.scale is used as the point size.
        GLES20.glUniform1f(flightProgram!!.vertexShader.getUniformPointSize(), settings.scale)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The dot sprite goes on texture unit 0, and the sampler uniform is set to that unit.
        dotTexture!!.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glUniform1i(flightProgram!!.fragmentShader.getUniformTexture(), 0)
        GLES20.glViewport(0, 0, viewWidth, viewHeight)

        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, settings.flightObjectCount)

        GLES20.glUseProgram(0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GlHelper.checkGlError()

        // Fade pass: the quad samples the framebuffer just drawn into and writes to the other one,
        // which is cleared first. Blending is still on, so the copy is also scaled by 0.99. With
        // no new points, a pixel keeps about 0.99^100 ≈ 0.37 of its value after 100 frames, before
        // any effect of the fade shader.
        fadeProgram!!.useProgram()
        // flip the framebuffers
        if (frameCounter % 2 == 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB!!.resource.id)
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA!!.resource.id)
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer!!.id)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer!!.id)

        GLES20.glEnableVertexAttribArray(fadeProgram!!.vertexShader.getAttrPosition())
        // Quad records are read with the quad buffer's stride in bytes: position at offset 0 and
        // UV two floats later.
        GLES20.glVertexAttribPointer(
            fadeProgram!!.vertexShader.getAttrPosition(),
            2,
            GLES20.GL_FLOAT,
            false,
            quad.vertices.stride * 4,
            0
        )
        GLES20.glEnableVertexAttribArray(fadeProgram!!.vertexShader.getAttributeUV())
        GLES20.glVertexAttribPointer(
            fadeProgram!!.vertexShader.getAttributeUV(),
            2,
            GLES20.GL_FLOAT,
            false,
            quad.vertices.stride * 4,
            2 * 4
        )
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

        if (frameCounter % 2 == 0) {
            framebufferA!!.texture.bind(GLES20.GL_TEXTURE_2D)
        } else {
            framebufferB!!.texture.bind(GLES20.GL_TEXTURE_2D)
        }

        GLES20.glUniform1i(fadeProgram!!.fragmentShader.getUniformTexture(), 0)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        // Six unsigned-short indices, 0..5, draw the two triangles from the bound index buffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0)

        GLES20.glUseProgram(0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GlHelper.checkGlError()

        // draw result into main framebuffer
        GLES20.glEnable(GLES20.GL_BLEND)
        // ONE, ZERO makes the result pass overwrite the screen with the sampled colour instead of
        // blending with it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthFunc(GLES20.GL_NOTEQUAL)

        resultProgram!!.useProgram()

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer!!.id)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer!!.id)

        GLES20.glEnableVertexAttribArray(resultProgram!!.vertexShader.getAttrPosition())
        GLES20.glVertexAttribPointer(
            resultProgram!!.vertexShader.getAttrPosition(),
            2,
            GLES20.GL_FLOAT,
            false,
            quad.vertices.stride * 4,
            0
        )
        GLES20.glEnableVertexAttribArray(resultProgram!!.vertexShader.getAttributeUV())
        GLES20.glVertexAttribPointer(
            resultProgram!!.vertexShader.getAttributeUV(),
            2,
            GLES20.GL_FLOAT,
            false,
            quad.vertices.stride * 4,
            2 * 4
        )
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

        // Shows the framebuffer the fade pass wrote this frame: B on even frames, A on odd ones.
        if (frameCounter % 2 == 0) {
            framebufferB!!.texture.bind(GLES20.GL_TEXTURE_2D)
        } else {
            framebufferA!!.texture.bind(GLES20.GL_TEXTURE_2D)
        }

        GLES20.glUniform1i(resultProgram!!.fragmentShader.getUniformTextureFO(), 0)

        // Alpha uses fadeProgress before this frame's step. With fadeScale 0.8, the first drawn
        // frame gets 0, the second 0.08, and the eleventh and later frames 0.8, because the step
        // is clamped at 1.
        val alpha = fadeProgress * fadeScale
        GLES20.glUniform1f(resultProgram!!.fragmentShader.getUniformAlpha(), alpha)
        if (fadeProgress + 0.1f <= 1) {
            fadeProgress += 0.1f
        } else {
            fadeProgress = 1f
        }

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0)

        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glUseProgram(0)
        GLES20.glDisable(GLES20.GL_BLEND)
        GlHelper.checkGlError()

        // update coordinates of particles
        val mapMinX: Double = 0.0
        // The bounds are the view in pixels, and the padding is a tenth of each extent.
        val mapMinY: Double = 0.0
        val mapMaxX: Double = viewWidth.toDouble()
        val mapMaxY: Double = viewHeight.toDouble()

        // Check for particles that out of bounds (including a padding around the view) and reset the particle
        val mapMapW = mapMaxX - mapMinX
        val mapMapH = mapMinY - mapMaxY
        // For a 1000 by 500 view: mapMapW = 1000 and mapMapH = -500, so mapHeightChecking = 100
        // and mapWidthChecking = -50. x is kept within -100..1100, and because mapMinY - mapMaxY
        // is negative, the fourth test applies and keeps y within -50..550.
        val mapHeightChecking = mapMapW / 10.0
        val mapWidthChecking = mapMapH / 10.0

        // The updater moves the particles first; respawn and alpha below act on the moved
        // positions.
        updater!!.updateParticle(particles, settings.flightObjectCount)
        // Only indices below both the buffer's count and the configured count are checked.
        val particlesCount = Math.min(particles.count, settings.flightObjectCount)
        for (index in 0 until particlesCount) {
            // Reaching 400 respawns the particle, then the loop continues with the new position,
            // which lies inside the bounds, so the particle ends this frame with lifetime 1.
            if (lifetimes[index] >= 400) {
                lifetimes[index] = 0
                resetParticle(index)
            }

            val coordIndex = index * ParticleBuffer.POINT_SIZE
            val x = particles.data[coordIndex + 0]
            val y = particles.data[coordIndex + 1]

            // There are separate tests for each sign of the extents. With positive view sizes,
            // only the first x test and the fourth y test can match.
            if (mapMaxX - mapMinX > 0 &&
                (x < mapMinX - mapHeightChecking || x > mapMaxX + mapHeightChecking)
            ) {
                resetParticle(index)
                // An out-of-bounds particle is respawned and skips aging; resetParticle already
                // set its alpha for lifetime 0.
                continue
            }

            if (mapMaxX - mapMinX < 0 &&
                (x > mapMinX - mapHeightChecking || x < mapMaxX + mapHeightChecking)
            ) {
                resetParticle(index)
                continue
            }

            if (mapMinY - mapMaxY > 0 &&
                (y < mapMaxY - mapWidthChecking || y > mapMinY + mapWidthChecking)
            ) {
                resetParticle(index)
                continue
            }

            if (mapMinY - mapMaxY < 0 &&
                (y > mapMaxY - mapWidthChecking || y < mapMinY + mapWidthChecking)
            ) {
                resetParticle(index)
                continue
            }

            // Alpha is computed from the lifetime before this frame's increment.
            updateAlpha(index)

            // increment lifetime
            lifetimes[index]++
        }

        GlHelper.checkGlError()

        // Advancing the counter swaps the framebuffers' roles for the next frame.
        frameCounter++
    }

    /**
     * Sizes the viewport, both framebuffers and the projection to the new surface, then flags a
     * reset for the next drawn frame.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewWidth = width
        viewHeight = height

        framebufferA?.release()
        framebufferB?.release()
        framebufferA = Framebuffer(width, height).apply {
            initialize(0f, 0f)
        }

        framebufferB = Framebuffer(viewWidth, viewHeight).apply {
            initialize(0f, 0f)
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // Left 0, right width, bottom height, top 0: pixel (0,0) maps to the top-left corner and y
        // grows downward, matching the particle coordinates.
        Matrix.orthoM(projectionMatrix, 0, 0f, width.toFloat(), height.toFloat(), 0f, -1f, 1f)

        // Written under lock because onDrawFrame reads and clears needsReset under the same lock.
        synchronized(lock) {
            needsReset = true
        }
    }

    /**
     * Called only from onDrawFrame after updater has been checked to be non-null.
     */
    private fun resetParticle(index: Int) {
        // either particle reached it's lifetime or it went out of viewport, so we need to reset it
        val mapMinX: Double = 0.0
        val mapMinY: Double = 0.0
        val mapMaxX: Double = viewWidth.toDouble()
        val mapMaxY: Double = viewHeight.toDouble()
        // indicates width of virtual paddings
        val mapDivider = 10.0

        // Here vX and vY are random fractions in 0..1.1988 (999/1000 * 1.2), not velocities; they
        // place the particle across the view plus padding.
        val vX = random.nextInt(1000) / 1000.0f * 1.2f
        val vY = random.nextInt(1000) / 1000.0f * 1.2f
        val xDisplacement = mapMaxX - mapMinX
        val yDisplacement = mapMinY - mapMaxY
        // For a 1000 by 500 view, x = vX*1000 - 100 spans -100..1098.8. Because yDisplacement is
        // -500, y = 500 - 500*vY + 50 spans -49.4..550, inside the area the bounds check accepts.
        val x = mapMinX + vX * xDisplacement - xDisplacement / mapDivider
        val y = mapMaxY + vY * yDisplacement - yDisplacement / mapDivider
        // write particle parameters into buffer
        val basicIndex = index * ParticleBuffer.POINT_SIZE
        // Position and white colour are written before updater.resetParticle runs, so the updater
        // sees the new position; updateAlpha then reads the velocity attributes as that call left
        // them.
        particles.data.put(basicIndex + ParticleAttribute.x.ordinal, x.toFloat())
        particles.data.put(basicIndex + ParticleAttribute.y.ordinal, y.toFloat())
        particles.data.put(basicIndex + ParticleAttribute.r.ordinal, 1.0f)
        particles.data.put(basicIndex + ParticleAttribute.g.ordinal, 1.0f)
        particles.data.put(basicIndex + ParticleAttribute.b.ordinal, 1.0f)

        // Lifetime 0 gives a fading factor of 0, so a respawned particle starts invisible and
        // fades in.
        lifetimes[index] = 0

        updater!!.resetParticle(particles, index)
        updateAlpha(index)
    }

    /**
     * Alpha is a fade-in factor from lifetime times a speed term, clamped to 0..1.
     */
    private fun updateAlpha(index: Int) {
        val alphaFadingThreshold = 0.33f
        val coordIndex = index * ParticleBuffer.POINT_SIZE

        // calculate the current transparency for particle
        val fadingFactor: Float
        // Lifetime 66 gives 66/400 = 0.165, below 0.33, so the factor is 0.495; from about
        // lifetime 132 onward it is 1.
        val lifetimeParam = lifetimes[index].toFloat() / 400.0f
        if (lifetimeParam - alphaFadingThreshold < 0) {
            // start magnification
            fadingFactor = lifetimeParam * 3.0f
        } else {
            // maximum alpha value
            fadingFactor = 1.0f
        }
        // use gentle changing of alpha values if magnitude is small
        val vX = particles.data[coordIndex + ParticleAttribute.vX.ordinal]
        val vY = particles.data[coordIndex + ParticleAttribute.vY.ordinal]
        // A speed below 2 scales alpha by speed/10, so at most 0.2; at 2 and above the full factor
        // is used, so alpha jumps from about 0.2 to the factor at that speed. Example: factor
        // 0.495 and speed 1 give 0.0495.
        val particleAlpha = sqrt(vY * vY + vX * vX)
        val alpha: Float
        if (particleAlpha < 2.0f) {
            alpha = fadingFactor * (particleAlpha / 10.0f)
        } else {
            alpha = fadingFactor
        }

        particles.data.put(coordIndex + ParticleAttribute.a.ordinal, max(0f, min(1f, alpha)))
    }
}

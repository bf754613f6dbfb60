package particle

/**
 * The floats of one vertex in a ParticleBuffer, in order: position, velocity, RGBA color.
 */
enum class ParticleAttribute {
    x, y, vX, vY, r, g, b, a
}

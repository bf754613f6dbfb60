/*
 * Moves every particle once per frame and reinitializes a single particle on respawn.
 */
package vectorfield

import particle.ParticleBuffer

interface ParticleUpdater {
    fun updateParticle(particles: ParticleBuffer, count: Int)

    fun resetParticle(particles: ParticleBuffer, index: Int)
}

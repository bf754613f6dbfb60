package glresource

/**
 * A GL object name (texture or framebuffer id).
 */
class GlResource(val id: Int)

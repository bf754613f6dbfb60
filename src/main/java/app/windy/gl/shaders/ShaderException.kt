package app.windy.gl.shaders

/**
 * Thrown when a GLSL shader cannot be loaded, compiled or linked, or one of its variables cannot be
 * located.
 */
class ShaderException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}

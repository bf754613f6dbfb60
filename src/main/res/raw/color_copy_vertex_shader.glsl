// Forecast strips in texture pixels; the projection maps them onto the render target.
attribute vec2 vPosition;
attribute vec2 UV;
uniform mat4 Projection;
varying vec2 vUV;

void main() {
    vUV = UV;
    gl_Position = Projection * vec4(vPosition, 0.0, 1.0);
}

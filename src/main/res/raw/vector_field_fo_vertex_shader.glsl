// Particle ("flight object") pass: one point sprite per particle, in view pixels.
attribute vec2 Position;
attribute vec4 RGBA;
uniform mat4 Projection;
uniform float PointSize;
varying vec4 vColor;

void main() {
    vColor = RGBA;
    gl_PointSize = PointSize;
    gl_Position = Projection * vec4(Position, 0.0, 1.0);
}

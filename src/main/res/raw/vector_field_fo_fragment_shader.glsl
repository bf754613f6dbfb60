// Draws the dot texture over the point sprite, tinted by the particle colour and alpha.
precision mediump float;
uniform sampler2D Texture;
varying vec4 vColor;

void main() {
    gl_FragColor = texture2D(Texture, gl_PointCoord) * vColor;
}

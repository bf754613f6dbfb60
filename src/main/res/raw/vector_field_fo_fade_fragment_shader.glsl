// Copies the previous particle frame a little dimmer, so old positions fade into trails.
precision mediump float;
uniform sampler2D Texture;
varying vec2 vUV;

void main() {
    vec4 color = texture2D(Texture, vUV);
    gl_FragColor = color * 0.96;
}

// Shows the particle texture on screen, scaled by the pass alpha.
precision mediump float;
uniform sampler2D TextureFO;
uniform float Alpha;
varying vec2 vUV;

void main() {
    gl_FragColor = texture2D(TextureFO, vUV) * Alpha;
}

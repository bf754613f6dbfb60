// The forecast texture's red channel (0..255) picks a texel of the 256x1 colour table.
precision mediump float;
uniform sampler2D forecastTexture;
uniform sampler2D colorTexture;
varying vec2 vUV;

void main() {
    float value = texture2D(forecastTexture, vUV).r;
    float index = (value * 255.0 + 0.5) / 256.0;
    gl_FragColor = texture2D(colorTexture, vec2(index, 0.5));
}

package resources;

import com.lansavel.marine.weather.R;

/**
 * Raw resource ids of the color-copy GLSL shaders, kept under the names the shader classes read.
 */
public final class ShaderResources {
    public static final int color_copy_vertex_shader = R.raw.color_copy_vertex_shader;
    public static final int color_copy_fragment_shader = R.raw.color_copy_fragment_shader;

    private ShaderResources() {
    }
}

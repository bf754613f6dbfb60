package resources;

import com.lansavel.marine.weather.R;

/**
 * Raw resource ids of the vector-field (particle) GLSL shaders, kept under the names the shader
 * classes read.
 */
public final class RawResources {
    public static final int vector_field_fo_fade_vertex_shader = R.raw.vector_field_fo_fade_vertex_shader;
    public static final int vector_field_fo_fade_fragment_shader = R.raw.vector_field_fo_fade_fragment_shader;
    public static final int vector_field_fo_vertex_shader = R.raw.vector_field_fo_vertex_shader;
    public static final int vector_field_fo_fragment_shader = R.raw.vector_field_fo_fragment_shader;
    public static final int vector_field_result_vertex_shader = R.raw.vector_field_result_vertex_shader;
    public static final int vector_field_result_fragment_shader = R.raw.vector_field_result_fragment_shader;

    private RawResources() {
    }
}

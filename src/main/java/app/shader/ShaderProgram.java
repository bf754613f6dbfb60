/*
 * Links the given compiled shaders into one GL program and, once linking succeeds, has each shader
 * resolve its annotated variable locations against it. The handle stays -1 until a link succeeds,
 * and useProgram and destroy act on whatever handle is stored.
 */
package app.shader;

import android.opengl.GLES20;

import app.windy.gl.shaders.ShaderException;

import kotlin.jvm.internal.Intrinsics;

public class ShaderProgram {
    private int programHandle = -1;

    public void compileProgram(Shader2... shaders) throws ShaderException {
        int program = GLES20.glCreateProgram();
        int length = shaders.length;
        for (int i = 0; i < length; i++) {
            GLES20.glAttachShader(program, shaders[i].getShaderHandle());
        }
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // 1 is GL_TRUE; on any other status the program is deleted and the stored handle is left
        // unchanged.
        if (status[0] != 1) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new ShaderException(Intrinsics.stringPlus("Link error: ", log));
        }
        this.programHandle = program;
        for (Shader2 shader2 : shaders) {
            shader2.getShaderVariables(this.programHandle);
        }
    }

    public void destroy() {
        GLES20.glDeleteProgram(this.programHandle);
    }

    public int getProgramHandle() {
        return this.programHandle;
    }

    public void useProgram() {
        GLES20.glUseProgram(this.programHandle);
    }
}

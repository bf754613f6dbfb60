/*
 * Loads GLSL source from a raw resource and compiles it into a GL shader object. After the program
 * is linked, it fills this object's ShaderVar-annotated fields with uniform or attribute
 * locations. The constructor makes GL calls at once, so it needs a current GL context on the
 * calling thread. ShaderProgram links the handle and then calls getShaderVariables with the linked
 * program's id.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.windy.gl.shaders.ShaderException;

import kotlin.jvm.internal.Intrinsics;

import util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class Shader2 {
    private final int shaderHandle;

    public Shader2(Context context, int resourceId, int shaderType) throws ShaderException {
        BufferedReader bufferedReader;
        bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resourceId)));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are trimmed and rejoined with newlines, so indentation is dropped but line
                // breaks are kept, and a // comment still ends at its own line.
                sb.append(line.trim()).append("\n");
            }
        } catch (IOException e) {
            // The message names the runtime class, not the resource id.
            throw new ShaderException("Failed to load shader " + getClass().toString(), e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        String string = sb.toString();
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, string);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A zero status means compilation failed; the shader object is deleted before throwing, so
        // no GL object is left behind.
        if (status[0] == 0) {
            String infoLog = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new ShaderException(Intrinsics.stringPlus("Shader compile error: ", infoLog));
        }
        this.shaderHandle = shader;
        DebugLog.log("Shader handle: %d for shader source '%s'", this.shaderHandle, getClass().toString());
    }

    public int getShaderHandle() {
        return this.shaderHandle;
    }

    public void getShaderVariables(int programId) throws ShaderException {
        // getDeclaredFields sees only fields declared by the runtime class itself, not inherited
        // ones, and includes private fields, which is why setAccessible is called.
        for (Field field : getClass().getDeclaredFields()) {
            ShaderVar shaderVar = field.getAnnotation(ShaderVar.class);
            if (shaderVar != null) {
                try {
                    // Ordinal 0 is Uniform and 1 is Attribute, following the declaration order in
                    // ShaderVar.VarType.
                    int ordinal = shaderVar.type().ordinal();
                    if (ordinal == 0) {
                        int uniformLocation = GLES20.glGetUniformLocation(programId, shaderVar.name());
                        // GL returns -1 for a name that is not active in the linked program,
                        // including a variable the compiler dropped as unused.
                        if (uniformLocation == -1) {
                            throw new ShaderException("Failed to get uniform handle for var " + shaderVar.name());
                        }
                        DebugLog.log("MapGL: got uniform location %d for var %s", uniformLocation, shaderVar.name());
                        field.setAccessible(true);
                        field.setInt(this, uniformLocation);
                    } else if (ordinal == 1) {
                        int attribLocation = GLES20.glGetAttribLocation(programId, shaderVar.name());
                        if (attribLocation == -1) {
                            throw new ShaderException("Failed to get attribute handle for var " + shaderVar.name());
                        }
                        DebugLog.log("MapGL: got attribute location %d for var %s", attribLocation, shaderVar.name());
                        field.setAccessible(true);
                        field.setInt(this, attribLocation);
                    }
                } catch (IllegalAccessException e) {
                    throw new ShaderException("Failed to set field for shader var " + shaderVar.name(), e);
                }
            }
        }
    }
}

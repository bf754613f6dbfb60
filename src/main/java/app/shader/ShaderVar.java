/*
 * Marks a Shader2 int field to receive a named uniform or attribute location; runtime retention
 * lets getAnnotation see it.
 */
package app.shader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ShaderVar {

    enum VarType {
        Uniform,
        Attribute
    }

    String name();

    VarType type();
}

// Test double for the platform class of the same name (android-all), first on the test classpath.
// Robolectric never loads javax.* classes into its sandbox, so no shadow reaches this class, EGL10
// or the gles_jni classes they create, whose native init ends in an UnsatisfiedLinkError on the JVM
// (see also the EGLContextImpl double). Here EGL answers as on a device without a GL display: no
// display, and EGL_BAD_DISPLAY as the error; nothing else is reached after that.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay": return EGL10.EGL_NO_DISPLAY;
                    case "eglGetError": return EGL10.EGL_BAD_DISPLAY;
                    default: throw new IllegalStateException("No EGL display: " + method.getName());
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}

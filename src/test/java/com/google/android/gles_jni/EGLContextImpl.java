// Test double for the platform class of the same name (android-all), first on the test classpath.
// EGL10's constants build EGL_NO_CONTEXT from it, and the platform copy creates a GLImpl whose native
// init ends in an UnsatisfiedLinkError on the JVM. With no GL display (see the EGLContext double)
// there is no GL behind a context.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o != null && getClass() == o.getClass() && mEGLContext == ((EGLContextImpl) o).mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}

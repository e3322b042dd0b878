// Test-side stand-in for Android's EGL context, whose own loads the native GL: EGL10's constants
// create one; it holds no GL.
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

class EGLContextImpl(val handle: Long) : EGLContext() {
    override fun getGL(): GL? = null
}

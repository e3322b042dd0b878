// Test-side stand-in for Android's native EGL, which Robolectric can't load: libGDX's start-up asks
// it for an OpenGL ES 2.0 config (one is reported); everything else does nothing.
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * Each method answers at once with a fixed value and keeps no state between calls. Handles it
 * returns (display, context, surfaces) are null. Boolean calls report success, except the copy,
 * config-attribute, config-list and query calls, which report false.
 */
class EGLImpl : EGL10 {
    /**
     * Reports one matching config by writing 1 into count[0] and skips a null count. The configs
     * array is left as passed in, so any slot the caller reads back holds what it put there.
     */
    override fun eglChooseConfig(display: EGLDisplay?, attribs: IntArray?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?): Boolean {
        count?.set(0, 1)
        return true
    }
    override fun eglCopyBuffers(display: EGLDisplay?, surface: EGLSurface?, pixmap: Any?) = false
    override fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, share: EGLContext?, attribs: IntArray?): EGLContext? = null
    override fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attribs: IntArray?): EGLSurface? = null
    override fun eglCreatePixmapSurface(display: EGLDisplay?, config: EGLConfig?, pixmap: Any?, attribs: IntArray?): EGLSurface? = null
    override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attribs: IntArray?): EGLSurface? = null
    override fun eglDestroyContext(display: EGLDisplay?, context: EGLContext?) = true
    override fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface?) = true
    /**
     * Returning false leaves value untouched, so a caller reading an attribute back sees the
     * array's earlier contents.
     */
    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray?) = false
    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?) = false
    override fun eglGetCurrentContext(): EGLContext? = null
    override fun eglGetCurrentDisplay(): EGLDisplay? = null
    override fun eglGetCurrentSurface(readdraw: Int): EGLSurface? = null
    /**
     * The null display is then handed back into the other calls, none of which looks at it.
     */
    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay? = null
    /**
     * Reports no error, so any error check after the calls above passes.
     */
    override fun eglGetError() = EGL10.EGL_SUCCESS
    /**
     * Returns true without writing the major and minor version into version.
     */
    override fun eglInitialize(display: EGLDisplay?, version: IntArray?) = true
    override fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) = true
    override fun eglQueryContext(display: EGLDisplay?, context: EGLContext?, attribute: Int, value: IntArray?) = false
    override fun eglQueryString(display: EGLDisplay?, name: Int): String? = null
    override fun eglQuerySurface(display: EGLDisplay?, surface: EGLSurface?, attribute: Int, value: IntArray?) = false
    override fun eglReleaseThread() = true
    override fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface?) = true
    override fun eglTerminate(display: EGLDisplay?) = true
    override fun eglWaitGL() = true
    override fun eglWaitNative(engine: Int, bindTarget: Any?) = true
}

// Test-side stand-ins for the GPU, which can't be had here: a GL10 for libGDX's renderer callbacks,
// and a GLES20 shadow that answers what Robolectric's own leaves out (the IntBuffer forms of the
// shader and program queries, and glGetString), so that libGDX's own renderer code runs.
package com.quararo.onecasino

import android.opengl.GLES20
import android.view.MotionEvent
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowGLES20
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

const val GL_VERSION = "OpenGL ES 2.0"

@Implements(GLES20::class)
class ShadowGLES20Queries : ShadowGLES20() {
    companion object {
        @JvmStatic @Implementation
        fun glGetShaderiv(shader: Int, pname: Int, params: IntBuffer) {
            params.put(params.position(), if (pname == GLES20.GL_COMPILE_STATUS) GLES20.GL_TRUE else 0)
        }

        @JvmStatic @Implementation
        fun glGetProgramiv(program: Int, pname: Int, params: IntBuffer) {
            params.put(params.position(), if (pname == GLES20.GL_LINK_STATUS) GLES20.GL_TRUE else 0)
        }

        @JvmStatic @Implementation
        fun glGetString(name: Int): String = GL_VERSION
    }
}

/** Drives libGDX's renderer as the GL thread would: the surface of [width] x [height], then frames. */
class Renderer(width: Int, height: Int) {
    private val gl10 = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, method, _ ->
        if (method.name == "glGetString") GL_VERSION else null
    } as GL10
    val graphics = Gdx.graphics as AndroidGraphics

    init {
        graphics.onSurfaceCreated(gl10, null)
        graphics.onSurfaceChanged(gl10, width, height)
    }

    fun frames(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            graphics.onDrawFrame(gl10)
            Thread.sleep(10)
        }
    }

    /** A tap at screen coordinates (y down), delivered to libGDX's view as Android delivers it. */
    fun tap(x: Float, y: Float) {
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            graphics.view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))
            graphics.onDrawFrame(gl10)
        }
    }
}

/*
 * Reads the device's GL_MAX_TEXTURE_SIZE once its surface is created and stores it in
 * GlobalUtil.maxTextureSize. It never draws. surfaceCreated sets up a throwaway EGL display, a
 * 64x64 pbuffer surface and an OpenGL ES 1 context, makes them current just long enough for one
 * glGetIntegerv query, and then tears them all down.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.opengl.GLES10;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/*
 * OpenGL ES GLES10 클래스를 이용해서 텍스처의 최대크기를 가져옴
 */
final class MaxTextureSizeView extends SurfaceView implements SurfaceHolder.Callback {


    public MaxTextureSizeView(Context context) {
        super(context);
        // Registering itself as the holder callback is what makes surfaceCreated run, so the query
        // happens only once the view's surface exists.
        getHolder().addCallback(this);
    }


    // Unused
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}


    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Initialize EGL
        final EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        final int[] versions = new int[2];
        egl.eglInitialize(display, versions);

        // Get a configuration
        final int[] configAttr = new int[] {
            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
            EGL10.EGL_LEVEL, 0,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_NONE
        };

        final int[] configCount = new int[1];
        final EGLConfig[] configs = new EGLConfig[1];
        // Only the first matching config is kept; configCount receives how many matched.
        egl.eglChooseConfig(display, configAttr, configs, 1, configCount);
        final EGLConfig config = configs[0];

        // Create a surface
        final int[] surfAttr = new int[] {
            EGL10.EGL_WIDTH, 64,
            EGL10.EGL_HEIGHT, 64,
            EGL10.EGL_NONE
        };

        // A pbuffer is an offscreen surface, so the context can be made current without a window;
        // its size has no effect on the query.
        final EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfAttr);

        // Create a context (0x3098 = EGL_CONTEXT_CLIENT_VERSION)
        final int[] contextAttr = new int[] {
                0x3098, 1,
                EGL10.EGL_NONE
        };

        final EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttr);

        // Action!
        egl.eglMakeCurrent(display, surface, surface, context);

        final int[] params = new int[1];
        // The query needs a current context, which is why it sits between the two eglMakeCurrent
        // calls.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, params, 0);

        // Resource cleanup
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        // Surface and context are destroyed only after they are unbound from the current thread.
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        GlobalUtil.maxTextureSize = params[0];
    }


	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
	}
}

package com.elvoro.lib.camera.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface a camera stream is shown on: while the surface lives a RenderThread draws the frames
 * of frameSource into it, placed by displayMode (1 actual size, 4 fit window, 8 full screen), with
 * the frame-rate label when showFps is set (fpsPosition 1 top, 8 left).
 */
public class CameraViewer extends SurfaceView implements SurfaceHolder.Callback {

	public Context context;
	public MjpegFrameReader frameSource;
	public int displayMode = 4;
	public boolean showFps;
	public int fpsPosition = 1 | 8;
	public Paint fpsPaint = new Paint();
	public int fpsTextColor = Color.WHITE;
	public int fpsBackgroundColor = Color.BLACK;
	public int viewWidth;
	public int viewHeight;
	public volatile boolean running;
	public volatile boolean drawingEnabled = true;
	private RenderThread thread;

	public CameraViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Set before the thread starts, so the flag is already true when it runs.
		running = true;
		thread = new RenderThread(this, holder, context);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Android calls surfaceChanged after surfaceCreated, so thread is set by then.
		thread.setSize(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
		try {
			// Blocks this callback until the render thread has ended.
			thread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of dropping it. The thread may not have ended
			// yet.
			Thread.currentThread().interrupt();
		}
	}
}

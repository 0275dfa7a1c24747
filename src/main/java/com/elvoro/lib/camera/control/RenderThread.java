/*
 * Background thread that repeatedly draws the latest frame from the host's frame source onto a
 * SurfaceHolder, placed according to the host's display mode, with an optional frames-per-second
 * label in a corner of the image. The loop runs while host.running is true and reads view size,
 * display mode and fps styling from the host on every frame. setSize changes the view size under
 * the surface holder's lock, which the drawing step also holds, so a frame never sees half an
 * update. The fps label is rebuilt as a bitmap once at least a second has passed, so it always
 * shows the previous interval's count.
 */
package com.elvoro.lib.camera.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.elvoro.lib.format.UiHelper;

public class RenderThread extends Thread {

	final CameraViewer host;
	private long lastFrameTime;
	private Bitmap fpsBitmap;
	private int frameCount = 0;
	private SurfaceHolder surfaceHolder;

	public RenderThread(CameraViewer host, SurfaceHolder surfaceHolder, Context context){
		super();
		this.host = host;
		this.surfaceHolder = surfaceHolder;
	}
	
	/**
	 * Sizes the bitmap to the text bounds plus a 1-pixel margin on each side, fills it with the
	 * background colour, then draws the text; it leaves the paint set to fpsTextColor.
	 */
	private Bitmap createTextBitmap(Paint paint, String text){
		
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		
		int w = bounds.width() + 2;
		int h = bounds.height() + 2;
		
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bm);
		
		paint.setColor(host.fpsBackgroundColor);
		bitmapCanvas.drawRect(0, 0, w, h, paint);
		
		paint.setColor(host.fpsTextColor);
		// Shifting by -bounds.left removes the glyphs' left bearing, and the baseline sits half of
		// (ascent + descent) below the middle to centre the text vertically.
		bitmapCanvas.drawText(text, -bounds.left + 1, h/2 -(paint.ascent()+paint.descent())/2 + 1, paint);
		
		return bm;
	}
	
	/**
	 * Any mode other than 1, 4 or 8 returns null.
	 */
	private Rect computeDestRect(int width, int height){
		// Calculate destination: 1 = actual size, 4 = fit window, 8 = full screen
		Rect destRect = null;
		if(host.displayMode == 1){
			// A frame larger than the view gets negative offsets and is cropped at the canvas
			// edges.
			int lx = host.viewWidth/2 - width/2;
			int ly = host.viewHeight/2 - height/2;
			destRect = new Rect(lx,ly,width+lx,height+ly);
		}else if(host.displayMode == 4){

			float aspect_ratio = (float)width/height;
			int dw = host.viewWidth;
			// Example: a 640x480 frame in an 800x480 view gives dh = 600, which exceeds 480, so dh
			// becomes 480, dw becomes 640, lx becomes 80 and ly becomes 0.
			int dh = (int)((float)dw / aspect_ratio);

			if(dh > host.viewHeight){
				dh = host.viewHeight;
				dw = (int)(aspect_ratio*dh);
			}
			int lx = host.viewWidth/2 - dw/2;
			int ly = host.viewHeight/2 - dh/2;
			destRect = new Rect(lx,ly, dw+lx, dh+ly);

		}else if(host.displayMode == 8){
			destRect = new Rect(0,0,host.viewWidth,host.viewHeight);
		}
		return destRect;
	}
	
	public void setSize(int w, int h){
		synchronized(surfaceHolder){
			host.viewWidth = w;
			host.viewHeight = h;
		}
	}
	
	@Override
	public void run(){
		lastFrameTime = System.currentTimeMillis();
		PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
		Paint undrPaint = new Paint();
        // host.context must be an Activity for this cast to succeed.
        UiHelper.dismissProgress((Activity)host.context);
		Canvas canvas = null;
		while(host.running){
			// While drawing is disabled, the loop goes straight back without locking the canvas or
			// sleeping.
			if(!host.drawingEnabled){
				continue;
			}
			try {
				// If lockCanvas returns null, drawing throws inside the inner try and is logged;
				// the finally block posts only a non-null canvas.
				canvas = surfaceHolder.lockCanvas();
				synchronized (surfaceHolder) {
					try{
						Bitmap frame = host.frameSource.readFrame();
						Rect destR = computeDestRect(frame.getWidth(), frame.getHeight());
						//Background color
						canvas.drawColor(Color.BLACK);
						canvas.drawBitmap(frame, null, destR, undrPaint);
						// Draw Frames per Second
						if(host.showFps){
							
							undrPaint.setXfermode(mode);
							
							if(this.fpsBitmap != null){
								// Position flags: 1 = top, 8 = left
								int top = ((host.fpsPosition & 1) == 1) ? destR.top :destR.bottom - fpsBitmap.getHeight();
								int left = ((host.fpsPosition & 8) == 8) ? destR.left : destR.right - fpsBitmap.getWidth();
								canvas.drawBitmap(fpsBitmap, left, top, null);
							}
							
							undrPaint.setXfermode(null);
							
							//compute FPS
							frameCount++;
							// Frames are counted only while showFps is on.
							if((System.currentTimeMillis() - lastFrameTime) >= 1000){
								String fps = String.valueOf(frameCount) + "fps";
								frameCount = 0;
								lastFrameTime = System.currentTimeMillis();
								fpsBitmap = createTextBitmap(host.fpsPaint, fps);
							}
							
						}
						
					}catch(Exception ex){
						// An exception in one frame is printed, and the loop carries on with the
						// next frame.
						ex.printStackTrace();
					}
				}
			} finally{
				if(canvas!=null)
					surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}

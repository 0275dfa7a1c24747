/*
 * Turns a fling between two touch points into an action name and a camera command string. In
 * pan/tilt mode the larger axis of the drag picks an arrow direction and the fling speed on that
 * axis picks a step of 5, 10 or 30. In zoom mode the vertical drag picks zoom in or out and the
 * speed picks 2, 8 or 20. The stored controller is only checked for null; the command is built by
 * the CameraConfig passed with each call.
 */
package com.elvoro.lib.camera.control;

import android.view.MotionEvent;

public class GestureResolver {

	private CameraConfig controller;
	/**
	 * True selects zoom handling, false selects pan/tilt; it is fixed at construction.
	 */
	private boolean zoomMode;
	
	public GestureResolver(CameraConfig controller, boolean zoomMode ){
		
		this.controller = controller;
		this.zoomMode = zoomMode;
	}
	
	/**
	 * 
	 * @param e1 start point
	 * @param e2 end point
	 * @param velocityX horizontal fling velocity
	 * @param velocityY vertical fling velocity
	 * @param currDevice device used to build the command
	 * @return action name and command pair
	 */
	public String[] resolveGesture(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY, CameraConfig currDevice)
	{
		String[] action_cmd_pair = new String[2];
		// With no controller, both slots of the returned array are null.
		if(controller == null) return action_cmd_pair;
		
		if(!zoomMode){
			// Gesture = Pan/Tilt
			int dx = (int)((e2.getX()-e1.getX()));
			int dy = (int)((e2.getY()-e1.getY()));
			//Determine Arrow direction
			if(Math.abs(dx)-Math.abs(dy) > 0){
				if(dx>0){
					//Right
					action_cmd_pair[0] = "arrowRight";
					// Example: |velocityX| of 1200 is neither under 800 nor over 1700, so the step
					// is 10; exactly 800 or 1700 also gives 10.
					if(Math.abs(velocityX) < 800)
						action_cmd_pair[1] = currDevice.getPanUrl(5, false);
					else if(Math.abs(velocityX) > 1700)
						action_cmd_pair[1] = currDevice.getPanUrl(30, false);
					else
						action_cmd_pair[1] = currDevice.getPanUrl(10, false);
				}else{
					//Left
					action_cmd_pair[0] = "arrowLeft";
					// Left passes true to getPanUrl and right passes false.
					if(Math.abs(velocityX) < 800)
						action_cmd_pair[1] = currDevice.getPanUrl(5, true);
					else if(Math.abs(velocityX) > 1700)
						action_cmd_pair[1] = currDevice.getPanUrl(30, true);
					else
						action_cmd_pair[1] = currDevice.getPanUrl(10, true);
				}
			}else{
				//Determine Arrow direction
				if(dy>0){
					//Down
					action_cmd_pair[0] = "arrowDown";
					// Screen y grows downward, so a positive dy is a downward drag, which passes
					// true to getTiltUrl.
					if(Math.abs(velocityY) < 800)
						action_cmd_pair[1] = currDevice.getTiltUrl(5, true);
					else if(Math.abs(velocityY) > 1700)
						action_cmd_pair[1] = currDevice.getTiltUrl(30, true);
					else
						action_cmd_pair[1] = currDevice.getTiltUrl(10, true);
				}else{
					//Up
					action_cmd_pair[0] = "arrowUp";
					if(Math.abs(velocityY) < 800)
						action_cmd_pair[1] = currDevice.getTiltUrl(5, false);
					else if(Math.abs(velocityY) > 1700)
						action_cmd_pair[1] = currDevice.getTiltUrl(30, false);
					else
						action_cmd_pair[1] = currDevice.getTiltUrl(10, false);
				}
						
			}
		}else{
			// Gesture = Zoom In/Out
			int dx = (int)((e2.getX()-e1.getX()));
			int dy = (int)((e2.getY()-e1.getY()));
			
			// Speed is taken from the dominant axis; a tie uses velocityY.
			float mag = ((Math.abs(dx)-Math.abs(dy))>0)?velocityX:velocityY;
			
			//Determine Arrow direction
			if(((dx<=0) && (dy>=0)) || ((dx>=0) && (dy>=0))){
				action_cmd_pair[0] = "zoomIn";
				// Example: a magnitude of 600 falls between 400 and 1000, so the zoom step is 8.
				if(Math.abs(mag) < 400)
					action_cmd_pair[1] = currDevice.getZoomUrl(2, true);
				else if(Math.abs(mag) > 1000)
					action_cmd_pair[1] = currDevice.getZoomUrl(20, true);
				else
					action_cmd_pair[1] = currDevice.getZoomUrl(8, true);
			}else if(((dx>=0) && (dy<=0)) || ((dx<=0) && (dy<=0))){
				action_cmd_pair[0] = "zoomOut";
				if(Math.abs(mag) < 400)
					action_cmd_pair[1] = currDevice.getZoomUrl(2, false);
				else if(Math.abs(mag) > 1000)
					action_cmd_pair[1] = currDevice.getZoomUrl(20, false);
				else
					action_cmd_pair[1] = currDevice.getZoomUrl(8, false);
			}							
		}
		// Return
		return action_cmd_pair;
	}
}

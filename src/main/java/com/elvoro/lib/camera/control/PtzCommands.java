/*
 * Produces relative request paths for PTZ control and keeps the numbers needed to size relative
 * moves. Every path and command method returns "", and both parse methods do nothing, unless model
 * equals MODEL_AXIS_600; a null model throws. Callers should feed the limits reply to parseLimits
 * and the position reply to parseZoom before asking for zoom, pan or tilt commands, because those
 * scale progress by the stored values.
 */
package com.elvoro.lib.camera.control;

import android.net.Uri;

import java.io.Serializable;

public class PtzCommands implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static String PATH_LIMITS = "/axis-cgi/com/ptz.cgi?query=limits";
	public static String PATH_POSITION = "/axis-cgi/com/ptz.cgi?query=position";	
	public static String PATH_PTZ = "/axis-cgi/com/ptz.cgi?";
	public static String PATH_PTZ_CONFIG = "/axis-cgi/com/ptzconfig.cgi?";
	
	private String model;
	
	public static String MODEL_AXIS_600 = "axis_600";
		
	private int minPan;
	private int maxPan;
	private int minTilt;
	private int maxTilt;
	private int minZoom;
	private int maxZoom;
	
	private int zoom;	
	
	public PtzCommands(String model) {
		this.model = model;
	}
	
	public String getLimitsPath() {
		String path = "";
		if (model.equals(MODEL_AXIS_600)) {
			path = PATH_LIMITS;
		}
		return path;
	}
	
	/**
	 * Splits the reply into lines and sets one limit per line containing a key, with keys tried in
	 * the order shown. The key is removed and the rest must parse as an int, so a stray space or
	 * \r makes parseInt throw. Lines MinPan=-180 and MaxPan=180 set minPan to -180 and maxPan to
	 * 180; a repeated key keeps its last value.
	 */
	public void parseLimits(String res) {		
		if (model.equals(MODEL_AXIS_600)) {
			String[] tokens = res.split("\n");		
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].contains("MinPan=") == true) {				
					minPan = Integer.parseInt(tokens[i].replace("MinPan=", ""));
				} else if (tokens[i].contains("MaxPan=") == true) {
					maxPan = Integer.parseInt(tokens[i].replace("MaxPan=", ""));
				} else if (tokens[i].contains("MinTilt=") == true) {
					minTilt = Integer.parseInt(tokens[i].replace("MinTilt=", ""));
				} else if (tokens[i].contains("MaxTilt=") == true) {
					maxTilt = Integer.parseInt(tokens[i].replace("MaxTilt=", ""));
				} else if (tokens[i].contains("MinZoom=") == true) {
					minZoom = Integer.parseInt(tokens[i].replace("MinZoom=", ""));
				} else if (tokens[i].contains("MaxZoom=") == true) {
					maxZoom = Integer.parseInt(tokens[i].replace("MaxZoom=", ""));
				}
			}		
		}
	}
	
	public String getPositionPath() {
		String path = "";
		if (model.equals(MODEL_AXIS_600)) {
			path = PATH_POSITION;
		}
		return path;
	}
	
	/**
	 * The match is case-sensitive, so MinZoom= and MaxZoom= lines do not match zoom=; this is the
	 * only place zoom is set.
	 */
	public void parseZoom(String res) {
		if (model.equals(MODEL_AXIS_600)) {
			String[] tokens = res.split("\n");		
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].contains("zoom=") == true) {			
					zoom = Integer.parseInt(tokens[i].replace("zoom=", ""));				
				}
			}		
		}
	}
	
	public String getZoomCommand(int progress, boolean plus) {
		String command = "";
		if (model.equals(MODEL_AXIS_600)) {
			// Example: minZoom 1, maxZoom 9999 and progress 10 give 9998 * 10 / 100 = 999.8, sent
			// as rzoom=999 or rzoom=-999; with no limits parsed it is rzoom=0.
			double z = (double) (Math.abs(maxZoom) - Math.abs(minZoom)) * (double) progress / 100;
			String p = String.valueOf((int) z);	
			String n = String.valueOf(-(int) z);
			if (plus) {
				command = PATH_PTZ + "rzoom=" + p;
				
			} else {				
				command = PATH_PTZ + "rzoom=" + n;
			}		
		}
		return command;
	}
	
	public String getPanCommand(int progress, boolean plus) {
		String command = "";
		if (model.equals(MODEL_AXIS_600)) {
			// Integer division runs before widening, so an odd total loses its half. -180 and 180
			// give 180, and progress 50 then gives an angle of 90.
			double sum = (Math.abs(minPan) + Math.abs(maxPan)) / 2;
			double angle = sum * ((double) progress / 100);
			// the step gets smaller as the camera zooms in
			double ratio = ((double) (Math.abs(maxZoom) - zoom)) / (Math.abs(maxZoom) - Math.abs(minZoom));
			// With minZoom 1 and maxZoom 9999, zoom 1 keeps the full 90 and zoom 5000 gives 44.99,
			// sent as 44. With both zoom limits at 0 the ratio is 0.0 / 0, which is NaN; NaN
			// passes the d < 1 test and casts to 0, giving rpan=0.
			double d = angle * ratio;
			if (d < 1) {
				d = 1;
			}		
			String p = String.valueOf((int) d);	
			String n = String.valueOf(-(int) d);
			if (plus) {
				command = PATH_PTZ + "rpan=" + p + "&rtilt=";
				
			} else {				
				command = PATH_PTZ + "rpan=" + n + "&rtilt=";
			}		
		}
		return command;
	}
	
	public String getTiltCommand(int progress, boolean plus) {
		String command = "";
		if (model.equals(MODEL_AXIS_600)) {
			double sum = (Math.abs(minTilt) + Math.abs(maxTilt)) / 2;
			double angle = sum * ((double) progress / 100);
			// the step gets smaller as the camera zooms in
			double ratio = ((double) (Math.abs(maxZoom) - zoom)) / (Math.abs(maxZoom) - Math.abs(minZoom));	
			double d = angle * ratio;
			if (d < 1) {
				d = 1;
			}		
			String p = String.valueOf((int) d);	
			String n = String.valueOf(-(int) d);
			if (plus) {
				command = PATH_PTZ + "rpan=" + "&rtilt=" + p;
				
			} else {				
				command = PATH_PTZ + "rpan=" + "&rtilt=" + n;
			}
		}
		return command;
	}
	
	public String getSavePresetCommand(String name) {
		String command = "";
		if (model.equals(MODEL_AXIS_600)) {
			// Uri.encode percent-encodes the name, so a space or & in it stays within this one
			// parameter.
			command = PATH_PTZ_CONFIG + "setserverpresetname=" + Uri.encode(name) + "&home=yes";		
		}
		return command;
	}
	
	public String getGotoPresetCommand(String name) {
		String command = "";
		if (model.equals(MODEL_AXIS_600)) {
			command = PATH_PTZ + "gotoserverpresetname=" + Uri.encode(name);		
		}
		return command;
	}
	
	public void setMinPan(int minPan) {
		this.minPan = minPan;
	}
	public void setMaxPan(int maxPan) {
		this.maxPan = maxPan;
	}
	public void setMinTilt(int minTilt) {
		this.minTilt = minTilt;
	}
	public void setMaxTilt(int maxTilt) {
		this.maxTilt = maxTilt;
	}
	public void setMinZoom(int minZoom) {
		this.minZoom = minZoom;
	}
	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}
	
	public int getMinPan() {
		return minPan;
	}
	public int getMaxPan() {
		return maxPan;
	}
	public int getMinTilt() {
		return minTilt;
	}
	public int getMaxTilt() {
		return maxTilt;
	}
	public int getMinZoom() {
		return minZoom;
	}
	public int getMaxZoom() {
		return maxZoom;
	}
	
	public int getZoom() {
		return zoom;
	}
	
}

/*
 * Holds one camera's connection settings as a serializable object and turns them into request
 * URLs. getUrl builds the stream address from protocol, host, port and path. getAltUrl and the PTZ
 * methods use httpPort instead, and the PTZ methods append a relative path produced by the
 * PtzCommands held in ptz, which is serialized with the rest. setPtzModel creates that
 * PtzCommands, so it must come before any PTZ URL call, and setting the model again loses any
 * limits or zoom parsed into the old one.
 */
package com.elvoro.lib.camera.control;

import android.os.Environment;

import java.io.Serializable;

public class CameraConfig implements Serializable {
	private int id;
	private int streamMode;
	private String label;
	private String host;
	private String port;
	private String httpPort;
	private String protocol;
	private String path;
	private int timeout;
	private String username;
	private String password;
	private int width;
	private int height;
	private int quality;
	private String ptzModel;
	private String ptzPath;
	/**
	 * Package-private and replaced wholesale by setPtzModel; setPtz swaps it without touching
	 * ptzModel, so the two can disagree afterwards.
	 */
	PtzCommands ptz;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Compared against streamMode; in this class only TYPE_3 and TYPE_4 change behaviour, by
	 * enabling getAltUrl.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	
	public static final String PROTOCOL_HTTP = "http";
	public static final String PROTOCOL_RTSP = "rtsp";
	public static final String PROTOCOL_LOCAL = "local";

	public String getUrl() {
		String url = "";
		if (protocol.equals(PROTOCOL_LOCAL) == true) {
			// The local case joins the external storage root and path with a slash and never reads
			// host or port.
			url = Environment.getExternalStorageDirectory().getAbsolutePath();
			url = url + "/" + path;
		} else if (protocol.equals(PROTOCOL_RTSP) == true) {
			if (port.equals("") == true) {
				if (path.length() == 0) {
					url = "";
				} else if (path.substring(0, 1).equals("/") == true) {
					url = "rtsp://" + host + path;
				} else {
					url = "rtsp://" + host + "/" + path;
				}
			} else {
				if (path.length() == 0) {
					url = "";
				} else if (path.substring(0, 1).equals("/") == true) {
					url = "rtsp://" + host + ":" + port + path;
				} else {
					url = "rtsp://" + host + ":" + port + "/" + path;
				}
			}
		} else if (protocol.equals(PROTOCOL_HTTP) == true) {
			if (port.equals("") == true) {
				if (path.length() == 0) {
					url = "";
				} else if (path.substring(0, 1).equals("/") == true) {
					url = "http://" + host + path;
				} else {
					url = "http://" + host + "/" + path;
				}
			} else {
				if (path.length() == 0) {
					url = "";
				} else if (path.substring(0, 1).equals("/") == true) {
					url = "http://" + host + ":" + port + path;
				} else {
					url = "http://" + host + ":" + port + "/" + path;
				}
			}
		}
		
		return url;
	}
	
	/**
	 * Only stream modes 3 and 4 read ptzPath, so it may be null in other modes; the host part
	 * follows the same port rule as getUrl but with httpPort.
	 */
	public String getAltUrl() {
		String altUrl;
		// No PTZ path gives no alternate URL, as an empty path gives no stream URL.
		if ((streamMode == CameraConfig.TYPE_4 || streamMode == CameraConfig.TYPE_3) && ptzPath.length() != 0) {
			if (httpPort.equals("") == true) {
				if (ptzPath.substring(0, 1).equals("/") == true) {
					altUrl = "http://" + host + ptzPath;
				} else {
					altUrl = "http://" + host + "/" + ptzPath;
				}
			} else {				
				if (ptzPath.substring(0, 1).equals("/") == true) {
					altUrl = "http://" + host + ":" + httpPort + ptzPath;	
				} else {
					altUrl = "http://" + host + ":" + httpPort + "/" + ptzPath;
				}			
			}
		} else {
			altUrl = "";
		}
		return altUrl;
	}
	
	/**
	 * Needs httpPort and ptz set. For a model other than MODEL_AXIS_600 the limits path is empty,
	 * so the result is only the scheme and host, plus the port if httpPort is set.
	 */
	public String getLimitsUrl() {
		String url;		
		if (httpPort.equals("") == true) {
			// /axis-cgi/com/ptz.cgi?query=limits
			url = "http://" + host + ptz.getLimitsPath();							
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getLimitsPath();
		}
		return url;
	}
	
	public String getPositionUrl() {
		String url;		
		if (httpPort.equals("") == true) {
			// /axis-cgi/com/ptz.cgi?query=position
			url = "http://" + host + ptz.getPositionPath();							
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getPositionPath();
		}
		return url;
	}	
		
	/**
	 * angle is passed on as the progress value that PtzCommands treats as a percentage of half the
	 * pan range, scaled down by zoom; see getPanCommand.
	 */
	public String getPanUrl(int angle, boolean plus) {
		String url;
		if (httpPort.equals("") == true) {				
			url = "http://" + host + ptz.getPanCommand(angle, plus);	
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getPanCommand(angle, plus);	
		}
		return url;
	}
	
	public String getTiltUrl(int angle, boolean plus) {
		String url;
		if (httpPort.equals("") == true) {				
			url = "http://" + host + ptz.getTiltCommand(angle, plus);	
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getTiltCommand(angle, plus);	
		}
		return url;
	}
	
	public String getZoomUrl(int angle, boolean plus) {
		String url;
		if (httpPort.equals("") == true) {				
			url = "http://" + host + ptz.getZoomCommand(angle, plus);	
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getZoomCommand(angle, plus);	
		}
		return url;
	}
	
	/**
	 * PtzCommands percent-encodes the preset name, so callers pass it raw.
	 */
	public String getSavePresetUrl(String name) {
		String url;
		if (httpPort.equals("") == true) {				
			url = "http://" + host + ptz.getSavePresetCommand(name);	
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getSavePresetCommand(name);	
		}
		return url;
	}
	
	public String getGotoPresetUrl(String name) {
		String url;
		if (httpPort.equals("") == true) {				
			url = "http://" + host + ptz.getGotoPresetCommand(name);	
		} else {
			url = "http://" + host + ":" + httpPort + ptz.getGotoPresetCommand(name);	
		}
		return url;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public void setPtzPath(String ptzPath) {
		this.ptzPath = ptzPath;
	}
	public void setStreamMode(int streamMode) {
		this.streamMode = streamMode;
	}
	public void setPtz(PtzCommands ptz) {
		this.ptz = ptz;
	}
	/**
	 * Also builds a fresh PtzCommands, discarding limits and zoom parsed into the previous one.
	 */
	public void setPtzModel(String ptzModel) {
		this.ptzModel = ptzModel;
		this.ptz = new PtzCommands(this.ptzModel);		
	}
	
	public int getId() {
		return id;
	}
	public String getLabel() {
		return label;
	}
	public String getHost() {
		return host;
	}
	public String getPort() {
		return port;
	}
	public String getHttpPort() {
		return httpPort;
	}
	public String getProtocol() {
		return protocol;
	}
	public String getPath() {
		return path;
	}
	public int getTimeout() {
		return timeout;
	}
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getQuality() {
		return quality;
	}
	public String getPtzPath() {
		return ptzPath;
	}
	public int getStreamMode() {
		return streamMode;
	}
	public PtzCommands getPtz() {
		return ptz;
	}
	public String getPtzModel() {
		return ptzModel;
	}
		
}

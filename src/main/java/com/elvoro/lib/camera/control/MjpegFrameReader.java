package com.elvoro.lib.camera.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Reads one JPEG frame per call from an MJPEG stream, using mark and reset on the buffered stream.
 */
public class MjpegFrameReader extends DataInputStream {

	private static final int MAX_SCAN = 100;
	/**
	 * Also the mark limit. Once more bytes than this are read after mark, reset can fail, so a
	 * frame's header plus any scan for its end must fit.
	 */
	private static final int BUFFER_SIZE = 40100;
	
	private final byte[] SOI_MARKER = { (byte) 0xFF, (byte) 0xD8 };
	private final byte[] EOI_MARKER = { (byte) 0xFF, (byte) 0xD9};
	
	private final String CONTENT_LENGTH_KEY = "Content-Length";

	private int frameLength;
		
	public MjpegFrameReader(InputStream in) {
		super(new BufferedInputStream(in, BUFFER_SIZE));
		frameLength = -1;
	}
	
	// Returns the position of the marker in the stream or -1 if not found.	
	private int findMarker(DataInputStream dis,
						   byte[] marker) throws IOException {
		// Returns how many bytes were read up to and including the marker's last byte, e.g. 60
		// when the marker ends on the 60th byte. Gives -1 after BUFFER_SIZE bytes with no match;
		// the end of the stream throws EOFException instead.
		int matchCount = 0;		
		for (int i = 0; i < BUFFER_SIZE; i++) {			
			byte streamByte = (byte) dis.readUnsignedByte();
			byte markerByte = marker[matchCount];
			if (streamByte == markerByte) {
				matchCount++;
				if (matchCount == marker.length) {
					return i + 1;
				}
			} else {
				// The byte that broke a partial match may itself start the marker (0xFF fill).
				matchCount = streamByte == marker[0] ? 1 : 0;
			}
		}
		
		return -1;
	}

	// Read non frame header portion as header properties.
	private int parseContentLength(byte[] headerBytes) throws IOException {

		// Properties reads a "Content-Length: 4800" line as key and value; other header lines
		// become keys that are never read.
		ByteArrayInputStream headerIn = new ByteArrayInputStream(headerBytes);
		Properties prop = new Properties();
		prop.load(headerIn);

		// A missing key passes null to parseInt, which throws NumberFormatException just like a
		// bad value does. The key is case-sensitive.
		return Integer.parseInt(prop.getProperty(CONTENT_LENGTH_KEY));

	}
	
	/**
	 * Returns null when the request fails. A malformed url throws from URI.create instead.
	 */
	public static MjpegFrameReader open(String url) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		UsernamePasswordCredentials creds = new UsernamePasswordCredentials("root", "PASSWORD");
		BasicCredentialsProvider credProvider = new BasicCredentialsProvider();
		// The camera account is offered only to the camera's own host and port.
		URI uri = URI.create(url);
		credProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort()), creds);
		httpClient.setCredentialsProvider(credProvider);
		
		HttpGet httpGet;
		try {
			httpGet = new HttpGet(uri);
			HttpResponse response = httpClient.execute(httpGet);
			return new MjpegFrameReader(response.getEntity().getContent());
			
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}	
		
		return null;
	}
	
	/**
	 * Bytes before the marker: 60 read for a two-byte marker gives 58.
	 */
	private int findMarkerStart(DataInputStream dis,
								byte[] marker) throws IOException {
		int end = findMarker(dis, marker);
		if (end < 0) {
			return -1;
		}
		return end - marker.length;
	}
	
	public Bitmap readFrame() throws IOException {
		this.mark(BUFFER_SIZE);

		// Read and process header portion		
		int headerLen = findMarkerStart(this, SOI_MARKER);		
		// No frame start in the scanned bytes: fail without going back, so the next read
		// scans on from here instead of the same bytes again.
		if (headerLen < 0) {
			throw new IOException("no frame start");
		}
		this.reset();
		byte[] headerBytes = new byte[headerLen];
		this.readFully(headerBytes);

		try {
			// Content-Length counts the JPEG from its start marker on. Bytes after it are left for
			// the next call to skip as header.
			frameLength = parseContentLength(headerBytes);
		} catch (NumberFormatException nfe) {		
			// This scan starts right after the header, so its count covers the start marker
			// through the end marker: the whole JPEG.
			frameLength = findMarker(this, EOI_MARKER);
		}
	
		// Read frame image
		this.reset();
		byte[] frameBytes = new byte[frameLength];
		this.skipBytes(headerLen);
		this.readFully(frameBytes);

		// BitmapFactory returns null for bytes it cannot decode.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(frameBytes));
	}
}

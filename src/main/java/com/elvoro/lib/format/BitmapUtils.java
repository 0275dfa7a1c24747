/*
 * Converts between byte arrays, streams, Bitmaps and Drawables using BitmapFactory and
 * BitmapDrawable; no method closes a stream it reads.
 */
package com.elvoro.lib.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public final class BitmapUtils
{
	public static Drawable bytesToDrawable(byte[] bytes)
	{
		// BitmapFactory returns null for bytes it cannot decode, and that null goes straight into
		// the drawable.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return new BitmapDrawable(bitmap);
	}
	
	public static Drawable streamToDrawable(InputStream stream)
	{
		return new BitmapDrawable(stream);
	}

	public static Bitmap streamToBitmap(InputStream stream)
	{
		return BitmapFactory.decodeStream(stream);
	}
	
	public static Drawable toScaledDrawable(Bitmap bitmap, int width, int height)
	{
		// Filtering is off, so scaling picks the nearest pixels rather than blending them.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
		return new BitmapDrawable(scaledBitmap);
	}
	
	public static Drawable toDrawable(Bitmap bitmap)
	{
		return new BitmapDrawable(bitmap);
	}
	
	public static Bitmap bytesToBitmap(byte[] bytes)
	{
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}

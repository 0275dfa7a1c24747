/*
 * Text helpers: phone-number formatting, reading a whole stream, an MD5 hex digest, and list
 * conversions. extractColumn pulls one key from each map and passes the values through
 * sortedUnique, while splitToList and toStringArray move between delimited text, lists and arrays.
 */
package com.elvoro.lib.format;

import android.telephony.PhoneNumberUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class StringUtils
{
	public static String formatPhoneNumber(String num)
	{
		return PhoneNumberUtils.formatNumber(num);
	}

	public static String readStream(InputStream stream)
	{
		// Bytes are decoded with the platform default charset.
		BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
		StringBuilder sb = new StringBuilder();
		String line;
		try
		{
			while ((line = rd.readLine()) != null)
				sb.append(line + "\n");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// A read that failed part way is a failure, not a shorter text.
			throw new RuntimeException(e);
		}
		finally
		{
			try
			{
				// The stream is closed on success and on failure alike.
				stream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static String md5(String in)
	{
		MessageDigest digest;
		StringBuffer retval = new StringBuffer();
		try
		{
			digest = MessageDigest.getInstance("MD5");
			digest.update(in.getBytes());
			final byte[] resultByte = digest.digest();
			int b;
			for (int i = 0; i < resultByte.length; ++i)
			{
				// Each byte becomes two hex digits, high half first, so 0x0A gives "0a" and the
				// 16-byte digest gives 32 lowercase characters.
				b = ((resultByte[i] & 0xF0) >> 4);
				retval.append(Integer.toString(b, 16));
				b = (resultByte[i] & 0x0F);
				retval.append(Integer.toString(b, 16));
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		// When MD5 is unavailable the loop never runs, and an empty string is returned.
		return retval.toString();

	}
	
	public static ArrayList<String> sortedUnique(ArrayList<String> arr)
	{
		HashSet<String> set = new HashSet<String>(arr);
		ArrayList<String> ret = new ArrayList<String>(set);
		// Uses natural String order, which is case-sensitive: "B" sorts before "a".
		java.util.Collections.sort(ret);
		return ret;
	}

	public static String[] toStringArray(ArrayList<String> arr)
	{
		String[] retArr = null;
		// An empty list gives null, not an empty array.
		if (arr.size() != 0)
		{
			Object[] obj = arr.toArray();
			retArr = Arrays.asList(obj).toArray(new String[obj.length]);
		}
		return retArr;
	}
	
	public static ArrayList<String> extractColumn(ArrayList<HashMap<String, String>> items, String key)
	{		
		ArrayList<String> column = new ArrayList<String>();
		// A map without the key adds nothing.
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).get(key) != null)
				column.add(items.get(i).get(key));
		return sortedUnique(column);
	}
	
	public static ArrayList<String> splitToList(String delimitedString, String delimiter)
	{		
		if (delimitedString != null) {
			ArrayList<String> list = new ArrayList<String>();
			// The delimiter is a regular expression, and split drops trailing empty tokens:
			// "a,,b," with "," gives a, "", b.
			String[] tokens = delimitedString.split(delimiter);
			// An empty input splits to one empty token, and this test turns that case into an
			// empty list.
			if ((tokens.length > 0) && ((tokens.length != 1) || (tokens[0].length() != 0))) {
				for (int i = 0; i < tokens.length; i++) {
					list.add(tokens[i]);
				}
			}
			return list;
		}
		else
			return null;
	}
}

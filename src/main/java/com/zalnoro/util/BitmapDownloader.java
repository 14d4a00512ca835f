/*
 * Downloads an image from a URL into memory and decodes it as a Bitmap. copyStream copies the
 * whole response into a byte array before decoding. An IOException is printed and yields null, as
 * does data that BitmapFactory cannot decode.
 */
package com.zalnoro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapDownloader
{
	/**
	 * 
	 * @param aURL
	 *            下载地址
	 * @return Bitmap对象
	 */
	public static Bitmap downloadBitmap(String aURL)
	{
		// Uses a 4096-byte buffer for both buffered streams and for the copy loop.
		return downloadBitmap(aURL, 4096);
	}

	/**
	 * 
	 * @param aURL
	 *            下载地址
	 * @return Bitmap对象
	 */
	public static Bitmap downloadBitmap(String aURL, int bufferSize)
	{
		Bitmap bitmap = null;
		BufferedInputStream bis = null;
		try
		{
			URL url = new URL(aURL);
			// A bufferSize of zero or less makes BufferedInputStream throw
			// IllegalArgumentException, which this method does not catch.
			bis = new BufferedInputStream(url.openStream(),
					bufferSize);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			BufferedOutputStream bufferedOut = new BufferedOutputStream(bos,
					bufferSize);
			copyStream(bis, bufferedOut, bufferSize);
			// Flushing moves the last buffered bytes into bos; without it toByteArray could miss
			// the tail of the image.
			bufferedOut.flush();
			byte[] data = bos.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			// The connection's stream is closed on every outcome.
			if (bis != null)
			{
				try
				{
					bis.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 把输入流数据复制到输出流中
	 * 
	 * @param input
	 *            输入流
	 * @param output
	 *            输出流
	 * @param bufferSize
	 *            缓存大小
	 * @throws IOException
	 *             IO异常
	 */
	private static void copyStream(InputStream input, OutputStream output, int bufferSize)
			throws IOException
	{
		final byte[] buffer = new byte[bufferSize];
		while (true)
		{
			// read blocks until it has at least one byte or reaches end of stream, so -1 is the
			// only stop signal, and each chunk is written with its real length.
			int len = input.read(buffer);
			if (len == -1)
			{
				break;
			}
			output.write(buffer, 0, len);
		}
	}
}

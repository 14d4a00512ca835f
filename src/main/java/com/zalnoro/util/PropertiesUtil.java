/*
 * Loads Properties from a stream or a classpath resource and reads values stored as UTF-8 text.
 */
package com.zalnoro.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertiesUtil {

	public static String getUtf8Property(String key, Properties properties)
			throws UnsupportedEncodingException {
		String value = properties.getProperty(key, "");
		// Properties.load reads bytes as ISO-8859-1, so encoding back with ISO-8859-1 recovers the
		// raw bytes, which are then decoded as UTF-8; a missing key gives "".
		return new String(value.getBytes("ISO-8859-1"), "utf-8");
	}

	public static Properties loadProperties(InputStream inputStream)
			throws IOException {
		// The caller keeps ownership of inputStream; this method does not close it.
		Properties properties = new Properties();
		properties.load(inputStream);
		return properties;
	}

	public static Properties loadResourceProperties(String fileName)
			throws IOException {
		ClassLoader classLoader = PropertiesUtil.class.getClassLoader();
		// A missing resource gives null, and load then throws NullPointerException.
		InputStream inputStream = classLoader.getResourceAsStream(fileName);
		Properties properties = new Properties();
		properties.load(inputStream);
		inputStream.close();
		return properties;
	}

}

package com.zalnoro;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import stubserver.Control;

/**
 * The replacement backend for tests: get() starts it once per JVM on 127.0.0.1:80 (surefire maps
 * api.service.example there through stubs/hosts) and returns its control methods.
 * Robolectric loads test classes in sandbox class loaders, so the one server is loaded by the
 * system class loader and reached from any other loader through a proxy of Control.
 */
public final class TestServer {
	private TestServer() {
	}

	public static Control get() {
		try {
			Class<?> c = Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
			final Object server = c.getMethod("shared").invoke(null);
			if (server instanceof Control) {
				return (Control) server;
			}
			return (Control) Proxy.newProxyInstance(Control.class.getClassLoader(), new Class<?>[] { Control.class },
					(proxy, m, args) -> {
						try {
							return server.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(server, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					});
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("stub server did not start", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("stub server did not start", e);
		}
	}
}

package com.nineoldandroids.a;

import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.util.Property;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class l implements Cloneable {

	private static final TypeEvaluator i = new IntEvaluator();

	private static final TypeEvaluator j = new FloatEvaluator();

	private static Class[] k_2 = new Class[] { Float.TYPE, Float.class,
			Double.TYPE, Integer.TYPE, Double.class, Integer.class };

	private static Class[] l = new Class[] { Integer.TYPE,
			Integer.class, Float.TYPE, Double.TYPE, Float.class, Double.class };

	private static Class[] m = new Class[] { Double.TYPE,
			Double.class, Float.TYPE, Integer.TYPE, Float.class, Integer.class };

	private static final HashMap<Class, HashMap<String, Method>> n = new HashMap<Class, HashMap<String, Method>>();
	private static final HashMap<Class, HashMap<String, Method>> o = new HashMap<Class, HashMap<String, Method>>();

	Class d;

	protected Property b;

	Method c = null;

	private Method h = null;

	k e = null;

	final ReentrantReadWriteLock f = new ReentrantReadWriteLock();

	final Object[] g = new Object[1];

	private TypeEvaluator p;

	String a;

	private Object q;

	/**
	 * The factory overloads choose the subclass from the type of the values passed.
	 */
	public static l a(String propertyName, float... values) {
		return new n(propertyName, values);
	}

	public static l a(String propertyName, int... values) {
		return new o(propertyName, values);
	}

	l(String propertyName) {
		this.a = propertyName;
	}

	public void a(int... value) {
		d = Integer.TYPE;
		e = k.a(value);
	}

	public void a(float... value) {
		d = Float.TYPE;
		e = k.a(value);
	}

	/**
	 * The result is kept in q and returned by d(); this throws NullPointerException if e was never
	 * set.
	 */
	void a(float fraction) {
		this.q = e.a(fraction);
	}

	public l a() {
		try {
			l newPVH = (l) super.clone();
			newPVH.a = a;
			newPVH.b = b;
			newPVH.e = this.e.b();
			newPVH.p = p;
			return newPVH;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * p is chosen only while it is null; later calls reuse the first choice.
	 */
	void b() {
		if (p == null) {
			p = (d == Integer.class) ? i
					: (d == Float.class) ? j : null;
		}
		if (p != null) {
			this.e.a(p);
		}
	}

	public String c() {
		return a;
	}

	/**
	 * Delegates to a(), so a subclass override of a() also changes clone().
	 */
	@Override
	public Object clone() {
		return a();
	}

	Object d() {
		return q;
	}

	@Override
	public String toString() {
		return a + ": " + e.toString();
	}
}

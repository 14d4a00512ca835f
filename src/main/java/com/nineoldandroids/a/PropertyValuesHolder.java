/*
 * Holds one named property's keyframes and turns an animation fraction into a value. A factory or
 * subclass constructor stores the name and then sets int or float values, which record the value
 * type and build a KeyframeSet. calculateValue then asks that set for the value at a fraction and
 * keeps it for getAnimatedValue. copy and clone give a holder with its own keyframe array but the
 * same property and evaluator references.
 */
package com.nineoldandroids.a;

import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.util.Property;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PropertyValuesHolder implements Cloneable {

	private static final TypeEvaluator sIntEvaluator = new IntEvaluator();

	private static final TypeEvaluator sFloatEvaluator = new FloatEvaluator();

	private static Class[] FLOAT_VARIANTS = new Class[] { Float.TYPE, Float.class,
			Double.TYPE, Integer.TYPE, Double.class, Integer.class };

	private static Class[] INTEGER_VARIANTS = new Class[] { Integer.TYPE,
			Integer.class, Float.TYPE, Double.TYPE, Float.class, Double.class };

	private static Class[] DOUBLE_VARIANTS = new Class[] { Double.TYPE,
			Double.class, Float.TYPE, Integer.TYPE, Float.class, Integer.class };

	private static final HashMap<Class, HashMap<String, Method>> sSetterPropertyMap = new HashMap<Class, HashMap<String, Method>>();
	private static final HashMap<Class, HashMap<String, Method>> sGetterPropertyMap = new HashMap<Class, HashMap<String, Method>>();

	/**
	 * Set to the primitive int or float class by setIntValues or setFloatValues.
	 */
	Class mValueType;

	protected Property mProperty;

	Method mSetter = null;

	private Method mGetter = null;

	KeyframeSet mKeyframeSet = null;

	final ReentrantReadWriteLock mPropertyMapLock = new ReentrantReadWriteLock();

	final Object[] mTmpValueArray = new Object[1];

	private TypeEvaluator mEvaluator;

	String mPropertyName;

	/**
	 * Last result of calculateValue; null until the first call.
	 */
	private Object mAnimatedValue;

	/**
	 * The factory overloads choose the subclass from the type of the values passed.
	 */
	public static PropertyValuesHolder ofFloat(String propertyName, float... values) {
		return new FloatPropertyValuesHolder(propertyName, values);
	}

	public static PropertyValuesHolder ofInt(String propertyName, int... values) {
		return new IntPropertyValuesHolder(propertyName, values);
	}

	PropertyValuesHolder(String propertyName) {
		this.mPropertyName = propertyName;
	}

	/**
	 * Replaces any earlier keyframes. A single value becomes the pair 0 and that value, so
	 * setIntValues(5) animates from 0 to 5.
	 */
	public void setIntValues(int... value) {
		mValueType = Integer.TYPE;
		mKeyframeSet = KeyframeSet.ofInt(value);
	}

	/**
	 * Same as setIntValues but for floats, so setFloatValues(0.5f) builds 0.0 to 0.5.
	 */
	public void setFloatValues(float... value) {
		mValueType = Float.TYPE;
		mKeyframeSet = KeyframeSet.ofFloat(value);
	}

	/**
	 * The result is kept in mAnimatedValue and returned by getAnimatedValue(); this throws
	 * NullPointerException if mKeyframeSet was never set.
	 */
	void calculateValue(float fraction) {
		// For int values 0, 10, 20 and fraction 0.75, the set picks the pair 10 to 20 at 0.5 and
		// gives 15.
		this.mAnimatedValue = mKeyframeSet.getValue(fraction);
	}

	public PropertyValuesHolder copy() {
		try {
			// super.clone() copies every field shallowly. The keyframe set is then replaced with
			// its own copy, so changing one holder's values does not reach the other. A holder
			// with no values set throws NullPointerException here.
			PropertyValuesHolder newPVH = (PropertyValuesHolder) super.clone();
			newPVH.mPropertyName = mPropertyName;
			newPVH.mProperty = mProperty;
			newPVH.mKeyframeSet = this.mKeyframeSet.copy();
			newPVH.mEvaluator = mEvaluator;
			return newPVH;
		} catch (CloneNotSupportedException e) {
			// Unreachable, because the class implements Cloneable and so Object.clone does not
			// throw.
			return null;
		}
	}

	/**
	 * mEvaluator is chosen only while it is null; later calls reuse the first choice.
	 */
	void init() {
		if (mEvaluator == null) {
			mEvaluator = (mValueType == Integer.class) ? sIntEvaluator
					: (mValueType == Float.class) ? sFloatEvaluator : null;
		}
		if (mEvaluator != null) {
			this.mKeyframeSet.setEvaluator(mEvaluator);
		}
	}

	public String getPropertyName() {
		return mPropertyName;
	}

	/**
	 * Delegates to copy(), so a subclass override of copy() also changes clone().
	 */
	@Override
	public Object clone() {
		return copy();
	}

	Object getAnimatedValue() {
		return mAnimatedValue;
	}

	@Override
	public String toString() {
		// Prints the name and the keyframe values, for example "alpha: [0.0, 1.0]" for floats 0
		// and 1.
		return mPropertyName + ": " + mKeyframeSet.toString();
	}
}

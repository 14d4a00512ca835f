package com.nineoldandroids.a;

import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.TypeEvaluator;

import java.util.Arrays;

/**
 * The keyframe set that PropertyValuesHolder uses (the library's package-private KeyframeSet): the
 * values are spaced evenly over fractions 0..1, and a fraction is evaluated between its two
 * neighbours (beyond 0 or 1 it extrapolates from the first or last pair). A single value animates
 * from 0.
 */
class KeyframeSet {
	final Object[] values;
	TypeEvaluator evaluator;

	KeyframeSet(Object[] values, TypeEvaluator evaluator) {
		this.values = values;
		this.evaluator = evaluator;
	}

	static KeyframeSet ofInt(int... values) {
		Object[] v = new Object[Math.max(2, values.length)];
		for (int i = 0; i < v.length; i++)
			v[i] = values.length == 1 ? i * values[0] : values[i];
		return new KeyframeSet(v, new IntEvaluator());
	}

	static KeyframeSet ofFloat(float... values) {
		Object[] v = new Object[Math.max(2, values.length)];
		for (int i = 0; i < v.length; i++)
			v[i] = values.length == 1 ? i * values[0] : values[i];
		return new KeyframeSet(v, new FloatEvaluator());
	}

	Object getValue(float fraction) {
		int n = values.length - 1;
		int i = Math.max(0, Math.min(n - 1, (int) (fraction * n)));
		return evaluator.evaluate(fraction * n - i, values[i], values[i + 1]);
	}

	KeyframeSet copy() {
		return new KeyframeSet(values.clone(), evaluator);
	}

	void setEvaluator(TypeEvaluator evaluator) {
		this.evaluator = evaluator;
	}

	@Override
	public String toString() {
		return Arrays.toString(values);
	}
}

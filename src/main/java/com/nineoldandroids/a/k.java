package com.nineoldandroids.a;

import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.TypeEvaluator;

import java.util.Arrays;

/**
 * The keyframe set that l uses (the library's package-private KeyframeSet): the values are spaced
 * evenly over fractions 0..1, and a fraction is evaluated between its two neighbours (beyond 0 or
 * 1 it extrapolates from the first or last pair). A single value animates from 0.
 */
class k {
	final Object[] v;
	TypeEvaluator t;

	k(Object[] values, TypeEvaluator evaluator) {
		v = values;
		t = evaluator;
	}

	static k a(int... values) {
		Object[] v = new Object[Math.max(2, values.length)];
		for (int i = 0; i < v.length; i++)
			v[i] = values.length == 1 ? i * values[0] : values[i];
		return new k(v, new IntEvaluator());
	}

	static k a(float... values) {
		Object[] v = new Object[Math.max(2, values.length)];
		for (int i = 0; i < v.length; i++)
			v[i] = values.length == 1 ? i * values[0] : values[i];
		return new k(v, new FloatEvaluator());
	}

	Object a(float fraction) {
		int n = v.length - 1;
		int i = Math.max(0, Math.min(n - 1, (int) (fraction * n)));
		return t.evaluate(fraction * n - i, v[i], v[i + 1]);
	}

	k b() {
		return new k(v.clone(), t);
	}

	void a(TypeEvaluator evaluator) {
		t = evaluator;
	}

	@Override
	public String toString() {
		return Arrays.toString(v);
	}
}

package com.nineoldandroids.a;

/** The float holder of l (the library's package-private FloatPropertyValuesHolder). */
class n extends l {
	n(String propertyName, float... values) {
		super(propertyName);
		a(values);
	}
}

package com.nineoldandroids.a;

/** The int holder of l (the library's package-private IntPropertyValuesHolder). */
class o extends l {
	o(String propertyName, int... values) {
		super(propertyName);
		a(values);
	}
}

package com.nineoldandroids.a;

/** The int holder of PropertyValuesHolder (the library's package-private IntPropertyValuesHolder). */
class IntPropertyValuesHolder extends PropertyValuesHolder {
	IntPropertyValuesHolder(String propertyName, int... values) {
		super(propertyName);
		setIntValues(values);
	}
}

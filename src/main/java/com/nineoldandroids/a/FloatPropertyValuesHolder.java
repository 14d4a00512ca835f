package com.nineoldandroids.a;

/** The float holder of PropertyValuesHolder (the library's package-private FloatPropertyValuesHolder). */
class FloatPropertyValuesHolder extends PropertyValuesHolder {
	FloatPropertyValuesHolder(String propertyName, float... values) {
		super(propertyName);
		setFloatValues(values);
	}
}

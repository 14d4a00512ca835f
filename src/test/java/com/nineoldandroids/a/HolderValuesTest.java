/*
 * Checks PropertyValuesHolder: int keyframes spread evenly over the fraction, a single float
 * animated from zero, and a clone that keeps its values after the original changes.
 */
package com.nineoldandroids.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class HolderValuesTest {

	@Test
	public void intHolderInterpolatesBetweenEvenlySpacedValues() {
		// Three values put keyframes at 0, 0.5 and 1: fraction 0.25 is halfway from 0 to 10,
		// giving 5, and 0.75 halfway from 10 to 30, giving 20.
		PropertyValuesHolder holder = PropertyValuesHolder.ofInt("x", 0, 10, 30);
		holder.calculateValue(0.25f);
		assertEquals(5, holder.getAnimatedValue());
		holder.calculateValue(0.75f);
		assertEquals(20, holder.getAnimatedValue());
		holder.calculateValue(1f);
		assertEquals(30, holder.getAnimatedValue());
		assertEquals("x", holder.getPropertyName());
	}

	@Test
	public void floatHolderWithOneValueStartsFromZeroAndExtrapolates() {
		// With one value the start is 0, so 0.5 gives 2 and 1.5 extrapolates to 6.
		PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 4f);
		holder.calculateValue(0.5f);
		assertEquals(2f, holder.getAnimatedValue());
		holder.calculateValue(1.5f);
		assertEquals(6f, holder.getAnimatedValue());
	}

	@Test
	public void cloneKeepsNameAndValuesApartFromTheOriginal() {
		PropertyValuesHolder holder = PropertyValuesHolder.ofInt("y", 0, 100);
		PropertyValuesHolder copy = (PropertyValuesHolder) holder.clone();
		holder.setIntValues(50, 60);
		copy.calculateValue(0.5f);
		holder.calculateValue(0.5f);
		assertNotSame(holder, copy);
		assertEquals("y", copy.getPropertyName());
		assertEquals(50, copy.getAnimatedValue());
		assertEquals(55, holder.getAnimatedValue());
	}
}

package com.nineoldandroids.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class HolderValuesTest {

	@Test
	public void intHolderInterpolatesBetweenEvenlySpacedValues() {
		l holder = l.a("x", 0, 10, 30);
		holder.a(0.25f);
		assertEquals(5, holder.d());
		holder.a(0.75f);
		assertEquals(20, holder.d());
		holder.a(1f);
		assertEquals(30, holder.d());
		assertEquals("x", holder.c());
	}

	@Test
	public void floatHolderWithOneValueStartsFromZeroAndExtrapolates() {
		l holder = l.a("alpha", 4f);
		holder.a(0.5f);
		assertEquals(2f, holder.d());
		holder.a(1.5f);
		assertEquals(6f, holder.d());
	}

	@Test
	public void cloneKeepsNameAndValuesApartFromTheOriginal() {
		l holder = l.a("y", 0, 100);
		l copy = (l) holder.clone();
		holder.a(50, 60);
		copy.a(0.5f);
		holder.a(0.5f);
		assertNotSame(holder, copy);
		assertEquals("y", copy.c());
		assertEquals(50, copy.d());
		assertEquals(55, holder.d());
	}
}

/*
 * Checks the word-building and scoring rules directly, without starting the activity: formar with
 * and without a blank, and orden's points and sort order.
 */
package com.cylatra.palabraseu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void lettersMakeAWordEachAsOftenAsTyped() {
		assertEquals("CASA", tareaGenerar.formar("CASA", "C A S A"));
		// CAS has only one A and no blank for the second.
		assertNull(tareaGenerar.formar("CASA", "CAS"));
		// A blank that goes unused leaves no '*' in the word.
		assertEquals("CASA", tareaGenerar.formar("CASA", "CASA*"));
	}

	@Test
	public void blankStandsBeforeTheFirstLetterNotCovered() {
		assertEquals("CAS*A", tareaGenerar.formar("CASA", "CAS*"));
		assertEquals("AC*AS", tareaGenerar.formar("ACAS", "CAS*"));
		// CASAS needs two letters that aren't typed, and the single blank covers only one.
		assertNull(tareaGenerar.formar("CASAS", "CAS*"));
	}

	@Test
	public void pointsSubtractAfterTheDashAndSortHighestFirst() {
		assertEquals(6, orden.getValor("CASA"));
		assertEquals(5, orden.getValor("CASA-S"));
		// PAN has three letters yet scores 5, so points are not letter counts.
		assertEquals(5, orden.getValor("PAN"));
		List<String> words = Arrays.asList("AL", "ZE", "BAT");
		Collections.sort(words, new orden());
		// Highest points first.
		assertEquals(Arrays.asList("ZE", "BAT", "AL"), words);
	}
}

/*
 * Runs the word search on AsyncTask's background thread and hands the set to the activity on the
 * UI thread through MainActivity2.currentInstance, which must be set before execute and still be
 * live when the task ends. All tasks share the word list, which is read once behind a synchronized
 * lazy load. Results go into a HashSet, so the same word built twice is kept once.
 */
package com.cylatra.palabraseu;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Finds the words of assets/palabras.txt that the typed letters make and hands them to
 * MainActivity2.finBusca. A '*' stands for one missing letter; see formar.
 */
public class tareaGenerar extends AsyncTask<String, Void, HashSet<String>> {
	/** The word list, read once: upper-case words, one a line. */
	private static List<String> palabras;

	@Override
	protected HashSet<String> doInBackground(String... letras) {
		HashSet<String> encontradas = new HashSet<String>();
		try {
			// Only letras[0] is read, so the task must be executed with at least one string.
			for (String palabra : palabras(MainActivity2.currentInstance.getAssets())) {
				String hecha = formar(palabra, letras[0]);
				if (hecha != null) encontradas.add(hecha);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return encontradas;
	}

	@Override
	protected void onPostExecute(HashSet<String> encontradas) {
		MainActivity2.currentInstance.finBusca(encontradas);
	}

	/**
	 * Synchronized so tasks that start together read the file once; the field is set only after
	 * the whole file is read, so a half-read list is never kept.
	 */
	private static synchronized List<String> palabras(AssetManager assets) throws IOException {
		if (palabras == null) {
			List<String> leidas = new ArrayList<String>();
			BufferedReader br = new BufferedReader(new InputStreamReader(assets.open("palabras.txt"), "UTF-8"));
			try {
				String linea;
				while ((linea = br.readLine()) != null) leidas.add(linea);
			} finally {
				br.close();
			}
			palabras = leidas;
		}
		return palabras;
	}

	/**
	 * The word as the letters make it, each letter used at most as often as typed, or null when they
	 * can't. Characters other than letters and '*' are ignored. A '*' stands for the first letter, left
	 * to right, that the letters no longer cover, and is put just before it: "CAS*" makes "CAS*A".
	 */
	static String formar(String palabra, String letras) {
		StringBuilder quedan = new StringBuilder();
		boolean comodin = false;
		// Matching is case-sensitive, so the letters must be in the word list's case. A second '*'
		// only sets the flag again, so one blank is all that counts.
		for (char c : letras.toCharArray()) {
			if (c == '*') comodin = true;
			else if (Character.isLetter(c)) quedan.append(c);
		}
		StringBuilder hecha = new StringBuilder();
		for (char c : palabra.toCharArray()) {
			// Trace for "ACAS" with "CAS*": A is found (left "CS"), C is found ("S"), the second A
			// is missing so the blank is spent, giving "AC*A", then S gives "AC*AS".
			int i = quedan.indexOf(String.valueOf(c));
			if (i >= 0) quedan.deleteCharAt(i);
			else if (comodin) {
				comodin = false;
				hecha.append('*');
			} else return null;
			hecha.append(c);
		}
		// Letters left over are fine; a word needn't use them all.
		return hecha.toString();
	}
}

/*
 * Collects regex hits as Match objects, in the order find reports them; text with no hit gives an
 * empty list.
 */
package de.cytatra.mod.kiloperiph.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Every hit of regex in text, in order.
	 */
	public static List<Match> getAllMatches(String text, String regex) {
		List<Match> matches = new ArrayList<Match>();
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			String[] groups = new String[m.groupCount()];
			for (int i = 0; i < groups.length; i++)
				groups[i] = m.group(i + 1);
			matches.add(new Match(m.group(), groups));
		}
		return matches;
	}
}

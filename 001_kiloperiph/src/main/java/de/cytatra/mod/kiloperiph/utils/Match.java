package de.cytatra.mod.kiloperiph.utils;

/**
 * One regex hit: the whole match and its capture groups (null for a group that took no part).
 */
public class Match {
	private final String match;
	private final String[] groups;

	public Match(String match, String[] groups) {
		this.match = match;
		this.groups = groups;
	}

	public String getMatch() {
		return match;
	}

	public String[] getGroups() {
		return groups;
	}
}

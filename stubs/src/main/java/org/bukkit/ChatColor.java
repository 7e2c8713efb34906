// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

	private static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return String.valueOf(COLOR_CHAR) + code;
	}

	/** Turns each altColorChar that is followed by a valid colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = COLOR_CHAR;
			}
		}
		return new String(chars);
	}
}

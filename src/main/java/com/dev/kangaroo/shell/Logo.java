/*
 * Holds ASCII-art banners as multi-line strings separated by '\n'. These are a company banner, an
 * application banner used by the login and logout shells, and an error banner that ErrorShell uses
 * as its default. Callers can count the '\n' characters to get a banner's height, as LogoutShell
 * does to centre it vertically.
 */
package com.dev.kangaroo.shell;

public abstract class Logo {

	public static final String COMPANY = "powered by\n"
			+ "     ___ _     _  __\n"
			+ "  \\ / | |_) /|| \\|__\\/\n"
			+ "   V  | | \\/~||_/|__/\\\n"
			+ "    TECHNOLOGY for future\n";

	/**
	 * Twenty lines, each ending in '\n', so it is twenty rows tall when centred.
	 */
	public static final String APPLICATION = "                   /\\ /l\n"
			+ "                   ((.Y(!\n"
			+ "                    \\ |/\n"
			+ "                    /  6~6,\n"
			+ "                    \\ _    +-.\n"
			+ "                     \\`-=--^-'\n"
			+ "                      \\ \\\n"
			+ "                     _/  \\\n"
			+ "                    (  .  Y\n"
			+ "                   /\"\\ `--^--v--.\n"
			+ "                  / _ `--\"T~\\/~\\/\n"
			+ "                 / \" ~\\.  !\n"
			+ "           _    Y      Y./'\n"
			+ "          Y^|   |      |~~7\n"
			+ "          | l   |     / ./'\n"
			+ "          | `L  | Y .^/~T\n"
			+ "          |  l  ! | |/| |\n"
			+ "          | .`\\/' | Y | !\n"
			+ "      -SL l  \"~   j l j_L______\n"
			+ "           \\,____{ __\"~ __ ,\\_,\\_\n";

	/**
	 * Not final, unlike the other two. ErrorShell reads it when each instance is created, so a
	 * reassignment affects only instances created afterwards.
	 */
	public static String ERROR = "                                          _    .-.    _\n"
			+ "                                    .-.,~' )_ (   \\,-' ) .-, _\n"
			+ "                      .---,    (),~(   )     `'        `'  `' )-._\n"
			+ "                   __/___/   O _(                                 )_\n"
			+ "                  / /\\\\\\\\\\ o  (                                     )\n"
			+ "                  \\|  ,  |     `~.                               ,-'\n"
			+ "                .--c   9_9-.    (                               _)\n"
			+ "               /    \\__=/   \\    `~._.-(   )     _)-.    .~._)-'\n"
			+ "                                        `~'`-.__)    `-._)\n";
}

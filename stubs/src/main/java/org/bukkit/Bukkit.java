// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	private static final Logger LOGGER = Logger.getLogger(Bukkit.class.getName());

	public static Logger getLogger() {
		return LOGGER;
	}
}

// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	/** Set by the server before it builds a plug-in, so that field initialisers can read the data folder. */
	static File nextDataFolder;
	private final File dataFolder = nextDataFolder;

	public File getDataFolder() {
		return dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}

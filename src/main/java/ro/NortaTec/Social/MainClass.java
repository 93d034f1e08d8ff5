/*
 * A Bukkit plugin that answers chat commands for social links (Discord, Instagram, Facebook,
 * website, forum, store, VKontakte) with configurable colored messages. Settings live in
 * settings.yml in the plugin data folder, which is loaded when the instance is built. onEnable
 * fills in defaults only when that file is absent, saves it, and caches the prefix in a static
 * field. Each command call then reads that file's enable flag for the matching network and replies
 * with either the prefix plus the network's message or the prefix plus the deny text.
 */
package ro.NortaTec.Social;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	File settingsFile = new File(getDataFolder(), "settings.yml");
	/**
	 * Loaded at construction, before onEnable runs; if the file does not exist yet, Bukkit returns
	 * an empty configuration, so every lookup stays unset until onEnable fills in the defaults.
	 */
	YamlConfiguration settings = YamlConfiguration.loadConfiguration(settingsFile);
	/**
	 * Assigned in onEnable; onCommand reaches the settings through this reference.
	 */
	public static MainClass plugin;
	/**
	 * These defaults use '&' color codes and are written to the file only on first run; later
	 * edits to the file take precedence.
	 */
	public static String prefixDefault = "&eInsert your prefix ";
	public static String discord = "&4Insert your message";
	public static String instagram = "&4Insert your message";
	public static String facebook = "&4Insert your message";
	public static String site = "&4Insert your message";
	public static String forum = "&4Insert your message";
	public static String store = "&4Insert your message";
	public static String VKontakte = "&4Insert your message";
	/**
	 * Cached once per enable from Settings.Prefix and used by the enabled branches in onCommand.
	 */
	public static String prefix;
	
	public void onEnable() {
		plugin = this;
	     String mesajEnable = "Social has been turned on successfully.";
	     Logger logger = Bukkit.getLogger();
	     logger.info(ChatColor.GREEN+mesajEnable);
		// Defaults are written only when no file exists, so an existing file keeps its edited
		// values.
		if (!plugin.settingsFile.exists()) {
			plugin.settings.addDefault("Settings.Discord.Enable" , true);
			plugin.settings.addDefault("Settings.Instagram.Enable" , true);
			plugin.settings.addDefault("Settings.Facebook.Enable" , true);
			plugin.settings.addDefault("Settings.Instagram.Enable" , true);
			plugin.settings.addDefault("Settings.Website.Enable" , true);
			plugin.settings.addDefault("Settings.Forum.Enable" , true);
			plugin.settings.addDefault("Settings.Store.Enable" , true);
			plugin.settings.addDefault("Settings.VKontakte.Enable" , true);
			// Copying defaults makes the added Enable flags real values, so the save below writes
			// them out.
			plugin.settings.options().copyDefaults(true);
			plugin.settings.set("Settings.Prefix" , prefixDefault);
			plugin.settings.set("Settings.Deny" , "&4That command is turned off.");
			plugin.settings.set("Settings.Discord.Message" , discord);
			plugin.settings.set("Settings.Instagram.Message" , instagram);
			plugin.settings.set("Settings.Facebook.Message" , facebook);
			plugin.settings.set("Settings.Website.Message" , site);
			plugin.settings.set("Settings.Forum.Message" , forum);
			plugin.settings.set("Settings.Store.Message" , store);
			plugin.settings.set("Settings.VKontakte.Message" , VKontakte);
		}
		
		// Runs on every enable, which creates the file on first start; an IOException is only
		// printed, and the plugin keeps working from the in-memory values.
		try {
			settings.save(settingsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Read after the save block, so on first run this is the default prefix, e.g. "&eInsert
		// your prefix ".
		prefix = plugin.settings.getString("Settings.Prefix");
	}
	
	/**
	 * Only logs; nothing is saved on shutdown.
	 */
	public void onDisable() {
        String mesajDisable = "Social has been turned off successfully.";
        Logger logger = Bukkit.getLogger();
        logger.info(ChatColor.DARK_RED+mesajDisable);
	}

	/**
	 * Flags are read on every call, so no cache goes stale; a missing or non-boolean flag reads as
	 * false and leads to the deny reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean discord = plugin.settings.getBoolean("Settings.Discord.Enable");
		boolean instagram = plugin.settings.getBoolean("Settings.Instagram.Enable");
		boolean facebook = plugin.settings.getBoolean("Settings.Facebook.Enable");
		boolean site = plugin.settings.getBoolean("Settings.Website.Enable");
		boolean forum = plugin.settings.getBoolean("Settings.Forum.Enable");
		boolean store = plugin.settings.getBoolean("Settings.Store.Enable");
		boolean VKontakte = plugin.settings.getBoolean("Settings.VKontakte.Enable");
		// Compares the registered command name, not the typed label, ignoring case.
		if (cmd.getName().equalsIgnoreCase("discord")) {
			if (discord) {
				String mesajDiscord = plugin.settings.getString("Settings.Discord.Message");
			    // With defaults, "&eInsert your prefix " + "&4Insert your message" becomes yellow
			    // prefix text followed by red message text after the '&' codes are translated.
			    sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajDiscord));
			    } else {
					// The disabled branch reads Settings.Prefix again instead of the cached
					// prefix; both come from the same loaded settings.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) +	ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
		      }
			// Returning true tells Bukkit the command was handled, so no usage text is shown,
			// whether the network was enabled or not.
			return true;
		}		
		if (cmd.getName().equalsIgnoreCase("instagram")) {
			if (instagram) {
				String mesajInstagram = plugin.settings.getString("Settings.Instagram.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajInstagram));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("facebook")) {
			if (facebook) {
				String mesajFacebook = plugin.settings.getString("Settings.Facebook.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajFacebook));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		// Matched ignoring case, so a command registered as "website" also lands here.
		if (cmd.getName().equalsIgnoreCase("Website")) {
			if (site) {
				String mesajSite = plugin.settings.getString("Settings.Website.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajSite));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("forum")) {
			if (forum) {
				String mesajForum = plugin.settings.getString("Settings.Forum.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajForum));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&',plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("store")) {
			if (store) {
				String mesajStore = plugin.settings.getString("Settings.Store.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajStore));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		// Same enabled-or-deny pattern as the branches above, keyed on Settings.VKontakte.
		if (cmd.getName().equalsIgnoreCase("VKontakte")) {
			if (VKontakte) {
				String mesajVKontakte = plugin.settings.getString("Settings.VKontakte.Message");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&' , prefix) + ChatColor.translateAlternateColorCodes('&', mesajVKontakte));
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Prefix")) + ChatColor.translateAlternateColorCodes('&', plugin.settings.getString("Settings.Deny")));
			}
			return true;
		}
		// Any other command routed to this plugin returns false, and Bukkit then shows that
		// command's usage message.
		return false;
	}
}

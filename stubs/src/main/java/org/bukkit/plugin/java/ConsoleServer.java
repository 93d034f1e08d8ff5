// Stand-in for the Bukkit server: loads plug-ins by their plugin.yml and runs console commands.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private record Registered(JavaPlugin plugin, Command command) {
	}

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Registered> commands = new HashMap<>();

	/** Loads the plug-in in a jar or class folder, with its data folder in pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File source, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin.nextDataFolder = new File(pluginsFolder, (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			// Only the command names are registered, whereas Bukkit also registers the aliases
			// declared in plugin.yml.
			declared.keySet().forEach(name -> commands.put(name.toLowerCase(), new Registered(plugin, new Command(name))));
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Hands a command line, its leading slash optional, to the plug-in that declares it. */
	public void dispatch(String line, CommandSender sender) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Registered target = commands.get(words[0].toLowerCase());
		if (target == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// The result of onCommand is ignored, whereas Bukkit sends the command's usage text when
		// it returns false.
		target.plugin().onCommand(sender, target.command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		File pluginsFolder = new File("plugins");
		File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars != null ? jars : new File[0]) {
			server.load(jar, pluginsFolder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		CommandSender console = System.out::println;
		for (String line; (line = in.readLine()) != null && !line.trim().matches("/?stop");) {
			server.dispatch(line, console);
		}
		server.stop();
	}
}

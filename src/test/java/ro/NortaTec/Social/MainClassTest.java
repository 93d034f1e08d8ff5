/*
 * Loads the plug-in's compiled classes from target/classes into the stub ConsoleServer, with a new
 * temporary plugins folder per test, then sends its platform commands and checks the replies and
 * Social/settings.yml. The first test starts from an empty folder and expects default settings
 * saved, plus an enable message and a disable message logged. The second writes owner settings
 * first and expects them to be used on two successive loads.
 */
package ro.NortaTec.Social;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainClassTest {
	private static final File CLASSES = new File("target/classes");
	private static final List<String> PLATFORMS = List.of("Discord", "Instagram", "Facebook", "Website", "Forum", "Store", "VKontakte");

	@TempDir
	File plugins;
	/**
	 * Shared by all dispatches of one test; JUnit builds a new instance for each test method, so
	 * the list starts empty every time.
	 */
	private final List<String> replies = new ArrayList<>();

	@Test
	void firstEnableWritesDefaultsAndEveryCommandAnswers() throws Exception {
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Bukkit.getLogger().addHandler(handler);
		ConsoleServer server = new ConsoleServer();
		server.load(CLASSES, plugins);
		// Command names are the platform names lowercased; for example, Discord gives the command
		// discord.
		PLATFORMS.forEach(platform -> server.dispatch(platform.toLowerCase(), replies::add));
		server.stop();
		Bukkit.getLogger().removeHandler(handler);

		// The replies show & translated to § and the prefix joined straight to the message, so the
		// prefix's trailing space is kept.
		assertEquals(Collections.nCopies(7, "§eInsert your prefix §4Insert your message"), replies);
		assertEquals(List.of("§aSocial has been turned on successfully.", "§4Social has been turned off successfully."), log);
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugins, "Social/settings.yml"));
		assertEquals("&eInsert your prefix ", saved.getString("Settings.Prefix"));
		assertEquals("&4That command is turned off.", saved.getString("Settings.Deny"));
		for (String platform : PLATFORMS) {
			assertTrue(saved.getBoolean("Settings." + platform + ".Enable"));
			assertEquals("&4Insert your message", saved.getString("Settings." + platform + ".Message"));
		}
	}

	@Test
	void ownersSettingsAreUsedAndNotReset() throws Exception {
		File settings = new File(plugins, "Social/settings.yml");
		settings.getParentFile().mkdirs();
		// Discord is off, Store is on with its own message, and Forum has a message but no Enable
		// key.
		Files.writeString(settings.toPath(), """
				Settings:
				  Prefix: '&b[Links] '
				  Deny: '&cSwitched off.'
				  Discord:
				    Enable: false
				    Message: '&4Insert your message'
				  Store:
				    Enable: true
				    Message: '&ashop.example.org'
				  Forum:
				    Message: '&aforum.example.org'
				""");
		// The second enable reads the file as the first one saved it.
		for (int run = 0; run < 2; run++) {
			ConsoleServer server = new ConsoleServer();
			server.load(CLASSES, plugins);
			List.of("discord", "store", "forum").forEach(command -> server.dispatch(command, replies::add));
		}

		String deny = "§b[Links] §cSwitched off.";
		// Forum, which has no Enable key, gets the deny text like Discord, and each run repeats
		// the same three replies.
		assertEquals(List.of(deny, "§b[Links] §ashop.example.org", deny, deny, "§b[Links] §ashop.example.org", deny), replies);
	}
}

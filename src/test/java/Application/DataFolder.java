package Application;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * A fresh copy of the shipped data folder for one test JVM, made the program's data folder,
 * with the Java preferences (the trial) kept beside it.
 */
public class DataFolder {
	/**
	 * The copy, the preferences and the data folder must all be in place before the program first
	 * reads any of them. Each call makes a new temporary folder.
	 */
	public static File make() throws IOException {
		Path dir = Files.createTempDirectory("perf");
		Path dist = Paths.get("src/main/dist");
		// Files.walk gives a directory before what it holds, so the target directories exist
		// before files are copied into them.
		try (Stream<Path> files = Files.walk(dist)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = dir.resolve(dist.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Set before the program first uses the Java preferences, so the trial state stays in this
		// folder and not in the user's own.
		System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
		CL_Application.DEFAULT_JAR = dir.toString() + File.separator;
		return dir.toFile();
	}
}

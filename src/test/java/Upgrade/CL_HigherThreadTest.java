/*
 * Runs the new-version check against a local update server that serves upgrade/perf.txt. A higher
 * version in the file brings a question titled with that version. An equal version brings a
 * message saying the latest version is installed. With the server stopped, the test waits for
 * every CL_HigherThread and checks that no dialog is showing. The copy under the data folder's
 * Upgrade directory ends up holding the last version served.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.Controller.CL_Controller;
import Application.DataFolder;
import Application.Gui;

import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;

import org.junit.Test;

import updateserver.UpdateServer;

public class CL_HigherThreadTest {
	private static final String MENU = "Check for a new version (free)";

	@Test
	public void newVersionAsksOrSaysNoneFromTheUpdateServerAndSaysNothingWhenNoneAnswers() throws Exception {
		File dir = DataFolder.make();
		CL_Controller main = Gui.start(dir);
		// The served folder is named upgrade inside a temp folder, and the server is given its
		// parent.
		Path site = Files.createDirectories(Files.createTempDirectory("site").resolve("upgrade"));
		Files.writeString(site.resolve("perf.txt"), "2012.10.0\n");
		HttpServer server = UpdateServer.start(site.getParent(), 0);
		// The update server's host reaches the stand-in as Java's HTTP proxy: port 80 can't be bound everywhere.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

		Gui.menu(main, MENU);
		JDialog ask = Gui.message("A new version is available.");
		assertEquals("Perf 2012.10.0", ask.getTitle());
		Gui.click(Gui.button(ask, "No"));

		Files.writeString(site.resolve("perf.txt"), "2012.9.0\n");
		Gui.menu(main, MENU);
		// 2012.9.0 equals the version shown in About, so no upgrade is offered.
		Gui.click(Gui.button(Gui.message("You already have the latest version."), "OK"));

		server.stop(0);
		Gui.menu(main, MENU);
		Gui.onEdt(() -> {});
		// Each check runs in its own thread; joining each one, for up to 20 seconds, lets the
		// failed check finish before the windows are examined.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof CL_HigherThread)
				t.join(20000);
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());
		// The copy written by the last answered check, 2012.9.0, is left in place once the server
		// is down.
		assertEquals("2012.9.0\n", Files.readString(new File(dir, "Upgrade/perf.txt").toPath()));
	}
}

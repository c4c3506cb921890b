package com.ralladex.wifi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Starts and stops stubs/server/StubServer.java for the tests, and makes the stand-in's own calls.
 */
public final class StubServers {

	public static synchronized void start() throws Exception {
		if (listening()) {
			return;
		}
		// Runs the source file with the current JDK's java launcher in single-file mode, sharing
		// the test's console.
		String java = System.getProperty("java.home") + "/bin/java";
		new ProcessBuilder(java, "stubs/server/StubServer.java").inheritIO().start();
		// Waits up to 200 × 100 ms = 20 s for the port, then returns even if it never opened.
		for (int i = 0; i < 200 && !listening(); i++) {
			Thread.sleep(100);
		}
		Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
	}

	public static synchronized void stop() {
		ProcessHandle.allProcesses()
				.filter(p -> p.info().commandLine().orElse("").contains("StubServer.java"))
				.forEach(p -> {
					p.destroy();
					// Waiting for each exit lets a following start find the port closed.
					p.onExit().join();
				});
	}

	static boolean listening() {
		// Any accepted connection counts as up; a refused connection or any other error counts as
		// down.
		try (Socket socket = new Socket("127.0.0.1", 8080)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A form post (or a GET when form is null) to the app's server; answers the body.
	 */
	public static String call(String path, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
		// A null form leaves a GET; setting doOutput makes HttpURLConnection send a POST.
		if (form != null) {
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		// A status of 400 or above makes getInputStream throw, so callers get an exception instead
		// of an error body.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			return body.toString("UTF-8");
		}
	}
}

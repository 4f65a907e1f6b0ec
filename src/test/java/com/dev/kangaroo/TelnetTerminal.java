package com.dev.kangaroo;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * A telnet client for the tests: it sends keys and waits for texts on the screen.
 */
public class TelnetTerminal {
	private final TelnetClient client = new TelnetClient();
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private int mark;
	private volatile boolean closed;

	/**
	 * Tries for five seconds, so a server that starts in the background is waited for.
	 */
	public TelnetTerminal(int port) throws IOException, InterruptedException {
		for (int i = 0; !client.isConnected(); i++) {
			try {
				client.connect("localhost", port);
			} catch (IOException e) {
				if (i == 50)
					throw e;
				Thread.sleep(100);
			}
		}
		final InputStream in = client.getInputStream();
		new Thread() {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					for (int n; (n = in.read(buffer)) != -1;)
						synchronized (received) {
							received.write(buffer, 0, n);
						}
				} catch (IOException e) {
				}
				closed = true;
			}
		}.start();
	}

	/**
	 * Waits for the text to be shown after what earlier calls have read, and returns the screen
	 * output up to it.
	 */
	public String expect(String text) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			String screen = screen();
			int found = screen.indexOf(text);
			if (found >= 0) {
				String shown = screen.substring(0, found + text.length());
				mark += shown.length();
				return shown;
			}
			Thread.sleep(50);
		}
		fail("not shown: " + text + " in [" + screen() + "]");
		return null;
	}

	/**
	 * Everything shown since the last text that expect found.
	 */
	public String screen() throws InterruptedException {
		synchronized (received) {
			try {
				return received.toString("UTF-8").substring(mark);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Types the text and Enter.
	 */
	public void enter(String text) throws IOException {
		type(text + "\n");
	}

	public void type(String keys) throws IOException {
		OutputStream out = client.getOutputStream();
		out.write(keys.getBytes("UTF-8"));
		out.flush();
	}

	public boolean waitClosed() throws InterruptedException {
		for (int i = 0; i < 100 && !closed; i++)
			Thread.sleep(50);
		return closed;
	}

	public void close() throws IOException {
		client.disconnect();
	}

	/**
	 * Only for a port where nothing should listen: telnetd's listener thread dies of a connection
	 * that closes at once.
	 */
	public static boolean isListening(int port) {
		try {
			new Socket("localhost", port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

/*
 * Fakes an 80 by 24 BasicTerminalIO with Mockito for widget tests. The constructor stubs the size,
 * answers read() from a fixed key array and copies every written String or char into written.
 * connection() wraps the same mock, so code that looks up its terminal through a Connection sees
 * these keys too.
 */
package com.dev.kangaroo;

import static org.mockito.ArgumentMatchers.anyChar;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.net.Connection;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * A terminal of 80 by 24 faked with Mockito: read() gives the keys in turn, and what is written
 * is kept.
 */
public class FakeTerminal {
	public final BasicTerminalIO io = mock(BasicTerminalIO.class);
	public final StringBuilder written = new StringBuilder();
	private final int[] keys;
	/**
	 * Index of the next key to hand out; a read past the last key throws
	 * ArrayIndexOutOfBoundsException, so a widget that reads more keys than the test gave fails
	 * the test.
	 */
	private int next;

	public FakeTerminal(int... keys) throws IOException {
		this.keys = keys;
		when(io.getColumns()).thenReturn(80);
		when(io.getRows()).thenReturn(24);
		when(io.read()).thenAnswer(new Answer<Integer>() {
			public Integer answer(InvocationOnMock invocation) {
				return keys[next++];
			}
		});
		// One answer serves both write overloads and appends the argument's string form, so chars
		// and Strings land in the same buffer in call order.
		Answer<Object> write = new Answer<Object>() {
			public Object answer(InvocationOnMock invocation) {
				written.append(invocation.getArguments()[0]);
				return null;
			}
		};
		doAnswer(write).when(io).write(anyString());
		doAnswer(write).when(io).write(anyChar());
	}

	/**
	 * The keys of the text, Enter as '\n'.
	 */
	public FakeTerminal(String text) throws IOException {
		this(keys(text));
	}

	/**
	 * Each char becomes its code, so "ab\n" gives 97, 98 and 10.
	 */
	private static int[] keys(String text) {
		int[] keys = new int[text.length()];
		for (int i = 0; i < keys.length; i++)
			keys[i] = text.charAt(i);
		return keys;
	}

	/**
	 * A connection whose terminal is this one.
	 */
	public Connection connection() {
		// Deep stubs make any other call on the connection return a mock rather than null.
		Connection connection = mock(Connection.class, RETURNS_DEEP_STUBS);
		when(connection.getTerminalIO()).thenReturn(io);
		return connection;
	}
}

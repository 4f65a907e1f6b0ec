/*
 * Runs the terminal widgets against FakeTerminal and checks what they write and what they report.
 * Lists pick by letter, a pageable list turns pages of eight, a select moves with the arrows, and
 * a confirm field sorts yes, no, quit and Enter. Labels align and cut text in a fixed width, a
 * line draws dashes and a password is not echoed. The option displayers turn options or their bean
 * properties into the shown text.
 */
package com.dev.kangaroo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.dev.kangaroo.FakeTerminal;
import com.dev.kangaroo.component.support.ObjectOptionDisplayer;
import com.dev.kangaroo.component.support.PropertyOptionDisplayer;
import com.dev.kangaroo.component.support.PropertyOptionDisplayerEx;
import com.dev.kangaroo.shell.component.ConfirmField;
import com.dev.kangaroo.shell.component.PageableList;

import java.util.ArrayList;
import java.util.Arrays;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Dimension;

import org.junit.Test;

public class WidgetsTest {
	/**
	 * Shows an option by its string form, so 7 appears as "7".
	 */
	private final ObjectOptionDisplayer displayer = new ObjectOptionDisplayer();

	/**
	 * Bean whose getters the property displayers read by name.
	 */
	public static class Item {
		private final String code;
		private final String name;

		public Item(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}

	@Test
	public void aListIsPickedByLetterInEitherCaseAndQGoesBack() throws Exception {
		// 'z' is no label, because only a to c name the three options, so it rings the bell once;
		// 'B' then picks the second option, showing that letters match in either case.
		FakeTerminal terminal = new FakeTerminal("zB");
		List list = new List(terminal.io, "list", Arrays.asList("x", "y", "z"), displayer);
		list.run();
		assertTrue(terminal.written.toString().contains("a) x\r\nb) y\r\nc) z"));
		// The options go out as one text with \r\n breaks and no cursor move down.
		verify(terminal.io, never()).moveDown(anyInt());
		assertEquals("y", list.getSelectedOption());
		assertFalse(list.isBack());
		verify(terminal.io).bell();

		list = new List(new FakeTerminal("q").io, "list", Arrays.asList("x"), displayer);
		list.run();
		assertTrue(list.isBack());
	}

	@Test
	public void aPageableListTurnsItsPagesOfEight() throws Exception {
		java.util.List<String> options = new ArrayList<String>();
		for (int i = 1; i <= 10; i++)
			options.add("o" + i);
		// 'i' is the ninth label, after o1 to o8 on a to h, and turns to page two; there o9 and
		// o10 are a and b and 'c' goes back; 'i' turns forward again and 'b' picks o10.
		FakeTerminal terminal = new FakeTerminal("icib");
		PageableList list = new PageableList(terminal.io, "list", options, displayer);
		list.run();
		String written = terminal.written.toString();
		assertTrue(written.contains("h) o8\r\ni) 下一页"));
		assertTrue(written.contains("a) o9\r\nb) o10\r\nc) 上一页"));
		// o1 written again after the previous-page label proves that page one was redrawn.
		assertTrue(written.indexOf("a) o1\r\n", written.indexOf("上一页")) > 0);
		assertEquals("o10", list.getSelectedOption());
	}

	@Test
	public void aSelectMovesWithTheArrowsAndRingsForOtherKeys() throws Exception {
		// Two DOWN presses over two options leave banana selected, 'x' rings, and Enter chooses;
		// atLeastOnce allows more than one bell.
		FakeTerminal terminal = new FakeTerminal(BasicTerminalIO.DOWN, BasicTerminalIO.DOWN, 'x', '\n');
		Select select = new Select(terminal.io, "select", Arrays.asList("apple", "banana"), displayer);
		select.run();
		assertEquals("banana", select.getSelectedOption());
		verify(terminal.io, atLeastOnce()).bell();
	}

	private ConfirmField confirm(String keys) throws Exception {
		ConfirmField field = new ConfirmField(new FakeTerminal(keys).io, "confirm", 1);
		field.run();
		return field;
	}

	@Test
	public void aConfirmFieldTellsYesNoQuitAndEnter() throws Exception {
		ConfirmField yes = confirm("y\n");
		assertTrue(yes.isConfirm() && !yes.isNotConfirm() && !yes.isEnter());
		ConfirmField no = confirm("N\n");
		assertTrue(no.isNotConfirm() && !no.isConfirm());
		ConfirmField quit = confirm("q\n");
		assertTrue(quit.isBack() && quit.isValidInput());
		ConfirmField enter = confirm("\n");
		// A bare Enter sets isConfirm and isNotConfirm together, so a caller that tests isConfirm
		// alone takes Enter as yes.
		assertTrue(enter.isEnter() && enter.isConfirm() && enter.isNotConfirm());
		// 'q' counts as valid input, but 'x' does not.
		assertFalse(confirm("x\n").isValidInput());
	}

	private String aligned(Alignment alignment, String text) throws Exception {
		FakeTerminal terminal = new FakeTerminal();
		AlignedLabel label = new AlignedLabel(terminal.io, "label", text);
		// Width 6: "abc" leaves 3 spaces, all on the left by default, all on the right for LEFT,
		// and 1 left and 2 right for CENTER; "abcdefgh" is cut to its first six characters.
		label.setDimension(new Dimension(6, 1));
		if (alignment != null)
			label.setAlignment(alignment);
		label.run();
		return terminal.written.toString();
	}

	@Test
	public void labelsAlignAndCutTheirTextAndALineIsDashes() throws Exception {
		assertEquals("   abc", aligned(null, "abc"));
		assertEquals("abc   ", aligned(Alignment.LEFT, "abc"));
		assertEquals(" abc  ", aligned(Alignment.CENTER, "abc"));
		assertEquals("abcdef", aligned(Alignment.LEFT, "abcdefgh"));
		FakeTerminal terminal = new FakeTerminal();
		new Line(terminal.io, "line", 3).run();
		assertEquals("---", terminal.written.toString());
	}

	@Test
	public void aPasswordIsNotEchoed() throws Exception {
		FakeTerminal terminal = new FakeTerminal("secret\n");
		Password password = new Password(terminal.io, "password", 10);
		password.run();
		assertEquals("secret", password.getValue());
		// The secret's first letter never appears in the output, so the typed characters are not
		// echoed.
		assertFalse(terminal.written.toString().contains("s"));
	}

	@Test
	public void optionDisplayersShowTheOptionOrItsProperties() {
		Item item = new Item("x", "");
		assertEquals("x", new PropertyOptionDisplayer("code").getDisplay(item));
		// Values are joined by "|", and a null name shows as "-".
		assertEquals("x|-|-", new PropertyOptionDisplayerEx(new String[] { "code", "name", "name" }).getDisplay(new Item("x", null)));
		// An empty name also shows as "-".
		assertEquals("x|-", new PropertyOptionDisplayerEx(new String[] { "code", "name" }).getDisplay(item));
		assertEquals("7", displayer.getDisplay(7));
	}
}

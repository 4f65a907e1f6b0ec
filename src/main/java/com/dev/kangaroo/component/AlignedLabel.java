/*
 * A Label that pads or trims its text to the width of its dimension and places it left, center or
 * right, right by default. draw writes the result at the cursor, or, when a position is set, jumps
 * there, writes and restores the cursor. Width is measured with getVisibleLength, which discounts
 * color markers so colored text lines up with plain text.
 */
package com.dev.kangaroo.component;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.terminal.ColorHelper;
import net.wimpi.telnetd.io.toolkit.Dimension;

import org.apache.commons.lang.StringUtils;

/**
 * 对齐标签
 */
public class AlignedLabel extends Label {

    private Alignment alignment = Alignment.RIGHT;

    public AlignedLabel(BasicTerminalIO basicTerminalIO, String name, String text) {
        super(basicTerminalIO, name, text);
    }

    public AlignedLabel(BasicTerminalIO basicTerminalIO, String name) {
        super(basicTerminalIO, name);
    }

    public void draw() throws IOException {
        // Without a position the text goes wherever the cursor already is.
        if (m_Position == null) {
            m_IO.write(getDrawContent());
        } else {
            m_IO.storeCursor();
            m_IO.setCursor(m_Position.getRow(), m_Position.getColumn());
            m_IO.write(getDrawContent());
            m_IO.restoreCursor();
            m_IO.flush();
        }
    }

    protected String getDrawContent() {
        return getAlignedText(getDimension().getWidth(), getText());
    }

    private String getAlignedText(int width, String text) {
        String actualText = text;
        // Longer text is cut to its first width characters, counting chars rather than visible
        // length.
        if (getVisibleLength(text) > width) {
            actualText = StringUtils.substring(text, 0, width);
        }

        int textwidth = (int) getVisibleLength(actualText);
        StringBuffer bar = new StringBuffer(width + textwidth);
        switch (alignment) {
            case LEFT:
                bar.append(actualText);
                appendSpaceString(bar, width - textwidth);
                break;
            case CENTER:
                // Odd leftover space goes to the right: width 10 with text length 3 gives 3 spaces
                // left and 4 right.
                int left = (width - textwidth != 0) ? (width - textwidth) / 2 : 0;
                int right = width - textwidth - left;
                appendSpaceString(bar, left);
                bar.append(actualText);
                appendSpaceString(bar, right);
                break;
            case RIGHT:
                appendSpaceString(bar, width - textwidth);
                bar.append(actualText);
                break;
        }
        return bar.toString();
    }

    private void appendSpaceString(StringBuffer sbuf, int length) {
        for (int i = 0; i < length; i++) {
            sbuf.append(" ");
        }
    }

    public long getVisibleLength(String str) {
        int counter = 0;
        int parsecursor = 0;
        int foundcursor = 0;
        boolean done = false;
        while (!done) {
            foundcursor = str.indexOf(ColorHelper.MARKER_CODE, parsecursor);
            if (foundcursor != -1) {
                counter++;
                parsecursor = foundcursor + 1;
            } else {
                done = true;
            }
        }
        // Each marker found takes two off the byte length, so a 7-byte string holding one marker
        // measures 5.
        return (str.getBytes().length - counter * 2);
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setDimension(Dimension dimension) {
        super.setDimension(dimension);
    }
}

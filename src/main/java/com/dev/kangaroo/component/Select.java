/*
 * A one-line selection that shows only the current option and changes it with the arrow keys; any
 * other key just rings the bell.
 */
package com.dev.kangaroo.component;

import java.io.IOException;
import java.util.Collection;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class Select extends AbstractSelection {

    public Select(BasicTerminalIO basicTerminalIO, String name, Collection options, OptionDisplayer optionDisplayer) {
        super(basicTerminalIO, name, options, optionDisplayer);
    }

    protected int run(int in) throws IOException {
        m_IO.bell();
        return in;
    }

    protected void drawSelected() throws IOException {
        String selectedDisplay = optionDisplayer.getDisplay(getOption(getSelected()));
        String lastSelectedDisplay = optionDisplayer.getDisplay(getOption(getLastSelected()));
        // Shorter new text is padded with spaces to the old length so no old characters remain:
        // old medium (6) and new low (3) give low followed by three spaces.
        int diff = lastSelectedDisplay.length() - selectedDisplay.length();
        if (diff > 0) {
            StringBuffer sbuf = new StringBuffer();
            sbuf.append(selectedDisplay);
            for (int i = 0; i < diff; i++) {
                sbuf.append(" ");
            }
            selectedDisplay = sbuf.toString();
        }
        draw(selectedDisplay);
    }

    public void draw() throws IOException {
        draw(optionDisplayer.getDisplay(getOption(getSelected())));
    }

    private void draw(String text) throws IOException {
        if (m_Position != null) {
            m_IO.setCursor(m_Position.getRow(), m_Position.getColumn());
        }
        m_IO.write(text);
        // The cursor returns to the start of the text after writing.
        m_IO.moveLeft(text.length());
    }

}

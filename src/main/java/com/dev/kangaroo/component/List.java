/*
 * A selection shown as lettered rows starting at a), where typing a letter picks that row. Keys
 * other than arrows, Tab and Enter reach run(int): the back key, q by default and accepted in
 * either case, ends with isBack set; a letter in range selects and, in one-key mode, ends at once;
 * anything else rings the bell.
 */
package com.dev.kangaroo.component;

import java.io.IOException;
import java.util.Collection;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class List extends AbstractSelection {
    private static final int A       = 'a';
    private boolean         oneKey  = true;
    private int             backKey = 'q';
    private boolean         isBack;

    public List(BasicTerminalIO basicTerminalIO, String name, Collection options, OptionDisplayer optionDisplayer) {
        super(basicTerminalIO, name, options, optionDisplayer);
    }

    protected int run(int in) throws IOException {
        int input = in - A;
        if (input < 0) {
            // Adding 32 maps an upper-case letter to its index: 'C' is 67, 67 - 97 = -30, plus 32
            // gives 2, the third row.
            input += 32;
        }
        if (in == backKey || in == backKey - 32) {
            isBack = true;
            return -1;
        } else if (input >= 0 && input < options.size()) {
            setSelected(input);
            if (oneKey) {
                return -1;
            }
        } else {
            m_IO.bell();
        }
        return in;
    }

    protected void drawSelected() throws IOException {
        if (m_Position != null) {
            m_IO.setCursor(m_Position.getRow(), m_Position.getColumn());
            // The selection is shown by moving the cursor down from the list's top to the selected
            // row.
            m_IO.moveDown(getSelected());
        }
    }

    public void draw() throws IOException {
        for (int i = 0; i < options.size(); i++) {
            Object object = options.get(i);
            draw(optionDisplayer.getDisplay(object), i);
        }
        drawSelected();
    }

   private void draw(String text, int index) throws IOException {
        if (m_Position != null) {
            m_IO.setCursor(m_Position.getRow(), m_Position.getColumn());
            m_IO.moveDown(index);
        }
        m_IO.write((char) (A + index));
        m_IO.write(") ");
        m_IO.write(text);
        m_IO.write("\r\n");
   }

    public void setOneKey(boolean oneKey) {
        this.oneKey = oneKey;
    }

    public void setBackKey(int backKey) {
        this.backKey = backKey;
    }

    public boolean isBack() {
        return isBack;
    }

}

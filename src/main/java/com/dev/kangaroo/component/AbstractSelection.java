/*
 * Base for terminal widgets that let the user pick one entry from a fixed option list with the
 * keyboard. run draws the widget, then reads keys in a loop: Tab or Enter ends it, Up/Left and
 * Down/Right step through the options with a bell at either end, and any other key goes to the
 * subclass's run(int). Each change of selection records the previous index and calls the
 * subclass's drawSelected to repaint.
 */
package com.dev.kangaroo.component;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.ActiveComponent;

public abstract class AbstractSelection extends ActiveComponent {

    protected java.util.List    options;
    protected OptionDisplayer optionDisplayer;
    /**
     * Index of the current option and of the one before the last change; both start at 0, so the
     * first entry is selected until changed.
     */
    private int               selected;
    private int               lastSelected;

    protected AbstractSelection(BasicTerminalIO basicTerminalIO, String name, Collection options, OptionDisplayer optionDisplayer) {
        super(basicTerminalIO, name);
        this.options = new ArrayList(options);
        this.optionDisplayer = optionDisplayer;
    }


    public void run() throws IOException {
        int in = 0;
        draw();
        m_IO.flush();
        do {
            in = m_IO.read();
            switch (in) {
                // terminal key codes that finish the selection
                case BasicTerminalIO.TABULATOR:
                case BasicTerminalIO.ENTER:
                    in = -1;
                    break;
                // key codes that move to the previous option
                case BasicTerminalIO.UP:
                case BasicTerminalIO.LEFT:
                    if (!selectPrevious()) {
                        m_IO.bell();
                    }
                    break;
                // key codes that move to the next option
                case BasicTerminalIO.DOWN:
                case BasicTerminalIO.RIGHT:
                    if (!selectNext()) {
                        m_IO.bell();
                    }
                    break;
                default:
                    in = run(in);
                    break;
            }
            m_IO.flush();
        } while (in != -1);
    }

   protected abstract int run(int key) throws IOException;

    private boolean selectNext() throws IOException {
        if (selected < options.size() - 1) {
            setSelected(selected + 1);
            return true;
        }
        return false;
    }

    private boolean selectPrevious() throws IOException {
        if (selected > 0) {
            setSelected(selected - 1);
            return true;
        }
        return false;
    }

    protected void setSelected(int index) throws IOException {
        if (index < 0 || index > options.size()) {
            return;
        }
        // lastSelected is saved before selected changes so that drawSelected can compare the new
        // option with the old one.
        lastSelected = selected;
        selected = index;
        drawSelected();
    }

    protected abstract void drawSelected() throws IOException;

    protected Object getOption(int index) {
        return options.get(index);
    }

    public Object getSelectedOption() {
        return getOption(selected);
    }

    public void setSelectedOption(Object option) {
        // Sets the index without redrawing or touching lastSelected, and an option not in the list
        // gives -1.
        this.selected = options.indexOf(option);
    }

    protected int getSelected() {
        return selected;
    }

    protected int getLastSelected() {
        return lastSelected;
    }

}

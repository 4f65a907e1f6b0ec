/*
 * Draws a framed screen and routes errors for logged shells. Each run stores the connection,
 * redraws the title bar (title and rule) and the status bar, then calls internalRun.
 * SocketException and EOFException propagate to the caller. Any other exception is stored in
 * exceptionHolder and the next shell becomes ERROR_SHELL, so run returns normally.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.component.AlignedLabel;
import com.dev.kangaroo.component.Alignment;
import com.dev.kangaroo.component.Label;
import com.dev.kangaroo.component.Line;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Dimension;
import net.wimpi.telnetd.net.Connection;

public abstract class BaseShell extends LoggedShell {

    protected AlignedLabel forStatus;
    protected AlignedLabel forTitle;
    protected Label forLine;
	protected Connection connection;

	protected void preRun(Connection connection) throws IOException {
		refreshScreen(getTerminalIO(connection));
	}

	protected void wholeRun(Connection connection) throws IOException {
		try {
			this.connection = connection;
			preRun(connection);
			internalRun(connection);
		} catch (SocketException e) {
		    throw e;
		} catch (EOFException e) {
            throw e;
        } catch (Exception e) {
			// The failure is kept in exceptionHolder and the hand-off goes to ERROR_SHELL instead
			// of out through run.
			exceptionHolder.set(e);
			setNextShell(connection, ERROR_SHELL);
		}
	}

	protected abstract void internalRun(Connection connection) throws IOException;

	protected void refreshScreen(BasicTerminalIO terminalIO) throws IOException {
	    clearScreen(terminalIO);
        drawTitleBar(terminalIO);
        drawStatusBar(terminalIO);
	}

	private void drawTitleBar(BasicTerminalIO terminalIO) throws IOException {
        drawTitle(terminalIO);
        drawLine(terminalIO);
    }
	
	private void drawTitle(BasicTerminalIO terminalIO) throws IOException {
	    forTitle = new AlignedLabel(terminalIO, "forTitle", getText("title"));
        // center is half the usable width. With 80 columns and halfScreen, that is 40 / 2 = 20, so
        // the title box is 15 columns wide starting at column 5.
        int center = getColumns(terminalIO) / 2;
        forTitle.setLocation(5, 4);
        forTitle.setAlignment(Alignment.CENTER);
        forTitle.setDimension(new Dimension(center - 5, 1)); 
        forTitle.run();
    }
	
	private void drawLine(BasicTerminalIO terminalIO) throws IOException {
	    // The rule ignores halfScreen and uses the full terminal width, leaving a 5-column margin
	    // on each side.
	    int length = terminalIO.getColumns()-10;
	    forLine = new Line(terminalIO,"forLine", length);
	    forLine.setLocation(5,5);
        forLine.run();
    }

    private void drawStatusBar(BasicTerminalIO terminalIO) throws IOException {
        drawStatus(terminalIO, getText("status"));
        // In half-screen mode only the status is drawn; full screen also shows the user name on
        // the bottom row.
        if(!halfScreen)
            drawUser(terminalIO);
    }
    
    private void drawStatus(BasicTerminalIO terminalIO, String message) throws IOException {
	    
        forStatus = new AlignedLabel(terminalIO, "forStatus", message);
        forStatus.setAlignment(Alignment.LEFT);
        // Half screen puts the status on row 2; otherwise it goes on the last row given by
        // getRows.
        forStatus.setLocation(1, halfScreen ? 2 : getRows(terminalIO));
        forStatus.setDimension(new Dimension(40, 1));
        forStatus.run();
    }

    private void drawUser(BasicTerminalIO terminalIO) throws IOException {
        AlignedLabel forUser = new AlignedLabel(terminalIO, "forUser", getText("user") + getUser().getName());
        // The block starts 24 columns from the right edge and is 20 wide, for example column 56 on
        // an 80-column full-width terminal.
        forUser.setLocation(getColumns(terminalIO) - 24, getRows(terminalIO));
        forUser.setDimension(new Dimension(20, 1));
        forUser.run();
    }
    
    protected void setMessage(BasicTerminalIO terminalIO, String message) throws IOException{
        // Overwrites the status line with the message and rings the terminal bell.
        drawStatus(terminalIO, message);
        terminalIO.bell();
    }
}

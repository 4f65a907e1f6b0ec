/*
 * Shows the throwable stored for the current thread in the ExceptionHolder as an error screen: the
 * error logo, a centred message and a wait prompt, then blocks until one read from the terminal.
 * The message comes from ExceptionHandler for the shell's locale. If a resource key is missing,
 * the throwable's localized message is used instead. If the message is still null, the error is
 * logged at error level and a generic localized text is shown; otherwise it is logged at warn
 * level.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.component.AlignedLabel;
import com.dev.kangaroo.component.Alignment;
import com.dev.kangaroo.component.Label;
import com.dev.kangaroo.util.ExceptionHandler;

import java.io.IOException;
import java.util.MissingResourceException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Dimension;
import net.wimpi.telnetd.net.Connection;

public class ErrorShell extends BaseShell {

	private final ExceptionHolder exceptionHolder;

	private final ExceptionHandler exceptionHandler;

	/**
	 * Starts as Logo.ERROR, read when each instance is created; setErrorLogo replaces it, and the
	 * new value takes effect the next time the screen is drawn.
	 */
	private String errorLogo = Logo.ERROR;

	public ErrorShell(ExceptionHolder exceptionHolder,
			ExceptionHandler exceptionHandler) {
		this.exceptionHolder = exceptionHolder;
		this.exceptionHandler = exceptionHandler;
	}

	@Override
	protected void internalRun(Connection conn) throws IOException {
		final BasicTerminalIO io = getTerminalIO(conn);
		final Throwable error = this.exceptionHolder.get();
		String errorMessage = null;
		try {
			errorMessage = this.exceptionHandler.getExceptionMessage(error,
					getLocale());
		} catch (final MissingResourceException e) {
			errorMessage = error.getLocalizedMessage();
		} catch (final Exception e) {
		}
		if (errorMessage == null) {
			if (logger.isErrorEnabled()) {
				logger.error("unexpect exception", error);
			}
			errorMessage = getText("exception");
		} else {
			if (logger.isWarnEnabled()) {
				logger.warn("some exception", error);
			}
		}

		final Label forLogo = new Label(io, "forLogo", this.errorLogo);
		forLogo.setLocation(1, 8);
		forLogo.run();

		final AlignedLabel forMessage = new AlignedLabel(io, "forMessage",
				errorMessage);
		forMessage.setLocation(34, 12);
		forMessage.setDimension(new Dimension(32, 1));
		forMessage.setAlignment(Alignment.CENTER);
		forMessage.run();
		final AlignedLabel forWait = new AlignedLabel(io, "forWait",
				getText("waitMessage"));
		forWait.setLocation(36, 13);
		forWait.setDimension(new Dimension(24, 1));
		forWait.setAlignment(Alignment.CENTER);
		forWait.run();
		// Blocks until the user presses a key, so internalRun returns only after the error has
		// been acknowledged.
		io.read();
	}

	public void setErrorLogo(String errorLogo) {
		this.errorLogo = errorLogo;
	}

}

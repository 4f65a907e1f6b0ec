/*
 * Form-style shell driven by exceptions: internalRun calls mainProcess in a loop, a
 * ContinueException redraws the screen and reruns it, and a BreakException ends the shell. Entered
 * values live in context, so on a rerun a field that already has a value is only printed and not
 * asked again. Removing a key (refresh and setStatusMessage remove lastKey) makes that field
 * prompt again. Fields are stacked downward from startCol, with labels labelWidth wide and row
 * advancing after each field. Typing XX or QQ saves context under shellId and forwards to the main
 * or entrance shell; invoke calls Spring beans by method name through reflection.
 */
package com.dev.kangaroo.shell;

import com.dev.energy.server.exception.BusinessException;
import com.dev.energy.server.exception.EnergyServerRuntimeException;
import com.dev.energy.server.exception.MessageException;
import com.dev.energy.server.exception.OriginalBusinessException;
import com.dev.energy.server.util.PropertyUtils;
import com.dev.kangaroo.component.AlignedLabel;
import com.dev.kangaroo.component.OptionDisplayer;
import com.dev.kangaroo.component.Select;
import com.dev.kangaroo.component.TextField;
import com.dev.kangaroo.context.ContextHolder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.wimpi.telnetd.io.toolkit.Dimension;
import net.wimpi.telnetd.io.toolkit.InputValidator;
import net.wimpi.telnetd.net.Connection;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.dao.DataAccessException;

public abstract class Energy4BaseShell extends BaseShell implements ApplicationContextAware {
	/**
	 * Cache of Spring beans fetched through getBean; it is reset on each preRun.
	 */
	private ConcurrentMap<String, Object> beans = new ConcurrentHashMap<String, Object>();
	/**
	 * Context saved by the parent shell under its id, or an empty map if there is none.
	 */
	private Map<String, Object> parentContext = new HashMap<String, Object>();
	protected Map<String, Object> context = new HashMap<String, Object>();
	private ApplicationContext applicationContext;
	/**
	 * Names of fields that are neither drawn nor prompted; their stored value, if any, is still
	 * returned.
	 */
	private Set<String> hideSet = new HashSet<String>();
	/**
	 * Name of the last field answered; refresh and setStatusMessage remove it so that field is
	 * asked again.
	 */
	private String lastKey;
	private int labelWidth = 10;
	/**
	 * Next screen row for a field; the title and rule use rows 4 and 5, so forms start at row 6.
	 */
	private int row = 6;
	private int startCol = 5;

	protected Energy4BaseShell() {
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	protected void preRun(Connection connection) throws IOException {
		refreshScreen(getTerminalIO(connection));
		// Fresh maps on each run, so values from an earlier visit to this shell are dropped; only
		// the parent's saved context is read.
		context = new HashMap<String, Object>();
		parentContext = ContextHolder.peek(parentShell);
		beans = new ConcurrentHashMap<String, Object>();
		if(parentContext == null)
			parentContext = new HashMap<String, Object>();
		hideSet = new HashSet<String>();
		init();
	}

	protected void init() {
		labelWidth = 10;
		row = 6;
		startCol = 5;
	}

	protected void internalRun(Connection connection) throws IOException {
		String message = getShellMessage();
		if (message != null)
			setMessage(getTerminalIO(connection), message);

		while (true) {
			try {
				// Layout is reset before each pass so the fields are drawn again from row 6.
				init();
				mainProcess(connection);
			} catch (BreakException e) {
				// A non-empty message is handed to setShellMessage, and the subclass decides where
				// to keep it.
				if (!StringUtils.isEmpty(e.getMessage()))
					setShellMessage(e.getMessage());
				return;
			} catch (ContinueException e) {
				// The screen is cleared and redrawn before the next pass; the message then
				// replaces the default status text.
				refreshScreen(getTerminalIO(connection));
				if (!StringUtils.isEmpty(e.getMessage()))
					setMessage(getTerminalIO(connection), e.getMessage());
			}
		}
	}

	protected void setStatusMessage(String message) throws ContinueException {
		// Removing lastKey makes the last answered field prompt again on the next pass, and the
		// message appears in the status line.
		remove(lastKey);
		throw new ContinueException(message);
	}

	private void forwardShell(String value) throws BreakException {
		// Both checks run on every value: XX or xx goes to the main shell, QQ or qq to the
		// entrance shell, and anything else returns normally. A match throws, so at most one
		// forward happens.
		forwardMainShell(value);
		forwardEntranceShell(value);
	}

	private void forwardMainShell(String value) throws BreakException {
		if (value.equalsIgnoreCase("XX"))
			forward(ShellFactory.getMainShell());
	}

	private void forwardEntranceShell(String value) throws BreakException {
		if (value.equalsIgnoreCase("QQ"))
			forward(ShellFactory.getEntranceShell());
	}

	protected void forward(String nextShell) throws BreakException {
		// Context is saved under this shellId first, so a next shell whose parentShell equals this
		// id reads it as its parentContext.
		ContextHolder.set(shellId, context);
		setNextShell(connection, nextShell);
		throw new BreakException();
	}

	protected void refresh() throws ContinueException {
		remove(lastKey);
		throw new ContinueException();
	}

	protected void hide(String name) throws ContinueException {
		// An already hidden name returns without a redraw, so calling hide again on later passes
		// does not loop.
		if (hideSet.contains(name))
			return;
		hideSet.add(name);
		throw new ContinueException();
	}

	protected void show(String name) throws ContinueException {
		// A name that is already visible returns without a redraw, for the same reason as in hide.
		if (!hideSet.contains(name))
			return;
		hideSet.remove(name);
		throw new ContinueException();
	}

	protected void showAll() throws ContinueException {
		hideSet.clear();
		throw new ContinueException();
	}

	protected Object getParentValue(String key) {
		if (parentContext == null)
			return null;
		return parentContext.get(key);
	}

	protected void put(String key, Object value) {
		context.put(key, value);
	}

	protected Object get(String key) {
		return context.get(key);
	}

	protected Object remove(String key) {
		return context.remove(key);
	}

	protected Object getBean(String beanId) {
		// Because containsKey is followed by putIfAbsent, concurrent callers may both look up the
		// bean, but only the first stored instance is returned.
		if (!beans.containsKey(beanId))
			beans.putIfAbsent(beanId, applicationContext.getBean(beanId));
		return beans.get(beanId);
	}

	@SuppressWarnings("unchecked")
	protected <T> T invoke(String beanId, String methodName, Object... objects) throws BusinessException, Exception {
		try {
			Object bean = getBean(beanId);
			Method method = getExactlyMethod(bean, methodName, objects);
			return (T) method.invoke(bean, objects);
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			processException(e);
		}
		return null;
	}

	/**
	 * Always throws: it recurses through InvocationTargetException causes and rethrows the cause,
	 * or e itself when it has none.
	 */
	private void processException(Exception e) throws Exception {
		// For example, when method.invoke throws an InvocationTargetException wrapping an
		// IllegalStateException, the cause is a RuntimeException and is rethrown unwrapped.
		Throwable cause = e.getCause();
		if (cause == null)
			throw e;
		else if (cause instanceof InvocationTargetException)
			this.processException((Exception) cause);
		else if (cause instanceof BusinessException)
			throw (BusinessException) cause;
		else if (cause instanceof OriginalBusinessException)
			throw (OriginalBusinessException) cause;
		else if (cause instanceof DataAccessException)
			throw (DataAccessException) cause;
		else if (cause instanceof MessageException)
			throw (MessageException) cause;
		else if (cause instanceof RuntimeException)
			throw (RuntimeException) cause;
		else if (cause instanceof Error)
			throw (Error) cause;
		else
			throw (Exception) cause;
	}

	private Method getExactlyMethod(Object manager, String methodName, Object... args) throws NoSuchMethodException {
		// Arguments must not be null, because their runtime classes build the signature to match.
		Class<?>[] argTypes = new Class<?>[args.length];
		for (int i = 0; i < argTypes.length; i++)
			argTypes[i] = args[i].getClass();
		// First pass covers public methods, inherited ones included, whose parameters match each
		// argument by PropertyUtils.isTypeMatched; the first match in getMethods order wins.
		for (Method method : manager.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == argTypes.length) {
				boolean isMethodExactly = true;
				for (int i = 0; i < argTypes.length; i++) {
					if (!PropertyUtils.isTypeMatched(method.getParameterTypes()[i], argTypes[i])) {
						isMethodExactly = false;
						break;
					}
				}
				if (isMethodExactly)
					return method;
			}
		}

		// Second pass covers any method declared on the class itself, which is made accessible so
		// non-public ones can be invoked.
		for (Method method : manager.getClass().getDeclaredMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == argTypes.length) {
				boolean isMethodExactly = true;
				for (int i = 0; i < argTypes.length; i++) {
					if (!PropertyUtils.isTypeMatched(method.getParameterTypes()[i], argTypes[i])) {
						isMethodExactly = false;
						break;
					}
				}
				if (isMethodExactly) {
					method.setAccessible(true);
					return method;
				}
			}
		}
		// The last resort is the commons-beanutils compatible-method lookup; if that also fails, a
		// runtime exception names the method and the argument types.
		Method method = MethodUtils.getAccessibleMethod(manager.getClass(), methodName, argTypes);
		if (method != null)
			return method;
		throw new EnergyServerRuntimeException("Can not find method [" + methodName + "] in manager [" + manager + "] with parameter types=" + Arrays.toString(argTypes));
	}

	protected Object retrieve(String name, String methodName) throws Exception {
		// A cached value, even null, is returned without calling the method again.
		if (context.containsKey(name))
			return context.get(name);
		// methodName must name a no-argument method on this shell.
		Method method = getExactlyMethod(this, methodName);
		Object value = method.invoke(this);
		put(name, value);
		return value;
	}

	protected String getTextField(String name) throws IOException, BreakException {
		// A hidden field returns its stored value as text, or an empty string, without drawing
		// anything.
		if (hideSet.contains(name))
			return get(name) == null ? "" : get(name).toString();
		// A field answered on an earlier pass has its label and value reprinted on its row and is
		// returned, so the form rebuilds without prompting again.
		if (context.containsKey(name)) {
			output(name, get(name) == null ? "" : get(name).toString());
			return get(name) == null ? "" : get(name).toString();
		}

		AlignedLabel label = new AlignedLabel(getTerminalIO(connection), name + "Label", getText(name) + ": ");
		label.setLocation(startCol, row);
		label.setDimension(new Dimension(labelWidth, 1));
		label.run();

		TextField text = new TextField(getTerminalIO(connection), name, 20);
		// row advances only when a field is drawn, so hidden fields take no row.
		text.setLocation(startCol + labelWidth, row++);
		text.run();

		String value = text.getValue();
		// The check runs before storing, so XX or QQ is never kept in context.
		forwardShell(value);
		put(name, value);
		lastKey = name;

		return value;
	}

	protected int getIntegerField(String name) throws IOException, BreakException {
		// A hidden field or a null value counts as 0.
		if (hideSet.contains(name))
			return get(name) == null ? 0 : Integer.valueOf(get(name).toString());
		if (context.containsKey(name)) {
			output(name, get(name) == null ? "" : get(name).toString());
			return get(name) == null ? 0 : Integer.valueOf(get(name).toString());
		}

		AlignedLabel label = new AlignedLabel(getTerminalIO(connection), name + "Label", getText(name) + ": ");
		label.setLocation(startCol, row);
		label.setDimension(new Dimension(labelWidth, 1));
		label.run();

		TextField text = new TextField(getTerminalIO(connection), name, 20);
		text.registerInputValidator(new InputValidator() {
			public boolean validate(String str) {
				if (str.equalsIgnoreCase("QQ") || str.equalsIgnoreCase("XX"))
					return true;
				// Accepts a non-negative whole number within int range, or QQ or XX. For example,
				// 12 passes, while -3, 1.5 and an empty string fail; a number too large for int
				// becomes -1 in toInt and also fails.
				return NumberUtils.isDigits(str) && NumberUtils.toInt(str, -1) >= 0;
			}
		});
		text.setLocation(startCol + labelWidth, row++);
		text.run();
		forwardShell(text.getValue());

		// Parsing cannot fail here: the validator allowed only in-range digits, and forwardShell
		// has already thrown on QQ or XX.
		Integer value = Integer.valueOf(text.getValue());
		put(name, value);
		lastKey = name;

		return value;
	}

	public void output(String name, Object text) throws IOException {
		// A hidden name draws nothing and takes no row.
		if (hideSet.contains(name))
			return;

		AlignedLabel label = new AlignedLabel(getTerminalIO(connection), name + "Label", getText(name) + ": ");
		label.setLocation(startCol, row);
		label.setDimension(new Dimension(labelWidth, 1));
		label.run();

		AlignedLabel textLabel = new AlignedLabel(getTerminalIO(connection), name, text == null ? "" : text.toString());
		textLabel.setLocation(startCol + labelWidth, row++);
		textLabel.run();
	}

	protected void output(Object text) throws IOException {
		// Unnamed line of text; its component id is built from the row, for example Label7, and
		// row then advances.
		AlignedLabel label = new AlignedLabel(getTerminalIO(connection), "Label" + row, text == null ? "" : text.toString());
		label.setLocation(startCol, row++);
		label.run();
	}

	protected Object getListField(String name, Collection options, OptionDisplayer optionDisplayer) throws IOException {
		if (hideSet.contains(name))
			return get(name) == null ? "" : get(name);
		if (context.containsKey(name)) {
			// The stored option is printed as optionDisplayer.getDisplay renders it.
			output(name, get(name) == null ? "" : optionDisplayer.getDisplay(get(name)));
			return get(name) == null ? "" : get(name);
		}

		AlignedLabel label = new AlignedLabel(getTerminalIO(connection), name + "Label", getText(name) + ": ");
		label.setLocation(startCol, row);
		label.setDimension(new Dimension(labelWidth, 1));
		label.run();

		Select list = new Select(getTerminalIO(connection), name, options, optionDisplayer);
		list.setLocation(startCol + labelWidth, row++);
		list.run();
		// There is no XX or QQ check here; whichever option is selected is stored.
		Object value = list.getSelectedOption();
		put(name, value);

		lastKey = name;

		return value;
	}

	protected abstract void setShellMessage(String message);

	protected abstract String getShellMessage();

	/**
	 * Builds one pass of the form. It must throw BreakException to leave the loop in internalRun;
	 * if it returns normally, it is called again without a redraw.
	 */
	protected abstract void mainProcess(Connection connection) throws BreakException, ContinueException, IOException;

	public int getLabelWidth() {
		return labelWidth;
	}

	protected void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public int getRow() {
		return row;
	}

	protected void setRow(int row) {
		this.row = row;
	}

	public int getStartCol() {
		return startCol;
	}

	protected void setStartCol(int startCol) {
		this.startCol = startCol;
	}

	protected Map<String, Object> getParentContext() {
		return parentContext;
	}
	
	protected Map<String, Object> getContext() {
		return context;
	}
}

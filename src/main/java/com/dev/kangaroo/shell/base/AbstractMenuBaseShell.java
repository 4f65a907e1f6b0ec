/*
 * Shell base that holds an injected menu repository and finds top-level menu components in it by
 * exact, case-sensitive name.
 */
package com.dev.kangaroo.shell.base;

import com.dev.kangaroo.menu.MenuComponent;
import com.dev.kangaroo.menu.MenuRepository;
import com.dev.kangaroo.shell.ProcessWithExceptionShell;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractMenuBaseShell extends ProcessWithExceptionShell {
	private MenuRepository menuRepository;

	public MenuRepository getMenuRepository() {
		return menuRepository;
	}

	public void setMenuRepository(MenuRepository menuRepository) {
		this.menuRepository = menuRepository;
	}

	/**
	 * The repository must be set before this is called; with none set this throws
	 * NullPointerException.
	 */
	protected List<MenuComponent> getAllMenuComponentByCurrentModel() {
		return menuRepository.getAllMenu();
	}

	/**
	 * Linear scan that returns the first component whose name matches, or null when none does.
	 */
	protected MenuComponent getMainMenuByName(String name) {
		for (MenuComponent mc : getAllMenuComponentByCurrentModel()) {
			if (mc.getName().equals(name)) {
				return mc;
			}
		}
		return null;
	}
}

/*
 * Menu shell built from a MenuLoader: each run loads the menu tree, and each pass lists the
 * allowed entries numbered from 1 and reads a choice. A leaf forwards to its location; a branch
 * replaces the current list with its children and redraws.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.menu.MenuComponent;
import com.dev.kangaroo.menu.MenuLoader;
import com.dev.kangaroo.menu.MenuRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.wimpi.telnetd.net.Connection;

public class Energy4MenuShell extends Energy4BaseShell {
	protected MenuLoader menuLoader;
	protected MenuRepository menuRepository;
	protected List<MenuComponent> menus;

	public Energy4MenuShell(MenuLoader menuLoader) {
		this.menuLoader = menuLoader;
	}
	
	@Override
	protected void setShellMessage(String message) {
		
	}

	@Override
	protected String getShellMessage() {
		return null;
	}

	@Override
	protected void preRun(Connection connection) throws IOException {
		super.preRun(connection);
		menuRepository = menuLoader.load();
		menus = menuRepository.getMenu();
	}
	
	@Override
	protected void mainProcess(Connection connection) throws BreakException, ContinueException, IOException {
		// the numbers shown to the user index into the allowed menus only
		List<MenuComponent> allowedMenus = new ArrayList<MenuComponent>();
		int i = 1;
		for (MenuComponent menu : menus)
			if (menu.isAllow()) {
				allowedMenus.add(menu);
				output(i++ + ") " + menu.getTitle());
			}
		
		int index = getIntegerField("choose");
		
		// For example, with 3 allowed entries, 0 or 4 is rejected. setStatusMessage throws and
		// clears the stored choice, so the lookup below never sees a bad index.
		if (index <= 0 || index > allowedMenus.size())
			setStatusMessage("输入的数字超出菜单选择范围!");
		
		MenuComponent menu = allowedMenus.get(index - 1);
		if (menu.isLeaf())
			forward(menu.getLocation());
		else {
			// refresh removes the stored choice, so the children's list prompts for a fresh
			// number.
			menus = menu.getChildren();
			refresh();
		}
	}
}

/*
 * Serves as the root of all loaded menus and also indexes top-level menus by reference model, then
 * by name. Every lookup picks the map for the current user's reference model from UserHolder, so
 * results differ per user. An unknown model yields null or an empty list.
 */
package com.dev.kangaroo.menu;

import com.dev.energy.server.web.security.UserHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuRepository extends MenuComponent {
	
	private Map<String,Map<String,MenuComponent>> menus = new HashMap<String,Map<String,MenuComponent>>();

	/**
	 * The root reports itself as its own parent instead of null.
	 */
	public MenuComponent getParent() {
		return this;
	}

    public void  addMenu(String ref,MenuComponent menu){
        // Every menu becomes a child of this root whatever its ref, and an unnamed one is renamed
        // here before it is keyed by name below. A later menu with the same name in one ref
        // replaces the earlier one in the map.
        addMenuComponent(menu);
    	if(null == menus.get(ref))
    	{
    		menus.put(ref, new HashMap<String, MenuComponent>());
    	}
    	menus.get(ref).put(menu.getName(), menu);
    }
    
    /**
     * 按当前用户的参考模型和名称查找菜单
     */
    public MenuComponent getMenu(String menuName){
    	Map<String,MenuComponent> menuComponents = menus.get(UserHolder.getReferenceModel());
    	if(null == menuComponents){
    		return null;
    	}
    	return menuComponents.get(menuName);
    }

    /**
     * 当前用户参考模型下的所有顶级菜单，按序号排序
     */
    public List<MenuComponent> getAllMenu(){
        List<MenuComponent> result = new ArrayList<MenuComponent>();
        Map<String,MenuComponent> menuComponents = menus.get(UserHolder.getReferenceModel());
        if(null == menuComponents){
        	return result;
        }
        for(MenuComponent menuComponent:menuComponents.values()){
        	result.add(menuComponent);
        }
        // HashMap values come in no set order, and sorting by index fixes that; menus from
        // different files can still share an index.
        Collections.sort(result);
        return result;
    }
    
    /**
     * Collects the permitted children of every top-level menu for the current model and sorts them
     * by index. Indexes restart under each parent, so the first items of two menus both have index
     * 1 and interleave.
     */
    public List<MenuComponent> getMenu(){
        List<MenuComponent> result = new ArrayList<MenuComponent>();
        Map<String,MenuComponent> menuComponents = menus.get(UserHolder.getReferenceModel());
        if(null == menuComponents){
        	return result;
        }
        for(MenuComponent menuComponent:menuComponents.values()){
        	List<MenuComponent> mcs = menuComponent.getChildren();
        	if (mcs.isEmpty())
        	{
        		continue;
        	}
        	result.addAll(mcs);
        }
        Collections.sort(result);
        return result;
    }
    
}

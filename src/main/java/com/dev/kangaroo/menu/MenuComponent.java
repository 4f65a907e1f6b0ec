/*
 * Forms a menu tree in which each component holds an ordered child list and a back-reference to
 * its parent, kept in step by addMenuComponent and setParent. getChildren filters the children
 * through SecurityHolder. It shows an entry the user may access directly, or a group with no
 * location that exposes at least one accessible child. Equality and hashing add the parent to
 * MenuBase's result, and ordering follows the index.
 */
package com.dev.kangaroo.menu;

import com.dev.kangaroo.security.SecurityHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MenuComponent extends MenuBase implements Serializable {

    protected List<MenuComponent> children = new ArrayList<MenuComponent>();
    protected MenuComponent parent;

    public boolean isLeaf(){
        if(children.size() == 0){
            return true;
        }else{
            return false;
        }
    }

    public void addMenuComponent(MenuComponent menuComponent){
        if(menuComponent.getName()==null || menuComponent.getName().equals("")){
            // An unnamed child gets the parent's name plus its position: under parent "main" with
            // two children already, the third becomes "main2".
            menuComponent.setName(getName()+children.size());
        }
        // setParent checks the filtered getChildren, so it can call back here for a child that is
        // already listed. This raw-list check then skips it, which ends the mutual recursion and
        // prevents duplicates.
        if(!children.contains(menuComponent)){
            children.add(menuComponent);
            menuComponent.setParent(this);
        }
    }

    public List<MenuComponent> getChildren()
    {
        List<MenuComponent> children = new ArrayList<MenuComponent>();

        for (MenuComponent mc : this.children)
        {
            // Admins see every child; other users need the child's name to be held by
            // SecurityHolder.
            if (SecurityHolder.isAdmin() || SecurityHolder.contains(mc.getName()))
            {
                children.add(mc);
            }

            else if (StringUtils.isEmpty(mc.getLocation()) && !mc.isLeaf())
            {
                List<MenuComponent> _children = new ArrayList<MenuComponent>();
                for (MenuComponent _mc : mc.getChildren())
                {
                    if (SecurityHolder.isAdmin() || SecurityHolder.contains(_mc.getName()))
                    {
                        _children.add(mc);
                    }
                }
                if (!_children.isEmpty())
                {
                    children.add(mc);
                }
            }
        }

        return children;
    }

    public MenuComponent getParent() {
        return parent;
    }

    private void setParent(MenuComponent parentMenu){
        if(parentMenu!=null){
            if(!parentMenu.getChildren().contains(this)){
                parentMenu.addMenuComponent(this);
            }
        }
        this.parent = parentMenu;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuComponent)) return false;
        if (!super.equals(o)) return false;

        MenuComponent menuComponent = (MenuComponent) o;

        // Equality also needs equal parents, and that comparison walks up both parent chains to
        // their roots.
        return parent != null ? parent.equals(menuComponent.parent) : menuComponent.parent == null;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (parent != null ? parent.hashCode() : 0);
        return result;
    }

	public boolean isAllow() {
		return true;
	}

    @Override
    public int compareTo(MenuBase o) {
        // Sorts ascending by index: index 2 comes before index 5 because 2 - 5 is negative.
        return this.getIndex() - o.getIndex();
    }
}

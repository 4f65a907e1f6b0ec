package com.dev.kangaroo.menu;

/**
 * Decides per menu component whether it is allowed.
 */
public interface PermissionAdapter {

    public abstract boolean isAllowed(MenuComponent menuComponent);
}

/*
 * Contract for deciding whether a single menu component is allowed, answered as one yes-or-no
 * check per component.
 */
package com.dev.kangaroo.menu;

public interface PermissionAdapter {

    boolean isAllowed(MenuComponent menuComponent);
}

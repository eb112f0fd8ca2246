package com.special.ResideMenu;

/**
 * Notified from MenuAnimationListener when the menu is open and the current menu has been
 * attached.
 */
public interface MenuOpenListener
{

    /**
     * this listener is for open event;
     */
    public abstract void onOpen();

}

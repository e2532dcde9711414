/*
 * Describes one menu entry: its title, a count, a priority, the Screen it leads to, and an enabled
 * flag.
 */
package com.alnotor.addme.model.data;

public class MenuItem {
    /**
     * Lists every destination a MenuItem can point to.
     */
    public enum Screen{
        LOGIN, HOME, FILTER, LIKED_ME, VISITORS, MY_LIKES, FEATURE_ME, TRY_VIP,
        BUY_COINS, SETTINGS, RATE_US
        ;
    }

    private String title;
    private int count;
    private boolean enabled;
    private int priority;
    private Screen screen;

    /**
     * enabled is not among the arguments, so a new item starts disabled until setEnabled(true) is
     * called.
     */
    public MenuItem(String title, int count, int priority, Screen screen) {
        this.title = title;
        this.count = count;
        this.priority = priority;
        this.screen = screen;
    }

    public int getPriority() {
        return priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public Screen getScreen() {
        return screen;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

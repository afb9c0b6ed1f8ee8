package com.garlevel.miniframework;

/**
 * Set on the root container of a layout; receives the events of every control in it.
 */
public interface EventManager {

    void event(Event event);
}

package com.garlevel.miniframework;

/**
 * What a tapped control sends to the root's EventManager: the event id the layout gave the
 * control, and the control itself. A source id only has meaning together with the event id.
 */
public class Event {

    private int eventId;
    private Control source;

    public Event(int eventId, Control source) {
        this.eventId = eventId;
        this.source = source;
    }

    public int getEventId() {
        return eventId;
    }

    public Control getSource() {
        return source;
    }
}

package com.garlevel.adssdk;

import java.util.LinkedList;

/**
 * First-in first-out queue that several threads may use at once.
 */
public class Queue<T> {
    private LinkedList<T> items = new LinkedList<T>();

    public synchronized void enqueue(T item) {
        items.addLast(item);
    }

    /**
     * Returns null when the queue is empty.
     */
    public synchronized T dequeue() {
        return items.isEmpty() ? null : items.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }
}

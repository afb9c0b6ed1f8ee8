package com.garlevel.util;

/**
 * Bookkeeping type of HeapManager, which keeps nothing today.
 */
public class KeyPairGt {
}

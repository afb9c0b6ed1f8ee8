/*
 * Declares MapGame, an empty class with no fields or methods.
 */
package com.garlevel.princethewarrior.weapons;

public class MapGame {
}

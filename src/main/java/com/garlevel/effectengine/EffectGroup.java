package com.garlevel.effectengine;

/**
 * All effects and named rectangles of one effect file, as Util.loadEffect read them.
 */
public class EffectGroup {

	/** Indexed by effect id; ids the file does not name are null. */
	Effect[] effects;
	ERect[] shapes;

	EffectGroup(Effect[] effects, ERect[] shapes) {
		this.effects = effects;
		this.shapes = shapes;
	}

	/**
	 * A new player of effect id, with its own time frame, over-flag and listener.
	 */
	public Effect createEffect(int id) {
		return new Effect(effects[id]);
	}

	/**
	 * The group's own player of effect id; every call returns the same one.
	 */
	public Effect getEffect(int id) {
		return effects[id];
	}
}

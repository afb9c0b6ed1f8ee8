package com.garlevel.effectengine;

/**
 * Hears an Effect's playback: each new time frame, and the end of a play that does not loop.
 */
public interface EffectListener {

	public void effectOver(Effect effect);

	public void effectTimeFrameChanged(int index, Effect effect);
}

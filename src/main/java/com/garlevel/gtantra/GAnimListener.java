package com.garlevel.gtantra;

/**
 * Told by GAnim when its frame advances and when a non-looping animation ends.
 */
public interface GAnimListener {

	void animationOver(GAnim anim);

	void frameChanged(GAnim anim);
}

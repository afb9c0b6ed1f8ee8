package com.garlevel.princethewarrior.adaptor;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Listener Interface to listen Various Events on Engine's behalf
 *
 */
public interface IEngineListener{
	
	/**
	 * It'll be called when engine will load the resources
	 */
	public void load();
	/**
	 * It'll be called when engine will Reset
	 */
	
	public void reset();
	/**
	 * It'll be called when engine will update
	 */
	
	public void update();
	/**
	 * It'll be called when engine will paint
	 * @param g is Canvas 
	 * @param paintObject is Paint used for drawing
	 */
	
	public void paint(Canvas g, Paint paintObject);
	/**
	 * It'll be called when engine will Unload
	 */
	
	public void unload();
	
	/**
	 * It'll be called when engine will need height of Listener
	 * @return height of Listener
	 */
	
	public int getHeight();
	/**
	 * It'll be called when engine will need width of Listener
	 * @return width of Listener
	 */
	public int getWidth();
	/**
	 * It'll be called when engine will need x coordinate of Listener
	 * @return x coordinate of Listener
	 */
	public int getX();
	/**
	 * It'll be called when engine will need y coordinate of Listener
	 * @return y coordinate of Listener
	 */
	public int getY();
	
}

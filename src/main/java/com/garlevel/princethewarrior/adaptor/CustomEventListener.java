/*
 * Callback contract for menu events, soft-key events and item clicks, each identified by an index.
 */
package com.garlevel.princethewarrior.adaptor;

public interface CustomEventListener {
	
	public void listenMenu(int eventIndex);
	
	public void listenSoftKeys(int eventIndex);
	
	public void itemClicked( int index ) ;

}

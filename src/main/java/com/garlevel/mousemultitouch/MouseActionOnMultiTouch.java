/*
 * Tracks which touch pointers currently drive moving and shooting, keeping at most two in one
 * static list that all callers share. multiPointerPressed admits a pointer when its action type is
 * free, or replaces the pointer that already holds that type. multiPointerReleased drops the entry
 * of a lifted pointer. The isWalkingActive/isAttackingActive and
 * removeWalkingActive/removeAttackingActive pairs scan the list by action type, and reset empties
 * it.
 */
package com.garlevel.mousemultitouch;

import java.util.Vector;

public class MouseActionOnMultiTouch {

	/**
	 * Each entry pairs a pointer id with its action type. Only multiPointerPressed adds entries,
	 * and it keeps the size at or below TOTAL_POINTER_COUNT.
	 */
	static private Vector<MouseActionOnMultiTouch> mouseActForMultiTouchVect = new Vector<MouseActionOnMultiTouch> ();
	
	private int clickPointerId;
	private int actionType;
	
	public static final int ACTION_TYPE_MOVEING 		= 1;
	public static final int ACTION_TYPE_SHOOT 			= 2;
	
	private static final int TOTAL_POINTER_COUNT 		= 2;
	
	public MouseActionOnMultiTouch(int actionType, int clickPointerId) {
		this.clickPointerId = clickPointerId;	
		this.actionType = actionType;
	}
	
	public static void reset() {
		mouseActForMultiTouchVect.removeAllElements();
	}
	
	
	/**
	 * Returns true when the press was recorded and false when the list is left unchanged. Example:
	 * walking pointer 0 is held, then shooting pointer 1 is pressed and added. A later walking
	 * press on pointer 2 removes pointer 0's entry and adds pointer 2, so the list stays at two.
	 */
	public static boolean multiPointerPressed(int mouseX, int mouseY, int clickPointrId, int actionType) {
		
		boolean isEventHandled = true;
		// An empty list accepts any action type, even a value other than the two constants.
		if(mouseActForMultiTouchVect.isEmpty())
		{
			mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
			
		}
		else if(mouseActForMultiTouchVect.size() < TOTAL_POINTER_COUNT)
		{
			// With one slot free, a type that is not yet held is added next to the other entry.
			if((actionType == ACTION_TYPE_MOVEING && !isWalkingActive())
					
					|| (actionType == ACTION_TYPE_SHOOT && !isAttackingActive())
			) {
				mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
			}
			else {
				// The same type is already held, so its old entry is removed before the new one is
				// added, which keeps one entry per type. The final else is reached only for an
				// action type that is neither constant.
				if(actionType == ACTION_TYPE_MOVEING && isWalkingActive()) {
					removeWalkingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
				}
				else if(actionType == ACTION_TYPE_SHOOT && isAttackingActive()) {
					removeAttackingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
				}
				else 
					isEventHandled = false;
			} 
		}
		else {
			// all pointers in use: a new press only replaces the pointer of the same action
			if(actionType == ACTION_TYPE_MOVEING && isWalkingActive()) {
				removeWalkingActive();
				mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
			}
			else if(actionType == ACTION_TYPE_SHOOT && isAttackingActive()) {
				removeAttackingActive();
				mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, clickPointrId));
			}
			else {
				// The list is full and holds no entry of this type, so the press is rejected.
				isEventHandled = false;
			}
		}
		
		return isEventHandled;
	}
	
	/**
	 * Removes only the first entry whose pointer id matches and returns true at once. Returns
	 * false when no entry matches or the list is empty.
	 */
	public static boolean multiPointerReleased(int mouseX, int mouseY, int pointerId) {
		
			if(!mouseActForMultiTouchVect.isEmpty()) {
				for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
					MouseActionOnMultiTouch multiAct = mouseActForMultiTouchVect.elementAt(i);
					if(multiAct.getClickPointerId() == pointerId) {
						mouseActForMultiTouchVect.removeElementAt(i);
						i--;
						return true;
					}
				}
			}
		
		return false;
	}
	
	/**
	 * Drags are never handled here; the method always returns false.
	 */
	public static boolean multiPointerDragged(int mouseX, int mouseY, int pointerId) {
		return false;
	}
	
	public static boolean isWalkingActive()
	{
		if(!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				MouseActionOnMultiTouch multiAct = mouseActForMultiTouchVect.elementAt(i);
				if(multiAct.getActionType() == ACTION_TYPE_MOVEING) return true;
			}
		}
		return false;
	}
	
	/**
	 * Prints a marker line to standard output, then removes the first MOVEING entry if there is
	 * one; removeAttackingActive does the same for SHOOT.
	 */
	public static void removeWalkingActive()
	{
		System.out.println("======================== removeWalkingActive ============");
		if(!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				MouseActionOnMultiTouch multiAct = mouseActForMultiTouchVect.elementAt(i);
				if(multiAct.getActionType() == ACTION_TYPE_MOVEING) {
					mouseActForMultiTouchVect.removeElementAt(i);
					i--;
					break;
				}
			}
		}
	}
	
	public static boolean isAttackingActive()
	{
		if(!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				MouseActionOnMultiTouch multiAct = mouseActForMultiTouchVect.elementAt(i);
				if(multiAct.getActionType() == ACTION_TYPE_SHOOT) return true;
			}
		}
		return false;
	}
	
	public static void removeAttackingActive()
	{
		System.out.println("======================== removeAttackingActive ============");
		if(!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				MouseActionOnMultiTouch multiAct = mouseActForMultiTouchVect.elementAt(i);
				if(multiAct.getActionType() == ACTION_TYPE_SHOOT) {
					mouseActForMultiTouchVect.removeElementAt(i);
					i--;
					break;
				}
			}
		}
	}

	public int getClickPointerId() {
		return clickPointerId;
	}

	public void setClickPointerId(int clickPointerId) {
		this.clickPointerId = clickPointerId;
	}

	public int getActionType() {
		return actionType;
	}
	
	
}

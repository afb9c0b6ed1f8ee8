/*
 * Shop screen that owns the shop container plus two optional popup containers, and routes drawing
 * and touches by a state value. addInventryItem links each item to the layer and makes the layer
 * the shop container's event manager. prepareUI then resets to the shop state and lets each item
 * restore its controls. Control events come back through event(), which hands a tap to the item
 * that lists the control and then to the subclass. Items move the state through the two callback
 * methods.
 */
package com.garlevel.inventrylayer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;

import java.util.Vector;

public abstract class InventryLayer implements EventManager {
	public static final int STATE_ON_SHOP = 0;
	public static final int STATE_ON_NOT_ENOUGH_MONEY = 1;
	public static final int STATE_PURCHASE_SUCCESS = 2;

	public Vector<InventryItem> inventryItems = new Vector<InventryItem>();

	/**
	 * Static, so every layer instance shares one state; a value other than the three constants
	 * makes paint and the pointer methods do nothing.
	 */
	public static int state;

	public static int getState() {
		return state;
	}

	public static void setState(int state) {
		InventryLayer.state = state;
	}

	private ScrollableContainer shopContainer;
	private ScrollableContainer purchaseSuccessContainer;
	private ScrollableContainer notEnoughMoneyContainer;

	public InventryItem getItem(int index) {
		return inventryItems.elementAt(index);
	}

	public Container getShopContainer() {
		return shopContainer;
	}

	public InventryLayer(ScrollableContainer parent,
			ScrollableContainer purchaseSuccessContainer,
			ScrollableContainer notEnoughMoneyContainer) {
		this.shopContainer = parent;
		this.purchaseSuccessContainer = purchaseSuccessContainer;
		this.notEnoughMoneyContainer = notEnoughMoneyContainer;
	}

	public void paint(Canvas canvas, Paint paint) {
		customBackgroundPaint(canvas, paint);

		// The shop is drawn in every known state, with a popup painted over it in the two popup
		// states.
		switch (getState()) {
		case STATE_ON_SHOP:
			shopContainer.paintUI(canvas, paint);
			break;

		case InventryLayer.STATE_ON_NOT_ENOUGH_MONEY:
			shopContainer.paintUI(canvas, paint);
			notEnoughMoneyContainer.paintUI(canvas, paint);
			break;
		case InventryLayer.STATE_PURCHASE_SUCCESS:
			shopContainer.paintUI(canvas, paint);
			purchaseSuccessContainer.paintUI(canvas, paint);
			break;

		default:
			break;
		}

	}

	public void pointerPressed(int x, int y) {
		// Touches go only to the container of the current state, so while a popup shows, the shop
		// gets none.
		switch (getState()) {
		case STATE_ON_SHOP:

			shopContainer.pointerPressed(x, y);
			break;

		case InventryLayer.STATE_ON_NOT_ENOUGH_MONEY:
			notEnoughMoneyContainer.pointerPressed(x, y);
			break;

		case InventryLayer.STATE_PURCHASE_SUCCESS:
			purchaseSuccessContainer.pointerPressed(x, y);
			break;
		default:
			break;
		}

	}

	public void pointerDragged(int x, int y) {
		switch (getState()) {
		case STATE_ON_SHOP:
			shopContainer.pointerDragged(x, y);
			break;

		case InventryLayer.STATE_ON_NOT_ENOUGH_MONEY:
			notEnoughMoneyContainer.pointerDragged(x, y);
			break;

		case InventryLayer.STATE_PURCHASE_SUCCESS:
			purchaseSuccessContainer.pointerDragged(x, y);
			break;
		default:
			break;
		}

	}

	public void pointerReleased(int x, int y) {
		switch (getState()) {
		case STATE_ON_SHOP:
			shopContainer.pointerReleased(x, y);
			break;

		case InventryLayer.STATE_ON_NOT_ENOUGH_MONEY:
			notEnoughMoneyContainer.pointerReleased(x, y);
			break;

		case InventryLayer.STATE_PURCHASE_SUCCESS:
			purchaseSuccessContainer.pointerReleased(x, y);
			break;
		default:
			break;
		}

	}
	
	public Vector getInventryItems() {
		return inventryItems;
	}

	public void addInventryItem(InventryItem item) {
		// registerLayer must come before getContainer, which reads the container through the
		// layer.
		inventryItems.add(item);
		item.registerLayer(this);
		item.getContainer().setEventManager(this);
	}

	public void prepareUI() {
		// Subclass UI is set up before the items, and the containers are laid out only after every
		// item has set its controls.
		setState(STATE_ON_SHOP);
		prepareCustomUI();
		for (int i = 0; i < inventryItems.size(); i++) {
			InventryItem inventryItem = inventryItems
					.elementAt(i);
			inventryItem.prepareUI();
		}

		Util.prepareDisplay(shopContainer);
		// A null popup container is skipped here; the not-enough-money state is entered only
		// when its container exists.
		if(notEnoughMoneyContainer != null){
			Util.prepareDisplay(notEnoughMoneyContainer);
		}
		if(purchaseSuccessContainer != null){
			Util.prepareDisplay(purchaseSuccessContainer);

		}
	}

	public abstract int getCurrentUserMoney();

	public abstract void moneySpent(int money);

	public abstract void itemPurchaseSuccess(int id);

	public abstract void prepareCustomUI();

	public abstract void customBackgroundPaint(Canvas canvas, Paint paint);

	public abstract void doCutomAction(int itemId, int controlId);

	public void itemPurchaseSuccessCallBack() {
		setState(STATE_PURCHASE_SUCCESS);
	}

	public void notEnoughMoneyCallBack() {
		if (notEnoughMoneyContainer != null)
			setState(STATE_ON_NOT_ENOUGH_MONEY);
	}

	public abstract void otherControlAction(Event event);

	@Override
	public void event(Event event) {

		// Only event id 4 with a source, or event id 0, is matched against items; every event
		// still reaches otherControlAction at the end.
		if ((event.getSource() != null && event.getEventId() == 4)
				|| event.getEventId() == 0) {
			Container control = Util.getRootControl(event.getSource());
			for (int i = 0; i < inventryItems.size(); i++) {
				InventryItem inventryItem = inventryItems
						.elementAt(i);

				// Each item whose container matches is checked, so several items can react to one
				// event. Within an item, only the first matching control id fires, calling
				// actionOccured and then doCutomAction with the item's id.
				if (inventryItem.getContainer().equals(control)) {
					int[] list = inventryItem.getEventControlsList();
					for (int j = 0; j < list.length; j++) {
						if (list[j] == event.getSource().getId()) {
							inventryItem.actionOccured(list[j]);
							doCutomAction(inventryItem.getId(), list[j]);
							break;
						}
					}

				}
			}

		}

		otherControlAction(event);

	}

}

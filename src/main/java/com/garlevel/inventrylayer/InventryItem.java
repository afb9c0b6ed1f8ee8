/*
 * Base type for shop entries. Each entry reports the control ids it reacts to, handles a tap on
 * one of them, names its storage key and sets up its controls in prepareUI. registerLayer must run
 * before getContainer or getLayer, since both go through the layer; InventryLayer.addInventryItem
 * does this.
 */
package com.garlevel.inventrylayer;

import com.garlevel.miniframework.Container;

public abstract class InventryItem {

	private int id;

	private InventryLayer layer;

	private boolean purchaseSuccessNotification = false;

	public InventryItem(int id) {
		this.id = id;
	}

	public Container getContainer() {
		return layer.getShopContainer();
	}

	public int getId() {
		return id;
	}

	public void registerLayer(InventryLayer layer) {
		this.layer = layer;
	}

	public InventryLayer getLayer() {
		return layer;
	}

	public abstract int[] getEventControlsList();

	public abstract void actionOccured(int controlId);

	public abstract String getUniqueKey();

	public boolean isPurchaseSuccessNotification() {
		return purchaseSuccessNotification;
	}

	public void setPurchaseSuccessNotification(
			boolean purchaseSuccessNotification) {
		this.purchaseSuccessNotification = purchaseSuccessNotification;
	}

	public abstract void prepareUI();
}

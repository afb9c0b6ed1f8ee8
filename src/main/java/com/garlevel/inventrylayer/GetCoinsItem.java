/*
 * Shop entry tied to one control. A tap does something only when the item is not flagged as a coin
 * purchase, its itemIndex is -1 and the isTapJoyItem flag is set; in that case it asks
 * GameActivity to show the offer wall. It spends no money, stores nothing, and its prepareUI
 * leaves the controls untouched.
 */
package com.garlevel.inventrylayer;

import com.garlevel.util.GameActivity;

public class GetCoinsItem extends InventryItem {
	private int itemIndex;
	private int controlId;
	
	private boolean isBuyCointItem = false;
	private boolean isTapJoyItem = false;
	public GetCoinsItem(int id, int controlId, int itemIndex ){
		super(id);
		this.controlId = controlId;
		this.itemIndex = itemIndex;
	}
	
	@Override
	public int[] getEventControlsList() {
		int []eventControl = { controlId};
		return eventControl;
	}
	
	
	public boolean isBuyCointItem() {
		return isBuyCointItem;
	}

	public void setBuyCointItem(boolean isBuyCointItem) {
		this.isBuyCointItem = isBuyCointItem;
	}
	

	public boolean isTapJoyItem() {
		return isTapJoyItem;
	}

	public void setTapJoyItem(boolean isTapJoyItem) {
		this.isTapJoyItem = isTapJoyItem;
	}

	@Override
	public void actionOccured(int controlId) {
		if (!isBuyCointItem ) {
			if(itemIndex == -1 && isTapJoyItem ){
				GameActivity.getInstance().showOfferWall();
				return;
			}
		}
	}

	@Override
	public String getUniqueKey() {
		return "BuyCoinsItem" + getId();
	}

	@Override
	public void prepareUI() {
	}

}

/*
 * Shop entry bought once through one toggle control, in three kinds chosen by flags: a plain
 * purchase paid with the layer's money, a like item and an ad-free item. prepareUI rebuilds the
 * purchased state from GameActivity for the last two kinds, and from a stored "true" string for
 * plain items. Once purchased, the toggle gets setDisabled(false) and further taps do nothing.
 */
package com.garlevel.inventrylayer;

import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class OneTimePurchaseItem extends InventryItem {

	private int toggleControlId;
	private int prize;
	
	private boolean isAlreadyPurchased = false;
	private boolean isFaceBookLikeItem = false;
	private boolean isAdFreeItem = false;
	

	public OneTimePurchaseItem(int id, int toggleControlId, int prize) {
		super(id);

		this.toggleControlId = toggleControlId;
		this.prize = prize;
	}

	public int getToggleControlId() {
		return toggleControlId;
	}

	public int getPrize() {
		return prize;
	}

	public void setFaceBookLikeItem(boolean isFaceBookLikeItem) {
		this.isFaceBookLikeItem = isFaceBookLikeItem;
	}

	public void setAdFreeItem(boolean isAdFreeItem) {
		this.isAdFreeItem = isAdFreeItem;
	}


	public boolean isAlreadyPurchased() {
		return isAlreadyPurchased;
	}


	public void setAlreadyPurchased(boolean isAlreadyPurchased) {
		this.isAlreadyPurchased = isAlreadyPurchased;
	}


	@Override
	public int[] getEventControlsList() {
		int []eventControl = { toggleControlId};
		return eventControl;
	}
	public boolean chkConnFb(){
	  boolean ret = GameActivity.getInstance().doFaceBookLike();
	  return ret;
			
	}

	@Override
	public void actionOccured(int controlId) {
		String temp = (String) GlobalStorage.getInstance().getValue(
				getUniqueKey());
		// Either a stored "true" or the in-memory flag blocks the action.
		if ((temp == null || !temp.equals("true")) && !isAlreadyPurchased) {
			if(isFaceBookLikeItem ){
				
				// A like item costs no money and writes no storage or flag here; it counts as
				// purchased later only if GameActivity.isFBLiked() says so in prepareUI.
				if( chkConnFb() ){
					GameActivity.getInstance().doFaceBookLike();
					ToggleIconControl toggle = (ToggleIconControl) Util
							.findControl(getContainer(), toggleControlId);
					toggle.setDisabled(false);
				}else {
					return ;
				}
				
				
			}else if( isAdFreeItem ){
				// Ad-free items are not bought here; their state comes only from
				// GameActivity.premiumVesion.
				return ;
			}else{
		 	
			// For a plain purchase, the flag, money, toggle and stored "true" are all set before
			// itemPurchaseSuccess, so a repeat tap is already blocked. Example: prize 200 with 150
			// money takes the else branch and raises the not-enough-money callback.
			if (getLayer().getCurrentUserMoney() >= prize) {
				if(isFaceBookLikeItem ==false){
					//not facebook
					isAlreadyPurchased = true;
					
					getLayer().moneySpent(prize);
				
					ToggleIconControl toggle = (ToggleIconControl) Util
							.findControl(getContainer(), toggleControlId);
					toggle.setDisabled(false);
	
					GlobalStorage.getInstance().addValue(getUniqueKey(), "true");
	
					getLayer().itemPurchaseSuccess(controlId);
	
					if (isPurchaseSuccessNotification()) {
						getLayer().itemPurchaseSuccessCallBack();
					}
				}
				
	
			} else {
				if(isFaceBookLikeItem ==false){
					getLayer().notEnoughMoneyCallBack();
				}
			}
			}
		}

	}

	@Override
	public String getUniqueKey() {
		return "OneTimePurchaseItem:" + getId();
	}

	@Override
	public void prepareUI() {
		
		if( isAdFreeItem ){
			
			isAlreadyPurchased = GameActivity.premiumVesion; 
		}else if(isFaceBookLikeItem){
			
			isAlreadyPurchased =GameActivity.getInstance().isFBLiked();
			
		}else{
		
			String temp = (String) GlobalStorage.getInstance().getValue(
					getUniqueKey());
			isAlreadyPurchased = (temp != null && temp.equals("true"));
		}
		// A false state leaves the toggle as it was.
		if (isAlreadyPurchased) {
			ToggleIconControl toggle = (ToggleIconControl) Util.findControl(
					getContainer(), toggleControlId);
			toggle.setDisabled(false);
		}
	
	}

}

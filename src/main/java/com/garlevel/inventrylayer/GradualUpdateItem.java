/*
 * Shop entry that buys an upgrade in steps, from level 0 up to maxUpdate, each step costing prize.
 * The level is kept in GlobalStorage as a decimal string under getUniqueKey(). prepareUI seeds
 * that level and the GradualUpdate control. Each tap on the toggle control reads the level,
 * charges the layer, then bumps and saves it. When the level reaches maxUpdate, the toggle control
 * gets setDisabled(false).
 */
package com.garlevel.inventrylayer;

import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.GradualUpdate;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GlobalStorage;

public class GradualUpdateItem extends InventryItem {

	private int toggleControlId;
	private int prize;
	private int maxUpdate;
	private int currentUpdate;
	private int gradualControlId;

	public GradualUpdateItem( int id,int toggleControlId, int gradualControlId, int prize, int maxUpdate, int currentUpdate) {
		super(id);
		this.toggleControlId = toggleControlId;
		this.prize = prize;
		this.maxUpdate = maxUpdate;
		this.currentUpdate = currentUpdate;
		this.gradualControlId = gradualControlId;	
	}

	public int getToggleControlId() {
		return toggleControlId;
	}

	public int getPrize() {
		return prize;
	}

	/**
	 * Reads the level shown by the GradualUpdate control, not the stored string or the
	 * constructor's currentUpdate.
	 */
	public int getCurrentUpdate() {
		GradualUpdate tc = (GradualUpdate) Util.findControl(getContainer(),
				gradualControlId);
		return tc.getCurrentUpgrade();

	}

	public int getMaxUpdate() {
		return maxUpdate;
	}
	
	@Override
	public int[] getEventControlsList() {
		int []eventControl = { toggleControlId };
		return eventControl;
	}

	@Override
	public void actionOccured(int controlId) {
		// Taps at maxUpdate do nothing, not even the not-enough-money callback. Example: maxUpdate
		// 3, stored 2, money 100, prize 50: money drops by 50, the control and storage become 3,
		// the toggle is set, and the next tap stops here because 3 < 3 fails.
		int update = getStoredCurrentUpdate();
		if ( update < maxUpdate ) {
			if (getLayer().getCurrentUserMoney() >= prize) {
				getLayer().moneySpent(prize);
				getLayer().itemPurchaseSuccess(controlId);

				if (isPurchaseSuccessNotification()) {
					getLayer().itemPurchaseSuccessCallBack();
				}

				GradualUpdate tc = (GradualUpdate) Util.findControl(getContainer(),
						gradualControlId);
				
				update++;
				tc.setCurrentUpgrade(update);
				GlobalStorage.getInstance().addValue(getUniqueKey(), "" + update);

				if (update == maxUpdate) {
					ToggleIconControl toggle = (ToggleIconControl) Util
							.findControl(getContainer(), toggleControlId);
					toggle.setDisabled(false);
				}
			} else {
				getLayer().notEnoughMoneyCallBack();

			}

		}

	}

	@Override
	public String getUniqueKey() {
		return "GradualUpdateItem:" + getId();
	}

	/**
	 * A missing key counts as level 0; the stored string is trimmed before parsing.
	 */
	public int getStoredCurrentUpdate(){
		String curString = (String) GlobalStorage.getInstance().getValue(getUniqueKey());
		int currentUpdateStored = 0;
		if (curString != null) {
			currentUpdateStored = Integer.parseInt(curString.trim());
		}

		return currentUpdateStored;
		
	}

	@Override
	public void prepareUI() {
		int currentUpdateStored = getStoredCurrentUpdate();
		// The constructor's currentUpdate acts as a floor: with currentUpdate 1 and nothing
		// stored, storage is written as 1 before the control is set.
		if(currentUpdate > currentUpdateStored){
			currentUpdateStored = currentUpdate;
		}
		GlobalStorage.getInstance().addValue(getUniqueKey(),  ""
				+ currentUpdateStored);
		if (currentUpdateStored ==  maxUpdate) {
			ToggleIconControl toggle = (ToggleIconControl) Util
					.findControl(getContainer(), toggleControlId);
			toggle.setDisabled(false);
		} 
		GradualUpdate tc = (GradualUpdate) Util.findControl(getContainer(),
				gradualControlId);
		tc.setCurrentUpgrade(currentUpdateStored);

	
	}

}

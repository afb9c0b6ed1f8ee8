/*
 * Grants a one-time 500-coin reward after an app update, keyed on the "updatenow" entry in
 * GlobalStorage.
 */
package com.garlevel.referllaltrick;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class ReferralManager {
	
	private static ReferralManager inst;
	
	public static ReferralManager getInst() {
		if(inst == null) {
			inst = new ReferralManager();
		}
		return inst;
	}
	
	public static void checkTheReferralInstall() {
		
		Object obj = GlobalStorage.getInstance().getValue("updatenow");
		
		if (obj != null && obj.toString().equalsIgnoreCase("true")) {
			// Removing the key first pays the reward only once per stored flag.
			GlobalStorage.getInstance().remove("updatenow");
			GameActivity.getInstance().showToast("Thanks for update. 500 Coins rewarded!");
			Constant.setXP_AMOUNT_DIMOND(500);// reward the user when it updates
												// the app

		}
	}
}

/*
 * Abstract activity base for in-app purchases through IabHelper. onCreate takes the catalog from
 * the subclass and starts helper setup asynchronously. doPurchase launches the purchase flow only
 * once setup has succeeded, and the flow's result comes back through onActivityResult to
 * mPurchaseFinishedListener. That listener consumes UNMANAGED items before reporting them, then
 * calls the subclass's itemPurchaseSuccess or itemPurchaseFailed. onDestroy disposes the helper,
 * and every callback checks for that.
 */
package com.garlevel.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.example.games.basegameutils.BaseGameActivity;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Inventory;
import comman.services.billing.Purchase;

import java.util.Locale;

public abstract class AppOnBillingActivity extends BaseGameActivity
{
  /**
   * Dialog ids handled by onCreateDialog.
   */
  public static final int DIALOG_PURCHASE_SUCCESS = 0;
  public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 1;

  private static final String  LICENSE_KEY   = "";

  /**
   * Passed to launchPurchaseFlow so handleActivityResult can recognise the returning result.
   */
  private static final int     REQUEST_CODE  = 1234567;

  // List of all possible SKU's
  private static CatalogEntry[] CATALOG;
  /**
   * Null before onCreate and after onDestroy; callbacks return early when it is null.
   */
  private IabHelper            mHelper;
  /**
   * Becomes true only when setup succeeds; until then doPurchase shows the billing-not-supported
   * dialog.
   */
  private boolean              mBillingServiceReady;

  /**
   * SKU of the purchase in flight, used to find its catalog entry when the flow reports an error.
   */
  private String               purchasing    = null;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The catalog is static and must be set before any purchase or SKU lookup.
    CATALOG = initCatalog();
    initialiseBilling();
  }

  private void initialiseBilling()
  {
    if (mHelper == null)
    {
      mHelper = new IabHelper(this, LICENSE_KEY);
      mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
      {
        public void onIabSetupFinished(IabResult result)
        {
          // The helper may have been disposed before setup finished.
          if( mHelper == null ) {return;}
          if (result.isSuccess())
          {
            mBillingServiceReady = true;
          }
        }
      });
    }
  }

  /**
   * Linear search that returns -1 for an unknown SKU. Callers index CATALOG with the result
   * directly, so the SKU must be in the catalog.
   */
  public int getSKUIndex(String skuName)
  {
    for (int i = 0; i < CATALOG.length; i++)
      if (CATALOG[i].sku.equals(skuName))
        return i;

    return -1;
  }

  public abstract void itemPurchaseSuccess(String iteamSku);

  /**
   * idx must be a valid CATALOG index.
   */
  public void doPurchase(int idx)
  {
    if (mBillingServiceReady)
    {
      // Sent with the purchase and compared on completion; a mismatch is reported as a failure.
      String payload = "APPON";
      purchasing = CATALOG[idx].sku;
      mHelper.launchPurchaseFlow(AppOnBillingActivity.this, CATALOG[idx].sku, REQUEST_CODE,
          mPurchaseFinishedListener, payload);
    }
    else
    {
      this.showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
    }
  }
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{ 
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			// For response -1005 neither success nor failure is reported.
			if ((mHelper == null) || (result.getResponse() == -1005)) {
				return;
			}
			// On failure, response 7 is handled by catalog type. UNMANAGED items are looked up in
			// owned purchases and consumed. MANAGED items count as success. Any other error
			// reports failure.
			if (!result.isSuccess())
			{
				int responce = result.getResponse();
				// Item already owned: consume it again or treat it as purchased
				if ((purchasing != null) && (responce == 7) && (CATALOG[getSKUIndex(purchasing)].managed == Managed.UNMANAGED)) {
					try
					{
						Inventory inv = new Inventory();

						// Synchronous query; only a 0 result is treated as usable, and any
						// exception is silently dropped.
						int value = mHelper.queryPurchases(inv, "inapp");
						if (value == 0)
						{
							Purchase p = inv.getPurchase(purchasing);
							if (p != null) {
								AppOnBillingActivity.this.consumeAndSucess(p);
							}
						}
					} catch (Exception localException) {}
          
        }
        else if ((purchasing!=null)&&(responce == 7) && (CATALOG[getSKUIndex(purchasing)].managed == Managed.MANAGED)) 
        {
          itemPurchaseSuccess(purchasing);
        }
        else
          AppOnBillingActivity.this.itemPurchaseFailed();
      }
      else if (!"APPON".equals(purchase.getDeveloperPayload())) {
				AppOnBillingActivity.this.itemPurchaseFailed();
			} else {
				AppOnBillingActivity.this.consumeAndSucess(purchase);
			}
		}
	};


  /**
   * UNMANAGED items are reported only after the asynchronous consume finishes, with failure
   * reported if consuming fails. MANAGED items are reported at once without consuming.
   */
  private void consumeAndSucess(Purchase purchase)
  {
    if (CATALOG[getSKUIndex(purchase.getSku())].managed == Managed.UNMANAGED)
      mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener()
      {
        public void onConsumeFinished(Purchase itemPurchase, IabResult result)
        {
          if (result.isSuccess())
            AppOnBillingActivity.this.itemPurchaseSuccess(itemPurchase.getSku());
          else
            AppOnBillingActivity.this.itemPurchaseFailed();
        }
      });
    else
      AppOnBillingActivity.this.itemPurchaseSuccess(purchase.getSku());
  }

  public abstract CatalogEntry[] initCatalog();

  public abstract void itemPurchaseFailed();

  /**
   * Unknown ids return null.
   */
  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id)
    {
      case DIALOG_PURCHASE_SUCCESS:
        dialog = createDialog("Purchase Success", "Purchase Success");
      break;
      case DIALOG_BILLING_NOT_SUPPORTED_ID:
        dialog = createDialog("Can't make purchases", "The Market billing service is not available"
            + " at this time.  You can continue to use this app but you won't be"
            + " able to make purchases.");
      break;
    }
    return dialog;
  }

  /**
   * Creates a dialog with a "Learn More" button that opens the billing help page.
   * 
   * @param titleId the dialog title
   * @param messageId the dialog message
   * @return the dialog
   */
  private Dialog createDialog(String titleId, String messageId)
  {
    // The placeholders are filled from the device locale before parsing.
    String helpUrl = replaceLanguageAndRegion("http://market.android.com/support/bin/answer.py?answer=1050566&amp;hl=%lang%&amp;dl=%region%");

    Uri helpUri = Uri.parse(helpUrl);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(titleId).setIcon(android.R.drawable.stat_sys_warning)
        .setMessage(messageId).setCancelable(false)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton("Learn More", new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
            startActivity(intent);
          }
        });
    return builder.create();
  }

  /**
   * Replaces the language and/or country of the device into the given string.
   * 
   * @param str the url
   * @return the url with any replacements made
   */
  private String replaceLanguageAndRegion(String str)
  {
    // Substitute language and or region if present in string
    if (str.contains("%lang%") || str.contains("%region%"))
    {
      Locale locale = Locale.getDefault();
      // Example: a locale of en_US yields hl=en and dl=us.
      str = str.replace("%lang%", locale.getLanguage().toLowerCase());
      str = str.replace("%region%", locale.getCountry().toLowerCase());
    }
    return str;
  }

  protected void showToast(String string)
  {
    Toast.makeText(AppOnBillingActivity.this, string, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Nulling after dispose lets late billing callbacks see the helper is gone.
    if (mHelper != null)
    {
      mHelper.dispose();
      mHelper = null;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The helper gets the first chance at the result; only unhandled results go to the superclass.
    if( mHelper == null ) {return;}
    // Pass on the activity result to the helper for handling
    if (!mHelper.handleActivityResult(requestCode, resultCode, data))
    {
      // not handled by the billing helper
      super.onActivityResult(requestCode, resultCode, data);
    }
    
  }

  /**
   * MANAGED items stay owned after purchase, while UNMANAGED items are consumed after each
   * purchase so they can be bought again.
   */
  public enum Managed
  {
    MANAGED, UNMANAGED
  }

  public static class CatalogEntry
  {
    /**
     * Compared with purchase SKUs by getSKUIndex.
     */
    public String  sku;
    public String  nameId;
    public Managed managed;

    public CatalogEntry(String sku, String nameId, Managed managed)
    {
      this.sku = sku;
      this.nameId = nameId;
      this.managed = managed;
    }
  }
}

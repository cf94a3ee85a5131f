/*
 * Settings screen that toggles three on/off options, picks one of five colour themes, and sells
 * one in-app item that unlocks themes 2 to 5 and hides ads. onCreate loads the settings through
 * evviria, requests an ad only when nothing is purchased, starts the billing helper and draws the
 * current state. onClick reloads the settings, then writes each change through evviria's shared
 * editor and updates the icons directly. A purchase runs as a chain: buyApp, onActivityResult, the
 * purchase listener, consumeItem, the inventory listener, and finally the consume listener, which
 * stores ispurchage as true. The helper and the lock image are static so the static listeners can
 * reach them.
 */
package com.evviria.QiblaDirection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evviria.QiblaDirection.util.IabHelper;
import com.evviria.QiblaDirection.util.IabResult;
import com.evviria.QiblaDirection.util.Inventory;
import com.evviria.QiblaDirection.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class setting extends Activity implements View.OnClickListener
{
	ImageView imgViewLocation,imgViewWarning,imgViewAngle,imgViewGreen,imgViewBrown,imgViewOrange,imgViewSilver,imgViewBlue;
	/**
	 * Static because the static consume listener changes its background; it holds the view from
	 * the most recently created instance.
	 */
	static ImageView imgViewLock;
	RelativeLayout rlGreen,rlBrown,rlOrange,rlSilver,rlBlue,rlLock;
	String base64EncodedPublicKey = "111111";
	/**
	 * One product id, used to launch the purchase, to match the finished purchase and to look it
	 * up in the inventory.
	 */
	final static String ITEM_SKU = "com.evviria.qibla.unlocktheme";
	/**
	 * Replaced on each onCreate and set to null in onDestroy; the static listeners and consumeItem
	 * use whatever it holds at call time.
	 */
	static  IabHelper mHelper;
	private final static String TAG = "com.ebookfrenzy.inappbilling";
	AdView mAdView;
	@Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		 imgViewLocation=findViewById(R.id.imgviewlocation);
		 imgViewWarning=findViewById(R.id.imgviewwarning);
		 imgViewAngle=findViewById(R.id.imgviewqiblaangle);
		 
		 imgViewGreen=findViewById(R.id.imgviewgreen);
		 imgViewBrown=findViewById(R.id.imgviewbrown);
		 imgViewOrange=findViewById(R.id.imgvieworange);
		 imgViewSilver=findViewById(R.id.imgviewsilver);
		 imgViewBlue=findViewById(R.id.imgviewblue);
		 imgViewLock=findViewById(R.id.imgviewlock);
		 
		 rlGreen=findViewById(R.id.rlgreen);
		 rlBrown=findViewById(R.id.rlbrown);
		 rlOrange=findViewById(R.id.rlorange);
		 rlSilver=findViewById(R.id.rlsilver);
		 rlBlue=findViewById(R.id.rlblue);
		 rlLock=findViewById(R.id.rllock);
		 
		 rlGreen.setOnClickListener(this);
		 rlBrown.setOnClickListener(this);
		 rlOrange.setOnClickListener(this);
		 rlSilver.setOnClickListener(this);
		 rlBlue.setOnClickListener(this);
		 rlLock.setOnClickListener(this);
		 
		 evviria.loadData(this);
		 mAdView = findViewById(R.id.adView);
		 // Depends on the loadData call just above; with ispurchage true no ad request is made.
		 if( !evviria.ispurchage )
		 {
		 AdRequest adRequest = new AdRequest.Builder().build();

	    // Start loading the ad in the background.
	 	    mAdView.loadAd(adRequest);
		 }
		 mHelper = new IabHelper(this, base64EncodedPublicKey);
		 // Setup runs asynchronously and its outcome is only logged; nothing in this class waits
		 // on it.
		 mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		    public void onIabSetupFinished(IabResult result)
		    {
		      if (!result.isSuccess()) {
		         Log.i("qiblatesting","Failed:-" + result);
		      } else{ 
		    	  Log.i("qiblatesting","set up OK");
		      }
		   }
		      
		});
		 
		 // Marks the stored theme's circle whatever the purchase flag is; a code outside 1 to 5
		 // marks none.
		 switch(evviria.themeCode)
		   {
		     case 1:
		   	      imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
		   	      break;
		   	 case 2:
		   		  imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
		   		  break;
		     case 3:
		   	      imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
		   	       break;
		     case 4:
		   	      imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
		   	      break;	   
		     case 5:
		   	      imgViewBlue.setBackgroundResource(R.drawable.circlecheck);
		   	      break; 
		   }
		 
		 // Each icon mirrors its boolean at start; clicks then decide the new state from the
		 // matching tag field.
		 if( evviria.isLocation )
		 {
		   imgViewLocation.setBackgroundResource(R.drawable.on);
		 }
		 else
		 {
			 imgViewLocation.setBackgroundResource(R.drawable.off); 
		 }
		 
		 if( evviria.isWarning )
		 {
		   imgViewWarning.setBackgroundResource(R.drawable.on);
		 }
		 else
		 {
			 imgViewWarning.setBackgroundResource(R.drawable.off); 
		 }
		 
		 if( evviria.isAngle )
		 {
		   imgViewAngle.setBackgroundResource(R.drawable.on);
		 }
		 else
		 {
			 imgViewAngle.setBackgroundResource(R.drawable.off); 
		 }
		 
		   
		 
		 imgViewLocation.setOnClickListener(this);
		 imgViewWarning.setOnClickListener(this);
		 imgViewAngle.setOnClickListener(this);
		 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	      // The result is passed to the default Activity handling only when the helper does not
	      // report that it handled it.
	      if (!mHelper.handleActivityResult(requestCode, 
	              resultCode, data)) {    
	          super.onActivityResult(requestCode, resultCode, data);
	      }
	}
	
	/**
	 * A failed purchase ends here with nothing stored. A successful purchase whose SKU matches
	 * ITEM_SKU starts the consume chain, and any other SKU is ignored.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
	{
		  public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		  {
				   if (result.isFailure()) 
				   {
				      return;
				   }      
				   else if (purchase.getSku().equals(ITEM_SKU)) 
				   {
				      consumeItem();
				   }
		   }
	};
	
	/**
	 * On success it consumes the ITEM_SKU purchase taken from the returned inventory; a failed
	 * query is silently dropped.
	 */
	static IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
	      public void onQueryInventoryFinished(IabResult result, Inventory inventory)  
	      {
	    	  if (result.isFailure()) 
	    	  {
	    	  } 
	    	  else 
	    	  {
	    		    mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),mConsumeFinishedListener);
	    	  }
	      }
	};
	
	/**
	 * Only a successful consume unlocks anything; a failure leaves the stored flag unchanged.
	 */
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener  = new IabHelper.OnConsumeFinishedListener() 
	{
		 public void onConsumeFinished(Purchase purchase, IabResult result)
		 {
	          if (result.isSuccess()) 
	          {
	        	 // a consumed purchase unlocks the themes and removes ads
	        	  imgViewLock.setBackgroundResource(R.drawable.unlockbg);
	        	  // The flag is written through evviria's shared editor, which exists because
	        	  // onCreate called loadData. The static ispurchage field updates only on the next
	        	  // loadData call.
	        	  evviria.qiblaDirectionEditor.putBoolean("ispurchage", true);
				  evviria.qiblaDirectionEditor.commit();
	          } 
	          else 
	          {
	          }
	     }
		
	};
	
	/**
	 * Second step of the chain. It relies on mHelper still being set, that is, on the activity not
	 * having been destroyed.
	 */
	public static void consumeItem() {
	     mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 // After disposal the static field is cleared, so it refers to a helper only between this
		 // instance's onCreate and onDestroy.
		 if(mHelper != null) {
			 mHelper.dispose();
		 }
		mHelper = null;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Reloaded on every click because commits do not update the static fields. For example,
		// with locationTag 1 a tap writes false and tag 2 and shows off. The next tap reloads tag
		// 2, so it writes true and tag 1 instead of repeating the same write.
		evviria.loadData(this);
		switch(v.getId())
		{
		 case R.id.rllock:
			 // The lock tile offers the purchase dialog on every tap, whether or not the item is
			 // already bought.
			 new AlertDialog.Builder(this)
			    .setTitle("Purchase Apps")
			    .setMessage("Would you like to unlock all Themes and remove ads?")
			    .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	buyApp();
			        }

			    })
			    .setNegativeButton("Later", new DialogInterface.OnClickListener() {

			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			           //nothing comes here
			        }

			    })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .show();
		 	break;
		 case R.id.imgviewlocation:
			    // The tag and the boolean are written together and committed at once, keeping tag
			    // 1 paired with true and tag 2 paired with false.
			    if( evviria.locationTag==1 )
				 {
					evviria. qiblaDirectionEditor.putBoolean("isLocation", false);
					evviria. qiblaDirectionEditor.putInt("locationTag", 2);
					evviria.qiblaDirectionEditor.commit();
					imgViewLocation.setBackgroundResource(R.drawable.off);
				 }
				 else
				 {
					evviria. qiblaDirectionEditor.putBoolean("isLocation", true);
					evviria. qiblaDirectionEditor.putInt("locationTag", 1);
					evviria.qiblaDirectionEditor.commit();
					imgViewLocation.setBackgroundResource(R.drawable.on);
				 }
			  break;
		 case R.id.imgviewwarning:
			     // Same paired toggle for the warning option, keyed on warningTag.
			     if( evviria.warningTag==1 )
				 {
					evviria. qiblaDirectionEditor.putBoolean("isWarning", false);
					evviria. qiblaDirectionEditor.putInt("warningTag", 2);
					evviria.qiblaDirectionEditor.commit();
					imgViewWarning.setBackgroundResource(R.drawable.off);
				 }
				 else
				 {
					evviria. qiblaDirectionEditor.putBoolean("isWarning", true);
					evviria. qiblaDirectionEditor.putInt("warningTag", 1);
					evviria.qiblaDirectionEditor.commit();
					imgViewWarning.setBackgroundResource(R.drawable.on);
				 }
			  break;
		 case R.id.imgviewqiblaangle:
			 
			    // Same paired toggle for the angle option, keyed on angleTag.
			    if( evviria.angleTag==1 )
				 {
					evviria. qiblaDirectionEditor.putBoolean("isAngle", false);
					evviria. qiblaDirectionEditor.putInt("angleTag", 2);
					evviria.qiblaDirectionEditor.commit();
					imgViewAngle.setBackgroundResource(R.drawable.off);
				 }
				 else
				 {
					evviria. qiblaDirectionEditor.putBoolean("isAngle", true);
					evviria. qiblaDirectionEditor.putInt("angleTag", 1);
					evviria.qiblaDirectionEditor.commit();
					imgViewAngle.setBackgroundResource(R.drawable.on);
				 }
			 break;
		 	
		 // Theme 1 needs no purchase. All five circles are reset so that exactly one shows as
		 // checked.
		 case R.id.rlgreen:
		
			 	imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
			    imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
			    imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
			    imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
			    imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
			    evviria.qiblaDirectionEditor.putInt("themeCode",1);
				evviria.qiblaDirectionEditor.commit();
				break;
			
		 // Themes 2 to 5 are applied only when ispurchage is set; otherwise the same purchase
		 // dialog as the lock tile appears and nothing is stored.
		 case R.id.rlbrown:
			 if(evviria.ispurchage)
			  {
				 imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
				    imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
				    // The stored code is what aboutUs reads when it next picks its background.
				    evviria.qiblaDirectionEditor.putInt("themeCode",2);
					evviria.qiblaDirectionEditor.commit();
				    
			  }
			  else
			  {
				  new AlertDialog.Builder(this)
				    .setTitle("Purchase Apps")
				    .setMessage("Would you like to unlock all Themes and remove ads?")
				    .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	buyApp();
				        }

				    })
				    .setNegativeButton("Later", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				           //nothing comes here
				        }

				    })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
			  }
				 
			break;
			
		 case R.id.rlorange:
			 if(evviria.ispurchage)
			  {
				 imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
				    imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
				    evviria.qiblaDirectionEditor.putInt("themeCode",3);
					evviria.qiblaDirectionEditor.commit();
				    
			  }
			  else
			  {
				  new AlertDialog.Builder(this)
				    .setTitle("Purchase Apps")
				    .setMessage("Would you like to unlock all Themes and remove ads?")
				    .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	buyApp();
				        }

				    })
				    .setNegativeButton("Later", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				           //nothing comes here
				        }

				    })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
			  }
				
			break;
			
		 case R.id.rlsilver:
			 if(evviria.ispurchage)
			  {
				 imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
				    imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
				    evviria.qiblaDirectionEditor.putInt("themeCode",4);
					evviria.qiblaDirectionEditor.commit();
				    
			  }
			  else
			  {
				  new AlertDialog.Builder(this)
				    .setTitle("Purchase Apps")
				    .setMessage("Would you like to unlock all Themes and remove ads?")
				    .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	buyApp();
				        }

				    })
				    .setNegativeButton("Later", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				           //nothing comes here
				        }

				    })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
			  }
				
			break;
			
		 case R.id.rlblue:
			 if(evviria.ispurchage)
			  {
				 imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
				    imgViewBlue.setBackgroundResource(R.drawable.circlecheck);
				    evviria.qiblaDirectionEditor.putInt("themeCode",5);
					evviria.qiblaDirectionEditor.commit();
				    
			  }
			  else
			  {
				  new AlertDialog.Builder(this)
				    .setTitle("Purchase Apps")
				    .setMessage("Would you like to unlock all Themes and remove ads?")
				    .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	buyApp();
				        }

				    })
				    .setNegativeButton("Later", new DialogInterface.OnClickListener() {

				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				           //nothing comes here
				        }

				    })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
			  }
				
			break;
		
		}
	}

	/**
	 * Starts the purchase chain from a dialog button; the finished purchase arrives in
	 * mPurchaseFinishedListener.
	 */
	public void buyApp()
	{
		// Request code 10001 identifies this flow when the result comes back through
		// onActivityResult, and the last argument is a payload string sent with the purchase.
		mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001,   
            mPurchaseFinishedListener, "mypurchasetoken");
	}
}

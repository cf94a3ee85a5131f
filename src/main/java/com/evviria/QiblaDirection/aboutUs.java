/*
 * Shows an about page. The activity loads the shared settings and sets the root layout's
 * background from the stored theme code, then shows a bundled HTML asset in a WebView. Theme codes
 * 2 to 5 change the background only when the purchase flag is set. For those codes without a
 * purchase, or for any code outside 1 to 5, no background is set here.
 */
package com.evviria.QiblaDirection;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class aboutUs extends Activity {
	WebView webView;
	RelativeLayout rlAppbg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		 rlAppbg=findViewById(R.id.rlappbg);
		 // Must run before the switch, because themeCode and ispurchage are static fields that
		 // loadData fills from preferences.
		 evviria.loadData(this);
		   switch(evviria.themeCode)
		   {
		   case 1:
			   rlAppbg.setBackgroundResource(R.drawable.appbg);
			    break;
		   case 2:
			   if( evviria.ispurchage )
			   {
			   rlAppbg.setBackgroundResource(R.drawable.theme2bg);
			   }
			    break;
		   case 3:
			   if( evviria.ispurchage )
			   {
			   rlAppbg.setBackgroundResource(R.drawable.theme3bg);
			   }
			    break;
		   case 4:
			   if( evviria.ispurchage )
			   {
			   rlAppbg.setBackgroundResource(R.drawable.theme4bg);
			   }
			    break;
		   case 5:
			   if( evviria.ispurchage )
			   {
			   rlAppbg.setBackgroundResource(R.drawable.theme1bg);
			   }
			    break;
		   }
		   webView = findViewById(R.id.webView);
	       // A transparent WebView lets the themed layout background show behind the page.
	       webView.setBackgroundColor(Color.TRANSPARENT);
	       webView.loadUrl("file:///android_asset/" + "aboutus.html");
	}
}

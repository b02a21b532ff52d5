/*
 * Shows the credits screen: it styles the "created by" label with a bundled font, sets its text by
 * language, and wires three image buttons to open a Facebook page, open the studio website, or go
 * back.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi")
public class GarroVoActivity extends Activity {
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garrovo);
		final TextView createdby=(TextView)findViewById(R.id.createdby);
		Typeface tf = Typeface.createFromAsset(getAssets(), "comic_sans_ms.ttf");
		createdby.setTypeface(tf, Typeface.BOLD);
		// The menu font size is doubled and then cut to an int, so a size of 7.5 becomes 15.
		createdby.setTextSize((int)(MainMenuActivity.getFontSize(this)*2));
		
		ImageView facebook=(ImageView)findViewById(R.id.facebook);	
		facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Prefer the Facebook app; fall back to the web page if nothing handles the app link
					intent.setData(Uri.parse("fb://page/100000000000001"));
					List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
					if (list.size() == 0) {
						intent.setData(Uri.parse("https://www.facebook.com/pages/100000000000001"));
					}
					
					startActivity(intent);
			}
		});

		
		ImageView site=(ImageView)findViewById(R.id.site);
		site.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				String url = "http://www.studio.example/";
				Intent webintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(webintent);
			}
		});

		
		// Only "greek" and "english" (in any case) replace the text; any other language keeps the
		// layout's own text.
		if (MainMenuActivity.language.equalsIgnoreCase("greek")) {
			createdby.setText("Μια εφαρμογή από την");
		}
		else if (MainMenuActivity.language.equalsIgnoreCase("english")) {
			createdby.setText("Developed by");
		}


ImageView homeButton=(ImageView)findViewById(R.id.homebutton);		

homeButton.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) 
	{
		// Acts like the back key, so this screen closes and the previous one shows.
		onBackPressed();
	}
});


	}
	
	
}

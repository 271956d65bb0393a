/*
 * Splash screen: shows an icon full screen, restores the saved favorites list into myApp.aryFav,
 * asks myApp to load both interstitial ads, and after three seconds opens HomeActivity and
 * finishes itself.
 */
package com.MelvoVo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.MelvoVo.Model.Model;
import com.MelvoVo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import static com.MelvoVo.constant.Constants.myApp;

public class MainActivity extends AppCompatActivity {
	private ImageView imgicon;
	private final int SPLASH_DISPLAY_LENGTH = 1000;
	private static ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		imgicon=(ImageView)findViewById(R.id.imgicon);
		imgicon.setImageResource(R.drawable.playstoreicon);


		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Gson gson = new Gson();
		String json = sharedPrefs.getString("PrefFavAryList", null);
		// The anonymous TypeToken subclass keeps the generic type ArrayList<Model> at runtime,
		// which Gson needs to build Model elements rather than maps.
		Type type = new TypeToken<ArrayList<Model>>() { }.getType();
		myApp.aryFav = gson.fromJson(json, type);
		if (myApp.aryFav == null) { // nothing saved yet
			myApp.aryFav = new ArrayList<Model>();
		}

		myApp.loadInterAd();
		myApp.floadInterAd();

		// Counts 3000 ms in 1000 ms ticks; only onFinish acts, and finishing removes the splash
		// from the back stack.
		new CountDownTimer(3000,1000) {
			public void onTick(long l) {

			}
			public void onFinish() {
				Intent  splash_intent = new Intent(MainActivity.this, HomeActivity.class);
				startActivity(splash_intent);
				MainActivity.this.finish();
			}
		}.start();
	}
}

package com.MelvoVo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.MelvoVo.R;

/**
 * Opened by the splash screen. Its layout holds CategoryFragment.
 */
public class HomeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}
}

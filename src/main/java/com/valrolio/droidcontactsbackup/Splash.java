/*
 * Shows the splash layout and starts a SplashTimer for this activity.
 */
package com.valrolio.droidcontactsbackup;

import android.os.Bundle;
import android.widget.ProgressBar;

import base.BaseActivity;

import app.backup.SplashTimer;

public class Splash extends BaseActivity{
	
	public int progress = ZERO_VALUE;
	
	public static final int ZERO_VALUE = 0;
	public ProgressBar loadingBar;
    
	@Override
	public final void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		// The timer gets this activity and the value 5000L.
		new SplashTimer(this,5000L).start();
        loadingBar = findViewById(R.id.prgLoading);
		
		
	}
}

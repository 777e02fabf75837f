/*
 * Runs an about screen that shows the app version and a set of tappable rows. onCreate must run
 * first: it loads four URL strings from resources, finds seven row layouts and the version label,
 * and gives each row its own listener. Back returns to the main contacts screen.
 */
package com.valrolio.droidcontactsbackup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.backup.AboutButtonListener;
import app.backup.VersionClickListener;

public class Abb extends Activity {
    /**
     * Set to this instance in onCreate, before any listener is built.
     */
    public Abb activity;
    public final String proPackageName = "com.example.droidcontactsbackuppro";
    public RelativeLayout mailLayout;
    public RelativeLayout facebookLayout;
    public RelativeLayout twitterLayout;
    public RelativeLayout youtubeLayout;
    public RelativeLayout paintLayout;
    public RelativeLayout adsLayout;
    public RelativeLayout shareLayout;
    public TextView versionText;
    public String versionName;
    /**
     * These are public fields filled in onCreate, so objects that are handed this activity can
     * read them.
     */
    public String youtubeUrl;
    public String paintUrl;
    public String twitterUrl;
    public String websiteUrl;


    public Abb() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.abb);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the screen stays upright.
        this.setRequestedOrientation(1);
        this.activity = this;
        this.youtubeUrl = this.getString(R.string.strtub);
        this.paintUrl = this.getString(R.string.strpaint);
        this.twitterUrl = this.getString(R.string.strtwit);
        this.websiteUrl = this.getString(R.string.kidsurl);
        this.mailLayout = this.findViewById(R.id.laymail);
        this.facebookLayout = this.findViewById(R.id.layface);
        this.twitterLayout = this.findViewById(R.id.laytwit);
        this.youtubeLayout = this.findViewById(R.id.laytubei);
        this.paintLayout = this.findViewById(R.id.laypaint);
        this.adsLayout = this.findViewById(R.id.layads);
        this.shareLayout = this.findViewById(R.id.layshare);
        this.versionText = this.findViewById(R.id.txtvers);
        try {
            // If the lookup throws NameNotFoundException, versionName stays null and the label
            // keeps its layout text. The catch only logs, so the listeners below are still
            // attached.
            this.versionName = this.getPackageManager().
                    getPackageInfo(this.getPackageName(), 0).versionName;
            this.versionText.setText("V " + this.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.versionText.setOnClickListener(new VersionClickListener(5, this));
        // Each row gets an AboutButtonListener with this activity and a distinct index, from 0 for
        // share to 6 for paint.
        this.shareLayout.setOnTouchListener(new AboutButtonListener(this, 0));
        this.adsLayout.setOnTouchListener(new AboutButtonListener(this, 1));
        this.mailLayout.setOnTouchListener(new AboutButtonListener(this, 2));
        this.facebookLayout.setOnTouchListener(new AboutButtonListener(this, 3));
        this.twitterLayout.setOnTouchListener(new AboutButtonListener(this, 4));
        this.youtubeLayout.setOnTouchListener(new AboutButtonListener(this, 5));
        this.paintLayout.setOnTouchListener(new AboutButtonListener(this, 6));
    }

    @Override
    public final void onBackPressed() {
        // Finishing takes this screen out of the task, so the main screen started next does not
        // sit above it on the back stack.
        this.finish();
        this.startActivity(new Intent(this, DroidContactsBackup.class));
    }
}

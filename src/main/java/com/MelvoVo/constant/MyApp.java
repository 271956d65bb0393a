/*
 * Application subclass that holds process-wide state: a static context, favourite lists, an ad
 * counter and two interstitial ads, one from AdMob and one from Facebook Audience Network. Each
 * load method builds a new ad object and starts loading it. The show methods display an ad only
 * once it is loaded. The ad fields stay null until their load method has run.
 */
package com.MelvoVo.constant;

import android.app.Application;
import android.content.Context;

import com.MelvoVo.Model.Model;
import com.MelvoVo.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MyApp extends Application {
    public static Context context;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public AdView mAdView;

    public InterstitialAd fInterstitialAd;
    /**
     * CategoryFragment increments this on each tap, and its parity decides which ad network is
     * tried.
     */
    public int adcounterGlobal = 0;
    public ArrayList<Model> aryFav = new ArrayList<>();
    /**
     * The favourites list that ListAdpter reads, adds to and removes from, and saves as JSON.
     */
    public ArrayList<Model> aryComapre = new ArrayList<>();

    public ArrayList<Model> aryList = new ArrayList<>();
    /**
     * When true, ListAdpter redraws itself after a favourite is removed.
     */
    public boolean tabfav;

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Constants.myApp casts this value, so it must be set before Constants is first used.
        context = getApplicationContext();

    }


    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
    }

    public void floadInterAd() {
        fInterstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen_facebook));
        fInterstitialAd.loadAd();
    }

    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void fshowInterstitial() {
        if (fInterstitialAd.isAdLoaded()) {
            fInterstitialAd.show();
        }
    }

}

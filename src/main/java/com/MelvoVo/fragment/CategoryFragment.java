/*
 * Shows a fixed list of category titles and opens Videolist for the one tapped. A tap stores the
 * position, runs a date check whose result is only logged, then calls showAdd. showAdd alternates
 * between the AdMob and Facebook interstitials through MyApp's shared counter. If an ad is shown,
 * callListing runs from that ad's close callback; otherwise it runs at once. selectedPosition is
 * the state linking the tap to that later call, and callListing passes the chosen title as the
 * "category" extra.
 */
package com.MelvoVo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.MelvoVo.R;
import com.MelvoVo.activity.Videolist;
import com.MelvoVo.adapter.CategoryAdpter;
import com.MelvoVo.constant.Constants;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {
        private ListView listivew;
        CategoryAdpter adpter;
        ArrayList<String> aryList;

        String lastDate;
        /**
         * Static, and replaced on every onCreateView; isExpire parses with it, so a view must have
         * been created first.
         */
        public static SimpleDateFormat sdf;
        int selectedPosition;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.activity_category, container, false);

                // The pattern gives month abbreviation, day, year, 12-hour time and an AM/PM
                // marker, read in the default locale.
                sdf = new SimpleDateFormat("MMM-dd-yyyy hh:mm:ss a");
                listivew = (ListView) view.findViewById(R.id.listviewCategory);
                listivew.setOnItemClickListener(this);

                // The list order fixes the positions 0 to 4 that onItemClick receives and that
                // callListing turns back into titles.
                aryList = new ArrayList<String>() {
                        {
                                add("Bible Stories For Kids In English");
                                add("Bible Stories For Kids In Telugu");
                                add("Bible Stories For Kids In Tamil");
                                add("Bible Stories For Kids In Gujarti");
                                add("Bible Stories For Kids In Hindi");
                        }
                };

                adpter = new CategoryAdpter(getActivity(), aryList);
                listivew.setAdapter(adpter);
                return view;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;
                try {
                        // lastDate is a fixed non-empty string, so the expiry check below runs on
                        // every tap.
                        lastDate = "Feb-23-2018 10:30:00 PM";
                } catch (Exception e) {
                        e.printStackTrace();
                }
                if (!lastDate.equals("")) {
                        // The result is only logged; navigation through showAdd happens whether or
                        // not the date has passed.
                        if (isExpire(lastDate)) {
                                Log.d("Tag", "isExpire");
                        } else {
                                Log.d("Tag", "isNotExpire");
                        }
                } else {
                        Log.d("", "getKeyTaskTime : Empty");
                }
                showAdd();
        }

        // Alternates between AdMob and Facebook interstitials before opening the list
        private void showAdd() {
                // The counter goes up before the test, so the first tap gives 1 (odd, Facebook)
                // and the second gives 2 (even, AdMob).
                Constants.myApp.adcounterGlobal++;
                if (Constants.myApp.adcounterGlobal % 2 == 0) {
                        // Navigation waits for the ad's close callback when an ad is shown; when
                        // none is loaded, the list opens at once.
                        if (Constants.myApp.mInterstitialAd.isLoaded()) {
                                Constants.myApp.showInterstitial();
                                Constants.myApp.mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                                super.onAdClosed();
                                                Constants.myApp.loadInterAd();
                                                callListing();
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                                // A load failure only starts a new load; this
                                                // callback does not open the list.
                                                Constants.myApp.loadInterAd();
                                        }
                                });
                        } else {
                                callListing();
                        }
                } else {
                        // Mirrors the AdMob branch for Facebook, with onInterstitialDismissed as
                        // the close callback that reloads and then opens the list.
                        if (Constants.myApp.fInterstitialAd.isAdLoaded()) {
                                Constants.myApp.fshowInterstitial();
                                Constants.myApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                                super.onInterstitialDismissed(ad);
                                                Constants.myApp.floadInterAd();
                                                callListing();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                                Constants.myApp.floadInterAd();
                                        }
                                });
                        } else {
                                callListing();
                        }
                }
        }

        private void callListing() {
                Intent intent = new Intent(getActivity(), Videolist.class);
                // Uses the position stored by onItemClick, which may be read after an ad closes
                // rather than right after the tap.
                intent.putExtra("category", aryList.get(selectedPosition));
                startActivity(intent);
        }


        @Override
        public void onResume() {
                super.onResume();
        }

        /**
         * Returns true when the current time is at or after expdate, and false when it is earlier,
         * when expdate is blank or when parsing fails. Every path in the nested branches that
         * passes todayD.compareTo(expD) >= 0 ends with isexp set to true.
         */
        private boolean isExpire(String expdate) {
                boolean isexp = false;
                if (!expdate.isEmpty() && !expdate.trim().equals("")) {
                        // Today is formatted and then parsed again with the same pattern, so the
                        // comparison works to whole seconds.
                        String today = CategoryFragment.getToday("MMM-dd-yyyy hh:mm:ss a");
                        Date expD, todayD;
                        try {
                                System.out.println("expdate>> " + expdate);
                                System.out.println("today>> " + today + "\n\n");


                                expD = sdf.parse(expdate);
                                todayD = sdf.parse(today);
                                if (todayD.compareTo(expD) >= 0) {
                                        if (expD.compareTo(todayD) == 0) {
                                                if (expD.getTime() >= todayD.getTime()) {
                                                        if (expD.getTime() == todayD.getTime()) {
                                                                isexp = true;
                                                        } else {
                                                                isexp = true;
                                                        }
                                                }
                                        } else {
                                                isexp = true;
                                        }
                                }
                        } catch (ParseException e) {
                                // A ParseException leaves isexp false.
                                e.printStackTrace();
                        }
                }
                return isexp;
        }

        /**
         * Builds a new formatter on each call and formats the current time in the default time
         * zone and locale.
         */
        public static String getToday(String format) {
                Date date = new Date();
                return new SimpleDateFormat(format).format(date);
        }
}

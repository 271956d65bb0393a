/*
 * Lists the videos of one category, fetched by MyLib from the URL in the category extra, and lets
 * the user switch between all videos and favorites or filter by name. callApinew fills
 * myApp.aryList with every video and myApp.aryComapre with those whose id appears in myApp.aryFav,
 * so both lists share the same Model objects. A tap maps the row back to an aryList index, may
 * show an interstitial ad, and then callListing opens FullScreenDemo with that video's fields.
 * isSearch and myApp.tabfav decide which list the ListView shows and how a row index is read.
 */
package com.MelvoVo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.MelvoVo.Model.Model;
import com.MelvoVo.R;
import com.MelvoVo.adapter.ListAdpter;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.mylibrary.MyLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.MelvoVo.constant.Constants.myApp;
import static com.MelvoVo.constant.Constants.video;

public class Videolist extends AppCompatActivity implements AdapterView.OnItemClickListener,SearchView.OnQueryTextListener{

	private ListView listivew;
	boolean isSearch = false;
	ArrayList<Model> arySearch;
	private RadioGroup radioGroup1;
	ListAdpter adpter;
	SearchView searchView;

	private ProgressDialog progressDialog;
	private ImageView imgBg;
	int selectedPosition;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videolist);
		video =true;
		isSearch =false;


		listivew = (ListView)findViewById(R.id.listview);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		listivew.setOnItemClickListener(this);

		myApp.tabfav = false;


		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets tabfav and rebuilds the adapter, and both helpers clear isSearch,
				// so tapping a tab also ends a search.
				switch (checkedId) {


					case R.id.radioAllSms:

						myApp.tabfav = false;
						AllVideos();
						break;

					case R.id.radioFavSms:

						myApp.tabfav = true;
						favoriteVideos();
						break;

					default:
						break;
				}
			}
		});
		callApinew();

	}
	@Override
	protected void onDestroy() {
		// A dialog still showing when the screen goes, as on rotation, would leak its window.
		progressDialog.dismiss();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();

		video =true;

		// indexOfChild gives the checked button's position in the group; 0 selects all videos, and
		// any other result, including -1 when nothing is checked, shows favorites.
		int checkedId = radioGroup1.getCheckedRadioButtonId();
		int index = radioGroup1.indexOfChild(findViewById(checkedId));
		Log.d("asdasasdas",String.valueOf(index));
		// A search survives leaving and returning: the filtered list is shown again instead of the
		// tab's list.
		if (isSearch){
			adpter = new ListAdpter(getApplicationContext(), arySearch);
			listivew.invalidateViews();
			listivew.setAdapter(adpter);

		}
		else {
			if (index == 0) {
				AllVideos();
				// check() on a button that is already checked fires no change event, so the list
				// is not built twice.
				radioGroup1.check(R.id.radioAllSms);
			} else {

				favoriteVideos();
				radioGroup1.check(R.id.radioFavSms);

			}



		}


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		// Each keystroke refilters through onQueryTextChange; submitting also drops the keyboard
		// focus.
		searchView.setOnQueryTextListener(this);
		return true;
	}
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
							long l) {

		if(isSearch)
		{
			Model rmodel = arySearch.get(i);
			// FullScreenDemo receives an index into aryList. Search and favorite lists hold the same
			// Model objects, so indexOf maps them back; the result is -1 if the item is absent.
			selectedPosition = myApp.aryList.indexOf(rmodel);
			showAdd();
		}
		else {
			// In the favorites tab the row index points into aryComapre, so the model is looked up
			// in aryList; in the all tab the row index is already an aryList index.
			if (myApp.tabfav) {
				Model rmodel = myApp.aryComapre.get(i);
				selectedPosition = myApp.aryList.indexOf(rmodel);
				showAdd();
			} else {
				selectedPosition=i;
				showAdd();
			}
		}

	}
	/**
	 * Alternates two interstitials on a shared counter: even counts use mInterstitialAd, odd
	 * counts fInterstitialAd. Example: a counter going from 0 to 1 tries fInterstitialAd, the next
	 * tap makes 2 and tries mInterstitialAd. A loaded ad delays callListing until it is closed and
	 * is then reloaded; an unloaded one opens the player at once.
	 */
	private void showAdd()
	{
		myApp.adcounterGlobal++;
		if (myApp.adcounterGlobal % 2 == 0) {

			if (myApp.mInterstitialAd.isLoaded()) {
				myApp.showInterstitial();
				// The listener replaces any set by an earlier tap, so a close opens the latest
				// selectedPosition.
				myApp.mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						myApp.loadInterAd();
						callListing();
					}
				});
			} else {
				callListing();
			}
		} else {

			if (myApp.fInterstitialAd.isAdLoaded()) {
				myApp.fshowInterstitial();
				myApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
					@Override
					public void onInterstitialDismissed(Ad ad) {
						super.onInterstitialDismissed(ad);
						myApp.floadInterAd();
						callListing();
					}
				});
			} else {
				callListing();
			}
		}


	}


	/**
	 * Clears tabfav and isSearch so row indexes are read straight from aryList.
	 */
	void AllVideos()
	{

		Log.d("arry list count =====", "" + myApp.aryList.size());
		myApp.tabfav =false;
		isSearch =false;


		adpter = new ListAdpter(getApplicationContext(), myApp.aryList);
		listivew.invalidateViews();
		listivew.setAdapter(adpter);



	}
	void favoriteVideos()
	{
		myApp.tabfav =true;
		isSearch =false;
		// An empty favorites list gets a toast and a null adapter, which clears the rows instead
		// of leaving the previous tab's items.
		if(myApp.aryComapre.size()>0)
		{
			adpter = new ListAdpter(getApplicationContext(), myApp.aryComapre);
			listivew.invalidateViews();
			listivew.setAdapter(adpter);
		}
		else {

			Toast.makeText(getApplicationContext(), "No Videos Found in Favorited", Toast.LENGTH_SHORT).show();
			listivew.invalidateViews();
			listivew.setAdapter(null);
		}

	}

	/**
	 * selectedPosition must be a valid aryList index, set by onItemClick before showAdd; the three
	 * strings are read from that element.
	 */
	public void callListing()
	{
		Intent videoIntent = new Intent(this ,FullScreenDemo.class);
		videoIntent.putExtra("Position", selectedPosition);
		videoIntent.putExtra("id", myApp.aryList.get(selectedPosition).id);
		videoIntent.putExtra("title", myApp.aryList.get(selectedPosition).name);
		videoIntent.putExtra("desc", myApp.aryList.get(selectedPosition).Desc);
		startActivity(videoIntent);
	}

	//----------------------for search---------------------

	@Override
	public boolean onQueryTextSubmit(String query) {

		arySearch = filter(myApp.aryList,query);
		isSearch =true;
		adpter = new ListAdpter(getApplicationContext(), arySearch);
		listivew.invalidateViews();
		listivew.setAdapter(adpter);
		searchView.clearFocus();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		arySearch = filter(myApp.aryList,newText);
		isSearch =true;
		adpter = new ListAdpter(getApplicationContext(), arySearch);
		listivew.invalidateViews();
		listivew.setAdapter(adpter);
		return true;
	}

	/**
	 * Case-insensitive substring match on name, keeping the models' order; "cat" matches "Funny
	 * Cats", and an empty query keeps every model.
	 */
	private ArrayList<Model> filter(ArrayList<Model> models, String query) {
		query = query.toLowerCase();
		final ArrayList<Model> filteredModelList = new ArrayList<>();
		for (Model model : models)
		{
			final String text = model.name.toLowerCase();
			if (text.contains(query)){
				filteredModelList.add(model);
			}
		}
		return filteredModelList;
	}






	void callApinew(){
		// Both lists are emptied first so a reload does not duplicate entries; the favorites list
		// is rebuilt as items arrive.
		myApp.aryList.clear();
		myApp.aryComapre.clear();
		progressDialog= new ProgressDialog(Videolist.this);
		// The dialog cannot be cancelled; it closes only in onFail, onSuccess or onDestroy.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.show();



		String url=  getIntent().getExtras().getString("category");
		// Only spaces are escaped; other characters in the URL pass through unchanged.
		url = url.replace(" ", "%20");
		// The result comes back later through onFail or onSuccess, which both close the dialog.
		MyLib ml = new MyLib(getApplicationContext(), url, "1", new MyLib.MyListener() {
			@Override
			public void onFail(String s) {
				Toast.makeText(Videolist.this, "on fail", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(String s) {
				Log.d("onsuccess", s);
				try {
					// The dialog closes before parsing, so a JSON error leaves only the toast.
					progressDialog.dismiss();
					final JSONObject jobj=new JSONObject(s);
					JSONArray jArray = jobj.getJSONArray("data");
					Log.d("ary count --- ", "" + jArray.length());
					for (int i = 0; i < jArray.length(); i++) {

						Model rmodel=new Model();
						JSONObject jsnobj=jArray.getJSONObject(i);
						rmodel.name= jsnobj.getString("name");
						rmodel.id=jsnobj.getString("url");
						rmodel.Desc= jsnobj.getString("description");

						// Scans aryFav by id; break stops at the first match, so an item enters
						// aryComapre at most once even if aryFav holds its id twice.
						for (int pos=0;pos<myApp.aryFav.size();pos++)
						{
							Model favModel=myApp.aryFav.get(pos);
							if (favModel.id.equals(rmodel.id))
							{
								Log.d("Exist in Fav", "==========");

								myApp.aryComapre.add(rmodel);
								break;
							}
							else {
								Log.d("not Exist in Fav", "=======");
							}
						}

						// Every parsed item goes into aryList, favorite or not, in the order of
						// the data array.
						myApp.aryList.add(rmodel);

					}
					Log.d("arry list count =====", "" + myApp.aryList.size());
					// Once parsing ends the all-videos list is shown.
					adpter = new ListAdpter(getApplicationContext(), myApp.aryList);
					listivew.setAdapter(adpter);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(Videolist.this, "on fail", Toast.LENGTH_SHORT).show();
				}

			}
		});


	}

}

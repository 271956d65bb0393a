/*
 * Fills a list of video rows from Model items and handles each row's favourite and share
 * checkboxes. getView inflates a row, loads a thumbnail from the model's id, and tags both
 * checkboxes with the row position. onCheckedChanged sends each tap by view id to setCheckFav or
 * shareSms, which read that tag back to find the model. Favourites live in MyApp's shared
 * aryComapre list, and each favourite change writes the whole list to default SharedPreferences as
 * JSON.
 */
package com.MelvoVo.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvoVo.Model.Model;
import com.MelvoVo.R;
import com.MelvoVo.constant.Constants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListAdpter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
     Context context;
    ArrayList<Model> arrayList;
    private ArrayList<Model> ArySearch;
    /**
     * Reassigned on every getView call, so they hold only the last row's boxes; the callbacks use
     * the view passed to them instead.
     */
    CheckBox checkFav, checkShare;


    public ListAdpter(Context context, ArrayList<Model> arylist) {
        this.context = context;
        this.arrayList = arylist;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater infalter = LayoutInflater.from(context);
        // Constants.video picks the larger design layout or the compact designsmall one for every
        // row.
        if (Constants.video) {
            view = infalter.inflate(R.layout.design, viewGroup, false);
        } else {
            view = infalter.inflate(R.layout.designsmall, viewGroup, false);
        }

        Model model1 = arrayList.get(i);

        final ImageView imgThumb = (ImageView) view.findViewById(R.id.imgthumb);
        imgThumb.setImageResource(R.drawable.thm);
        String yID = model1.id;
        // The thumbnail address is the YouTube image path with the video id and /0.jpg appended;
        // Picasso shows the thm drawable while loading and on error.
        String Murl = "https://img.youtube.com/vi/" + yID + "/0.jpg";
        if (!Murl.isEmpty()) {
            Picasso.with(context).load(Murl).placeholder(R.drawable.thm).fit().error(R.drawable.thm).into(imgThumb);
        }

        TextView txtTitle = (TextView) view.findViewById(R.id.txttitle);
        txtTitle.setText(model1.name);

        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        txtDesc.setText(model1.Desc);


         checkFav = (CheckBox) view.findViewById(R.id.btnCheckFav);
        checkFav.setOnCheckedChangeListener(this);
        // The row position is kept as the tag, and later getTag() + "" is parsed back to an index,
        // so tag 3 becomes "3" and then arrayList index 3.
        checkFav.setTag(i);

        checkShare = (CheckBox) view.findViewById(R.id.btnCheckShare);
        checkShare.setOnCheckedChangeListener(this);
        checkShare.setTag(i);

        // Membership uses Model's equality. The listener is already attached, so any setChecked
        // that changes the box's state runs onCheckedChanged; for a model already stored, that
        // only sets the Favorited label and rewrites the saved list.
        if (Constants.myApp.aryComapre.contains(model1)) {
            System.out.println("Data Exist(s) in scroll");
            checkFav.setChecked(true);
        } else {
            checkFav.setChecked(false);
        }

        return view;
    }

    /**
     * Replaces the list that getCount and getView read, and redraws.
     */
    public void refreshListItem(ArrayList<Model> videoDatas) {
        arrayList = videoDatas;
        notifyDataSetChanged();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The same listener is registered on both checkboxes of every row, so the view id is what
        // tells them apart.
        if (compoundButton.getId() == R.id.btnCheckFav) {
            setCheckFav(compoundButton, b);
        } else if (compoundButton.getId() == R.id.btnCheckShare) {
            Log.d("Share", "smsmsmsmsmsmsms");
            // This runs on every state change, checked or unchecked, so each tap opens the share
            // chooser.
            shareSms(compoundButton);
        }
    }

    void setCheckFav(CompoundButton compoundButton, boolean b) {
        // Checking adds the model only if it is absent, so this path adds no duplicates;
        // unchecking removes the first equal entry that indexOf finds.
        if (b) {
            compoundButton.setText("  Favorited");
            Model model1 = arrayList.get(Integer.parseInt(compoundButton.getTag() + ""));
            if (Constants.myApp.aryComapre.contains(model1)) {
                System.out.println("Data Exist(s)");
            } else {
                System.out.println("Not Exist(s)");
                Constants.myApp.aryComapre.add(model1);
            }
        } else  {
            compoundButton.setText("  Favorite");
            Model model1 = arrayList.get(Integer.parseInt(compoundButton.getTag() + ""));
            int mainPostion = Constants.myApp.aryComapre.indexOf(model1);
            Log.d("Postion", "" + mainPostion);
            Constants.myApp.aryComapre.remove(mainPostion);
            // The adapter redraws after a removal only when tabfav is set.
            if (Constants.myApp.tabfav) {
                notifyDataSetChanged();
            }
        }
        // Persist the favourites list as JSON
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(Constants.myApp.aryComapre);
        // The key holds the full serialized list rather than a change, and commit writes
        // synchronously.
        editor.putString("PrefFavAryList", json);
        editor.commit();
    }

    void shareSms(CompoundButton compoundButton) {
        Model model1 = arrayList.get(Integer.parseInt(compoundButton.getTag() + ""));
        String shareApp = context.getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity; the
        // chooser gets the flag too because it is the intent actually started.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        String strShare = "https://www.youtube.com/watch?v=" + model1.id;
        shareIntent.putExtra(Intent.EXTRA_TEXT, strShare + "\nApp: " + shareApp);

        Intent new_intent = Intent.createChooser(shareIntent, "Share via");
        new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(new_intent);
    }
}

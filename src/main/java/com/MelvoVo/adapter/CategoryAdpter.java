/*
 * Shows each category title as one plain text row, using the platform's built-in single-line list
 * item layout.
 */
package com.MelvoVo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per category title.
 */
public class CategoryAdpter extends ArrayAdapter<String> {

    public CategoryAdpter(Context context, ArrayList<String> aryList) {
        super(context, android.R.layout.simple_list_item_1, aryList);
    }
}

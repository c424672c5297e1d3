/*
 * Adapter for a help menu list in which each row pairs a title, a subtitle and an icon drawn from
 * three parallel arrays at the same index. ArrayAdapter takes its row count from titles, while
 * getView reads all three arrays directly.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;

public final class HelpListAdapter extends ArrayAdapter {

    public final Activity activity;
    public final Integer[] icons;
    public final String[] titles;
    public final String[] subtitles;

    public HelpListAdapter(Activity activity, String[] titles, String[] subtitles, Integer[] icons) {
        super(activity, R.layout.help_list_view, titles);
        this.activity = activity;
        this.titles = titles;
        this.subtitles = subtitles;
        this.icons = icons;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row and does not reuse the recycled view argument; with a null
        // root, the attach flag has no effect.
        View rowView = inflater.inflate(R.layout.help_list_view, null, true);

        //this code gets references to objects in the help_list_view.xml file
        TextView nameTextField = rowView.findViewById(com.razorpay.R.id.title);
        ImageView imageView = rowView.findViewById(com.razorpay.R.id.icon);
        TextView txtDesc = rowView.findViewById(R.id.subtitle);

        // subtitles and icons must hold at least as many entries as titles, or this throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        nameTextField.setText(titles[position]);
        imageView.setImageResource(icons[position]);
        txtDesc.setText(subtitles[position]);
        return rowView;
    }
}

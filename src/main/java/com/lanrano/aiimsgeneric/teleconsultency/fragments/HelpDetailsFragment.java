/*
 * Fragment that shows one help entry: a heading and a scrollable, link-aware description, both
 * parsed from HTML strings in its arguments Bundle. Images in the description are resolved through
 * a HelpImageGetter that receives this fragment.
 */
package com.lanrano.aiimsgeneric.teleconsultency.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;

public final class HelpDetailsFragment extends Fragment {

        public TextView title,description;

        public HelpDetailsFragment() {}

        /**
         * Behaves exactly like the no-argument constructor; the int is not used.
         */
        public HelpDetailsFragment(int unused) {}

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Inflate the layout for this fragment

            View rootView = inflater.inflate(R.layout.help_details_view, container, false);
            String text;
            title = rootView.findViewById(R.id.helptitle);
            // getArguments must return a Bundle that holds textHeading, otherwise this dereference
            // throws NullPointerException.
            text = getArguments().getString("textHeading");
            title.setText(Html.fromHtml(text));

            description = rootView.findViewById(R.id.helptext);
            text = getArguments().getString("textDescription");

            description.setMovementMethod(new ScrollingMovementMethod());
            // setMovementMethod replaces the previous method, so this link handler is the one in
            // effect and anchors in the description respond to taps.
            description.setMovementMethod(new LinkMovementMethod());
            description.setText(Html.fromHtml(text, new HelpImageGetter(this),null));
            return rootView;
        }

}

/*
 * Resolves each image source of the help HTML to a drawable resource of the same name in the app's
 * package, sized to its own dimensions, or null when no such resource exists.
 */
package com.lanrano.aiimsgeneric.teleconsultency.fragments;

import android.graphics.drawable.Drawable;
import android.text.Html;

/** Finds the pictures of a help text among the app's drawables, by name (e.g. <img src="right">). */
public class HelpImageGetter implements Html.ImageGetter {
    public final HelpDetailsFragment fragment;

    public HelpImageGetter(HelpDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String source) {
        // getIdentifier answers 0 when the package has no drawable of that name.
        int id = fragment.getResources().getIdentifier(source, "drawable", fragment.getActivity().getPackageName());
        if (id == 0) return null;
        Drawable drawable = fragment.getResources().getDrawable(id, null);
        // Without bounds the drawable has zero size and nothing shows in the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}

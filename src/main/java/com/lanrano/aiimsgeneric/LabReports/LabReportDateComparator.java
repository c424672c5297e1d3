/*
 * Compares report entries by their key, parsed as a date with the given format, putting the newest
 * first for kind 0.
 */
package com.lanrano.aiimsgeneric.LabReports;

import com.lanrano.aiimsgeneric.model.StringTriple;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/** Orders lab reports by report date (the triple's key); kind 0 puts the newest first. */
public final class LabReportDateComparator implements Comparator<StringTriple> {
    public final int kind;
    public final LabReportFragment fragment;
    public final SimpleDateFormat format;

    public LabReportDateComparator(int kind, LabReportFragment fragment, SimpleDateFormat format) {
        this.kind = kind;
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public int compare(StringTriple a, StringTriple b) {
        switch (kind) {
            case 0:
                try {
                    // Arguments are swapped (b before a) so the order is descending. If either key
                    // fails to parse, both keys are compared as plain strings, again reversed.
                    return format.parse(b.key).compareTo(format.parse(a.key));
                } catch (ParseException e) {
                    return b.key.compareTo(a.key);
                }
            // Any other kind reports all entries as equal, so a stable sort keeps their input
            // order.
            default:
                return 0;
        }
    }
}

/* Stand-in for Android-PickerView (not served): a dialog listing the options (their toString) with one chosen
 * (the first at start); submit hands its index to the listener, cancel closes. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single-choice AlertDialog list instead of the library's wheel picker, and setPicker
 * takes one list, unlike the library's linked multi-column overloads.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title, submit, cancel;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submit,
                             String cancel) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submit = submit;
        this.cancel = cancel;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        selected = 0;
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(names, selected, (d, which) -> selected = which)
                .setPositiveButton(submit, (d, which) -> listener.onOptionsSelect(selected, 0, 0, null))
                .setNegativeButton(cancel, null)
                .show();
    }
}

/*
 * Fills a list row with one chapter's title, reusing the row the list hands back when there is one
 * and inflating the constructor's layout otherwise.
 */
package com.lannemex.niywdbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannemex.niywdbook.model.Chapter;

import java.util.List;

/**
 * Shows each chapter's title in the given item layout.
 */
public class VideoAdapter extends ArrayAdapter<Chapter> {

	/**
	 * Kept so that getView can inflate the same layout the superclass was given.
	 */
	private final int resource;

	public VideoAdapter(Context context, int resource, List<Chapter> chapters) {
		super(context, resource, chapters);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// If the layout has no list_item_chapter_title view, findViewById returns null and setText
		// fails.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		TextView title = (TextView) row.findViewById(R.id.list_item_chapter_title);
		title.setText(getItem(position).title);
		return row;
	}
}

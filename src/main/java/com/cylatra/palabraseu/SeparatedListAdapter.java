/*
 * Merges several adapters into one list. Every flat position goes through locate to become a
 * section index and an offset, and getItem, isEnabled, getItemViewType and getView all rely on it.
 * The sections are held by reference and their getCount is read again on every call, so a section
 * must not change size between the list's getCount and its later calls. Headers take view type 0,
 * and each section's own types are shifted up by one so recycled header and row views never mix.
 */
package com.cylatra.palabraseu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sections in the order they were added: each section's header row, then its rows.
 * A header row's item is its text, and it is not enabled, so tapping it does nothing.
 */
public class SeparatedListAdapter extends BaseAdapter {
	private final List<String> headers = new ArrayList<String>();
	private final List<Adapter> sections = new ArrayList<Adapter>();
	private final LayoutInflater inflater;

	public SeparatedListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void addSection(String header, Adapter section) {
		headers.add(header);
		sections.add(section);
	}

	/** The section of the row at position, and the row within that section: -1 for its header. */
	private int[] locate(int position) {
		for (int s = 0; s < sections.size(); s++) {
			// Each section takes its rows plus one header row. Example: sections of 2 and 3 rows;
			// position 4 fails 4 < 3, becomes 1, then passes 1 < 4 and gives {1, 0}, the first row
			// of the second section.
			int size = sections.get(s).getCount() + 1;
			if (position < size) return new int[] { s, position - 1 };
			position -= size;
		}
		// Reached when position is at or beyond getCount().
		throw new IndexOutOfBoundsException();
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Adapter section : sections) count += section.getCount() + 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.get(at[0]) : sections.get(at[0]).getItem(at[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes the list ask isEnabled row by row, which is how header rows become
		// untappable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	@Override
	public int getViewTypeCount() {
		int types = 1;
		for (Adapter section : sections) types = Math.max(types, section.getViewTypeCount());
		// The largest type count of any section, plus one for headers: sections needing 1 and 2
		// types give 3.
		return types + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? 0 : sections.get(at[0]).getItemViewType(at[1]) + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		// The list only passes a convertView of the same view type, so a header's TextView never
		// reaches a section.
		if (at[1] >= 0) return sections.get(at[0]).getView(at[1], convertView, parent);
		// The root of list_header must be a TextView or this cast fails.
		TextView header = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.list_header, parent, false));
		header.setText(headers.get(at[0]));
		return header;
	}
}

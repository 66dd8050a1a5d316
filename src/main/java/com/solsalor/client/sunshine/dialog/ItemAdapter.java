/*
 * Array adapter over Item2 objects that draws every row by passing only the item's label to the
 * builder's rowFactory. Each getView call asks the factory for a row.
 */
package com.solsalor.client.sunshine.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsalor.client.sunshine.items.Item2;

import java.util.List;

class ItemAdapter extends ArrayAdapter<Item2> {

	final SectionViewBuilder builder;

	ItemAdapter(SectionViewBuilder builder, Context context,
			int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.builder = builder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return builder.rowFactory.createRow(getItem(position).getLabel());
	}

}

/*
 * When a list row is tapped, takes the object at that position from the stored ListView, casts it
 * to Item2 and runs its action. Any other element type makes the cast throw.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsalor.client.sunshine.items.Item2;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final SectionViewBuilder builder;
	final ListView listView;

	ListItemClickListener(SectionViewBuilder builder, ListView listView) {
		this.builder = builder;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((Item2) listView.getItemAtPosition(position)).getAction().run();
	}

}

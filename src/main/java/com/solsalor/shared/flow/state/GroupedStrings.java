/*
 * A flow step that maps string keys to sets of strings, together with a priority and three label
 * strings. The record can be filled from an activity result source or a record store, or read from
 * a binary stream. The stream holds counts ahead of each list, so readFrom can rebuild the nested
 * map. The three strings are present only when the product version is at least V_3_4_130. A store
 * visit sets only priority and alias; the groups come only from readFrom or direct assignment.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.flow.layout.BaseFlowStep;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GroupedStrings extends BaseFlowStep implements Visitor, ConnectionVisitor {

	/**
	 * {@link SharedConstants#KEY_INDEX}, {@link SharedConstants#KEY_CODE}
	 */
	public int priority;
	/**
	 * Maps each key to a set of strings.
	 */
	public Map groups;
	/**
	 * {@link SharedConstants#KEY_TEXT}
	 */
	public String alias;
	public String category;
	public String subLabel;

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_GROUPED_STRINGS;
	}

	@Override
	public void accept(ActivityResultSource source) {
		// Null tags become "" so writeTo can write category and subLabel.
		category = StringUtil.coerceToEmptyIfNull(source.getMcc());
		subLabel = StringUtil.coerceToEmptyIfNull(source.getMnc());
	}

	@Override
	public void visit(RecordStore store) {
		this.priority = store.getStatusListener(SharedConstants.KEY_INDEX, IntegerProperty.DEFAULT).getValue();
		// A non-positive KEY_INDEX falls back to KEY_CODE, as in CompositeRecord.
		if (this.priority <= 0) { this.priority = store.getStatusListener(SharedConstants.KEY_CODE, IntegerProperty.DEFAULT).getValue(); }
		this.alias = store.getStringValue(SharedConstants.KEY_TEXT, StringValue.EMPTY).getValue();
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		// Layout is priority, group count, then for each group its key, value count and values.
		// The three label strings follow only from V_3_4_130. This must match writeTo.
		this.priority = input.readInt();
		// Always a new map, so groups from a previous read are dropped.
		this.groups = new HashMap();
		int groupCount = input.readInt();
		for (int i = 0; i < groupCount; i++) {
			String key = input.readUTF();
			int valueCount = input.readInt();
			// Duplicate strings collapse here, so a value count of 3 holding "x", "x", "y" yields
			// a two-element set.
			HashSet values = new HashSet(valueCount);
			for (int j = 0; j < valueCount; j++) {
				values.add(input.readUTF());
			}
			this.groups.put(key, values);
		}
		// Uses the same version test as writeTo, so reader and writer agree on whether the three
		// strings follow.
		if (super.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_130)) {
			this.alias = input.readUTF();
			this.category = input.readUTF();
			this.subLabel = input.readUTF();
		}
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeInt(this.priority);
		// A null map is written as count 0 and reads back as an empty HashMap, not null.
		int groupCount = (null == groups) ? 0 : groups.size();
		output.writeInt(groupCount);
		if (groupCount > 0) {
			// HashMap order is not fixed, so the bytes for equal maps may differ, but the reader
			// rebuilds the same content. For example, {"a": {"x", "y"}} is written as priority, 1,
			// "a", 2, "x", "y".
			for (Iterator iterator = this.groups.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				output.writeUTF(((String) entry.getKey()));
				Set values = (Set)entry.getValue();
				// A null set under a key is written as count 0 and reads back as an empty set.
				int valueCount = (null == values) ? 0 : values.size();
				output.writeInt(valueCount);
				if (valueCount > 0) {
					for (Iterator i = values.iterator(); i.hasNext();) {
						output.writeUTF(((String)i.next()));
					}
				}
			}
		}
		if (super.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_130)) {
			// category and subLabel are never null after accept, which coerces them to "".
			output.writeUTF(this.alias);
			output.writeUTF(this.category);
			output.writeUTF(this.subLabel);
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_108;
	}

}

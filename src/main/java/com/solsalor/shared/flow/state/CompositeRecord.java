/*
 * A flow step that carries an index, label, tag, description and property map. The record can be
 * filled from a context source, an activity result source or a record store, or read from a binary
 * stream. readFrom and writeTo share one field order. The property map travels only when the
 * product version is known and at least V_3_4_92. The context visit fills the label only when it
 * is empty. A later store visit overwrites the label unconditionally, so the order in which the
 * visits run decides which label value stays.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.layout.BaseFlowStep;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.PairVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.sunshine.serialization.MapLoader;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CompositeRecord extends BaseFlowStep implements Visitor, ConnectionVisitor, PairVisitor {

	/**
	 * {@link SharedConstants#KEY_INDEX}
	 */
	public int index;
	public String label;
	public String tag;
	/**
	 * {@link SharedConstants#KEY_DESCRIPTION}
	 */
	public String description;
	public TranscodableHashMap properties;

	public CompositeRecord(int index, String label, String tag,
			String description, TranscodableHashMap properties) {
		super();
		this.index = index;
		this.label = label;
		this.tag = tag;
		this.description = description;
		this.properties = properties;
	}

	public CompositeRecord() {

	}

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_COMPOSITE_RECORD;
	}

	@Override
	public void visit(ContextSource source) {
		if (StringUtil.isEmpty(this.label)) {
			// Only an empty label is replaced, so a label from the constructor or from a store
			// survives this visit.
			this.label = source.getLanguage();
		}
	}

	@Override
	public void accept(ActivityResultSource source) {
		// Overwrites the tag even with null. writeTo turns a null tag into "", so it reads back as
		// "".
		this.tag = source.getMcc();
	}

	@Override
	public void visit(RecordStore store) {
		this.index = store.getStatusListener(SharedConstants.KEY_INDEX, IntegerProperty.DEFAULT).getValue();
		// A non-positive KEY_INDEX value falls back to KEY_CODE. For example, index 0 with code 7
		// gives 7, while index 3 keeps 3.
		if (this.index <= 0) { this.index = store.getStatusListener(SharedConstants.KEY_CODE, IntegerProperty.DEFAULT).getValue(); }

		// Missing description or label default to StringValue.EMPTY.
		this.description = store.getStringValue(SharedConstants.KEY_DESCRIPTION, StringValue.EMPTY).getValue();
		this.label = store.getStringValue(SharedConstants.KEY_LABEL, StringValue.EMPTY).getValue();

		// Replaces the whole property map with the one MapLoader builds from the store.
		this.properties = MapLoader.load(store);
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		// Order is index, label, tag, description, then the property map only from V_3_4_92. This
		// must match writeTo.
		this.index = input.readInt();
		this.label = input.readUTF();
		this.tag = input.readUTF();
		this.description = input.readUTF();
		// A fresh empty map is set before the version check, so properties is non-null after every
		// read, even when the stream holds no map.
		this.properties = new TranscodableHashMap();
		// A null version is treated like an older one: readFrom reads no map and writeTo writes
		// none, so both sides stay aligned.
		ProductVersion version = super.getProductInfo().getProductVersion();
		if ((null != version) && version.isEqualOrGreaterThan(ProductVersion.V_3_4_92)) {
			this.properties.readFrom(input);
		}
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeInt(this.index);
		output.writeUTF(this.label);
		output.writeUTF(StringUtil.coerceToEmptyIfNull(this.tag));
		output.writeUTF(this.description);
		ProductVersion version = super.getProductInfo().getProductVersion();
		if ((null != version) && version.isEqualOrGreaterThan(ProductVersion.V_3_4_92)) {
			this.properties.writeTo(output);
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_83;
	}

}

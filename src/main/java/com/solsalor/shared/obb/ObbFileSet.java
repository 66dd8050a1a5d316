/*
 * Deprecated holder of an active flag and a raw Set of ObbFile items. It is encoded as the
 * boolean, then an int count, then each file's own encoding in turn.
 */
package com.solsalor.shared.obb;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@Deprecated
public class ObbFileSet implements ITranscodable
{
	private boolean active;

	private Set files;

	public ObbFileSet()
	{
		this(false, Collections.emptySet());
	}

	public ObbFileSet(boolean active, Set files)
	{
		this.active = active;
		this.files = files;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
		this.active = in.readBoolean();
		int size = in.readInt();
		// A fresh HashSet replaces the old set, so the shared empty set from the no-argument
		// constructor is never written to. Stream entries that are equal under ObbFile.equals end
		// up as a single element.
		this.files = new HashSet();
		for (int i = 0; i < size; i++)
		{
			ObbFile obbFile = new ObbFile();
			obbFile.readFrom(in);
			this.files.add(obbFile);
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeBoolean(this.active);
		out.writeInt(this.files.size());
		for (Iterator iterator = this.files.iterator(); iterator.hasNext();)
		{
			// The cast assumes every element is an ObbFile. Any other element makes this throw
			// ClassCastException.
			ObbFile obbFile = (ObbFile) iterator.next();
			obbFile.writeTo(out);
		}
	}

	public boolean isActive()
	{
		return this.active;
	}

	public Set getFiles()
	{
		return this.files;
	}
}

/*
 * Deprecated session info that carries a revision number and a label. It reports version 3.4.81
 * and the OBB info type id.
 */
package com.solsalor.shared.obb;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseSessionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class ObbInfo extends BaseSessionInfo
{
	private int revision;
	private String label;

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setRevision(int revision)
	{
		this.revision = revision;
	}

	public int getRevision()
	{
		return this.revision;
	}

	public String getLabel()
	{
		return this.label;
	}

	@Override
	public ProductVersion getVersion()
	{
		return ProductVersion.V_3_4_81;
	}

	@Override
	public Integer getId()
	{
		return Constants.OBB_INFO_TYPE_ID;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
		// Reads fields in the order writeTo writes them: an int revision, then a UTF label.
		this.revision = in.readInt();
		this.label = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		// The label must be set before writing, because DataOutputStream.writeUTF throws
		// NullPointerException on null.
		out.writeInt(this.revision);
		out.writeUTF(this.label);
	}
}

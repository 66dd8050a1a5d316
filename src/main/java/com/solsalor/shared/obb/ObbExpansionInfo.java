package com.solsalor.shared.obb;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.flow.layout.BaseFlowStep;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Unlike ObbInfo, this also carries a level, taken from the record store in visit or read from
 * the stream.
 */
public class ObbExpansionInfo extends BaseFlowStep
{
	private int revision;

	private String label;

	private int level;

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
		return ProductVersion.V_3_4_85;
	}

	@Override
	public Integer getId()
	{
		return Constants.OBB_EXPANSION_INFO_TYPE_ID;
	}
	
	/**
	 * Sets the same level field that visit and readFrom fill.
	 */
	public void setLevel2(int level)
	{
		this.level = level;
	}

	public int getLevel2()
	{
		return this.level;
	}

	@Override
	public void visit(RecordStore store)
	{
		super.visit(store);
		
		this.level = store.getStatusListener(Constants.OBB_LEVEL_KEY, IntegerProperty.DEFAULT).getValue();
		
		// fall back to the secondary key when no positive value is stored
		if(level <= 0) 
		{
			// The fallback value is kept even if it is not positive either.
			this.level = store.getStatusListener(Constants.OBB_LEVEL_FALLBACK_KEY, IntegerProperty.DEFAULT).getValue();
		}
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
		this.revision = in.readInt();
		this.label = in.readUTF();
		// the level is only sent by peers at 3.4.119 or later
		if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_119))
		{
			this.level = in.readInt();
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(this.revision);
		out.writeUTF(this.label);
		if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_119))
		{
			out.writeInt(this.level);
		}
	}
}

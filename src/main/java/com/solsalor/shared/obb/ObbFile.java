/*
 * Describes one file by type, version, url, size and file path, and converts it to and from a
 * binary stream. writeTo and readFrom must keep the same field order. The no-argument constructor
 * makes an empty instance for readFrom to fill, as ObbFileSet does. The path is written and read
 * only when ProductVersion.CURRENT is at least 3.4.85. Equality and hashing cover all five fields.
 */
package com.solsalor.shared.obb;

import com.solsalor.shared.ITranscodable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.util.Args;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ObbFile implements ITranscodable
{
	private String type;

	private String version;

	private String url;

	private long size;

	private String filepath;

	public ObbFile()
	{
		this("", "", "", 0, "");
	}

	/**
	 * Each string goes through Args.notNull before it is assigned. Size is not checked, so zero or
	 * negative values are stored as given.
	 */
	public ObbFile(String type, String version, String url, long size, String filepath)
	{
		Args.notNull(type, "type");
		Args.notNull(version, "version");
		Args.notNull(url, "url");
		Args.notNull(filepath, "filepath");
		this.type = type;
		this.version = version;
		this.url = url;
		this.size = size;
		this.filepath = filepath;
	}

	public String getType()
	{
		return type;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
		this.type = in.readUTF();
		this.version = in.readUTF();
		this.url = in.readUTF();
		this.size = in.readLong();
		// The test uses this build's own CURRENT version, not the version of the other side. A
		// writer and reader built on opposite sides of 3.4.85 would disagree on whether the path
		// is in the stream. When the test fails, filepath keeps its earlier value.
		if (ProductVersion.CURRENT.isEqualOrGreaterThan(ProductVersion.V_3_4_85))
		{
			this.filepath = in.readUTF();
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeUTF(this.type);
		out.writeUTF(this.version);
		out.writeUTF(this.url);
		out.writeLong(this.size);
		// This condition must stay identical to the one in readFrom, or the reader would fall out
		// of step with the stream.
		if (ProductVersion.CURRENT.isEqualOrGreaterThan(ProductVersion.V_3_4_85))
		{
			out.writeUTF(this.filepath);
		}
	}

	public String getVersion()
	{
		return this.version;
	}

	public String getUrl()
	{
		return this.url;
	}

	public long getSize()
	{
		return this.size;
	}

	public String getFilepath()
	{
		return this.filepath;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		ObbFile other = (ObbFile) obj;
		if (this.filepath == null)
		{
			if (other.filepath != null)
			{
				return false;
			}
		}
		else if (!this.filepath.equals(other.filepath))
		{
			return false;
		}
		if (this.size != other.size)
		{
			return false;
		}
		if (this.type == null)
		{
			if (other.type != null)
			{
				return false;
			}
		}
		else if (!this.type.equals(other.type))
		{
			return false;
		}
		if (this.url == null)
		{
			if (other.url != null)
			{
				return false;
			}
		}
		else if (!this.url.equals(other.url))
		{
			return false;
		}
		if (this.version == null)
		{
			if (other.version != null)
			{
				return false;
			}
		}
		else if (!this.version.equals(other.version))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		result = prime * result + (this.filepath == null ? 0 : this.filepath.hashCode());
		// Folds the 64-bit size into an int by XORing its high and low halves. For example, size
		// 4294967297 (2^32 + 1) gives (int)(4294967297 ^ 1) = (int)4294967296 = 0.
		result = prime * result + (int) (this.size ^ this.size >>> 32);
		result = prime * result + (this.type == null ? 0 : this.type.hashCode());
		result = prime * result + (this.url == null ? 0 : this.url.hashCode());
		result = prime * result + (this.version == null ? 0 : this.version.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "ObbFile [type=" + this.type + ", version=" + this.version + ", url=" + this.url + ", size=" + this.size + ", filepath=" + this.filepath + "]";
	}
}

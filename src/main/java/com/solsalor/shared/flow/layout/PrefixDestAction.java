/*
 * Action carrying two strings, prefix and then dest. It can be built directly, from a map under
 * the "prefix" and "dest" keys, or from a stream.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class PrefixDestAction extends AbstractAction {
  
  public static final String PREFIX_KEY = "prefix";
  public static final String DEST_KEY = "dest";

  public String prefix;
  public String dest;

  public PrefixDestAction() {
  }

  public PrefixDestAction(String prefix, String dest) {
    this.prefix = prefix;
    this.dest = dest;
  }

  public PrefixDestAction(Map map) {
    // A null map leaves both fields null.
    if (map != null) {
      this.prefix = (String) map.get(PREFIX_KEY);
      this.dest = (String) map.get(DEST_KEY);
    }
  }

  @Override
  public final Integer getId() {
    return ActionIds.PREFIX;
  }

  @Override
  public void readFrom(DataInputStream ds) throws IOException {
    // Fields are read in the same order writeTo writes them; changing the order on only one side
    // swaps the values.
    prefix = ds.readUTF();
    dest = ds.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    // Both fields must be non-null, since writeUTF throws on null, and each must encode to at most
    // 65535 bytes.
    ds.writeUTF(prefix);  
    ds.writeUTF(dest);  
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_2_0;
  }

}

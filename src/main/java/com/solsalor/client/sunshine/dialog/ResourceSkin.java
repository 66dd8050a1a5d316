package com.solsalor.client.sunshine.dialog;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.util.LogTag;

/**
 * 
 * Resource skins provide a default value for items not found in a supplied skin. The default
 * skin is denoted by the value 'client-shared'.
 * 
 */
public class ResourceSkin implements Skin {

	private static final String TAG = LogTag.COMMON.getTag(ResourceSkin.class);

	private final String skinName;
	private final ResourceResolver source;

	private ResourceSkin(String skinName, ResourceResolver source) {
		super();
		this.skinName = skinName;
		this.source = source;
	}

	/**
	 * Create a skin using the default skin name.
	 * 
	 */
	public static ResourceSkin of(ResourceResolver source) {
		return new ResourceSkin("client-shared", source);
	}

	/**
	 * Create a skin using the supplied skin name.
	 * 
	 */
	public static ResourceSkin of(String skinName, ResourceResolver source) {
		return new ResourceSkin(skinName, source);
	}

	@Override
	public String getText(String name) {
		// A null string counts as not found and is looked up again in the client-shared skin.
		String ans = source.loadString(skinName, name);
		return ans == null && skinName != "client-shared" ? source.loadString(
				"client-shared", name) : ans;
	}

	@Override
	public int getColor(String name) {
		// A stored 0 (0x00000000, transparent) counts as not found, so it triggers the same
		// fallback to client-shared.
		int ans = source.loadColor(skinName, name);
		return ans == 0 && skinName != "client-shared" ? source.loadColor(
				"client-shared", name) : ans;
	}

	@Override
	public Image getImage(String name) {
		// Image.NONE counts as not found and triggers the same fallback.
		Image ans = source.loadImage(skinName, name);
		return ans == Image.NONE && skinName != "client-shared" ? source.loadImage(
				"client-shared", name) : ans;
	}

}

/*
 * Content browser node that adds a protection flag and optional application component info, both
 * read from JSON when the node is built from a server object; the menu description, secondary icon
 * and node colour are left empty by returning null.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import infor.ComponentInfo;
import infor.ContentConnection2;
import infor.IconProvider;
import infor.PluginDescriptor;
import infor.SettingsJsonParser;

import org.json.JSONObject;

public class CBApplicationNode extends ContentBrowserNode implements PluginDescriptor
{
	public Boolean mProtected;
	public ComponentInfo mApplicationInfo;

	public CBApplicationNode(String id, String name, ContentConnection2 connection)
	{
		super(id, name, connection);
	}

	public CBApplicationNode(JSONObject jsonObject, ContentConnection2 connection)
	{
		super(jsonObject, connection);
	}

	@Override
	public boolean isProtected() {
		return mProtected;
	}

	@Override
	public ComponentInfo getApplicationInfo()
	{
		return mApplicationInfo;
	}

	@CallSuper
	@Override
	public void initFieldsFromJSON(JSONObject jsonObject)
	{
		super.initFieldsFromJSON(jsonObject);
		// A missing "protected" key yields false, so a node initialised from JSON has a non-null
		// flag.
		mProtected = SettingsJsonParser.optBooleanOrDefault(jsonObject, "protected", Boolean.FALSE);
		// Without an "application" object in the JSON, mApplicationInfo is not assigned here.
		if (jsonObject.has("application"))
		{
			mApplicationInfo = new ComponentInfo(SettingsJsonParser.optJSONObject(jsonObject, "application"));
		}
	}

	@Override
	public String getSecondaryDescriptionForMenuFragment()
	{
		return null;
	}

	@Nullable
	@Override
	public Bitmap getSecondaryIconBitmap(IconProvider iconProvider)
	{
		return null;
	}

	@Override
	public Integer getNodeColor(boolean isGridView)
	{
		return null;
	}
}

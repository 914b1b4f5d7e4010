/*
 * Folder node in the content browser whose JSON "data" array is turned into child nodes, each
 * created with this folder as parent; the constructor then marks it as a Folder with the folder
 * icon.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import infor.ContentConnection2;
import infor.ContentType;
import infor.IconProvider;
import infor.SettingsJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBFolderNode extends CBApplicationNode
{
	public CBFolderNode(JSONObject jsonObject, ContentConnection2 contentConnection)
	{
		super(jsonObject, contentConnection);
		mContentType = ContentType.Folder;
		mNodeIcon = NodeIcon.getFolderNodeIcon();
	}

	@Override
	public void initFieldsFromJSON(JSONObject jsonObject)
	{
		super.initFieldsFromJSON(jsonObject);

		// A null result skips the loop, so a folder without data leaves mChildren unassigned here.
		JSONArray data = SettingsJsonParser.optJSONArrayOrNull(jsonObject, "data", true);
		if (data != null)
		{
			try
			{
				mChildren = new ArrayList<>(data.length());
				for (int i = 0; i < data.length(); i++)
				{
					ContentBrowserNode child = createFromJSONInParent(data.getJSONObject(i), this, mContentConnection);
					mChildren.add(child);
				}
			}
			catch (JSONException e)
			{
				// A malformed element is rethrown unchecked, so building this folder and the tree
				// above it fails.
				throw new RuntimeException(e);
			}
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

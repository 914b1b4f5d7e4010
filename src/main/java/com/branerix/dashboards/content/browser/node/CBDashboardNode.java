/*
 * Dashboard entry in the content browser, built either from a server JSON object or from a loaded
 * Dashboard model. The JSON path reads creator and creation and modification date and time strings
 * on top of the protection and application data of its parent class. Both constructors then call
 * init to set the dashboard icon and the Dashboard content type.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.ContentConnection2;
import infor.ContentType;
import infor.FileMetadata;
import infor.IconProvider;
import infor.SessionManager;
import infor.SettingsJsonParser;

import org.json.JSONObject;

public class CBDashboardNode extends CBApplicationNode implements FileMetadata
{
	private String mCreator;
	private String mCreationDate;
	private String mCreationTime;
	private String mModifier;
	private String mModificationDate;
	private String mModificationTime;

	public CBDashboardNode(org.json.JSONObject jsonObject, ContentConnection2 contentConnection)
	{
		super(jsonObject, contentConnection);

		// init runs after the superclass constructor, so the dashboard icon and type are the
		// values left on the node.
		init();
	}

	private void init()
	{
		mNodeIcon = NodeIcon.getDashboardNodeIcon();
		mContentType = ContentType.Dashboard;
	}

	@Override
	public String getCreationDate()
	{
		return mCreationDate;
	}

	@Override
	public String getCreationTime()
	{
		return mCreationTime;
	}

	@Override
	public String getCreator()
	{
		return mCreator;
	}

	@Override
	public String getModificationDate()
	{
		return mModificationDate;
	}

	@Override
	public String getModificationTime()
	{
		return mModificationTime;
	}

	@Override
	public String getModifier()
	{
		return mModifier;
	}

	@Override
	public void initFieldsFromJSON(JSONObject jsonObject)
	{
		super.initFieldsFromJSON(jsonObject);
		mCreator = SettingsJsonParser.optString(jsonObject, "creator");
		mCreationDate = SettingsJsonParser.optString(jsonObject, "createdDate");
		mCreationTime = SettingsJsonParser.optString(jsonObject, "createdTime");
		mModifier = SettingsJsonParser.optString(jsonObject, "modifier");
		mModificationDate = SettingsJsonParser.optString(jsonObject, "modifiedDate");
		mModificationTime = SettingsJsonParser.optString(jsonObject, "modifiedTime");
	}

	public CBDashboardNode(Dashboard dashboard)
	{
		// The node is tied to the home content connection of the session's dashboard state, with
		// the dashboard's GUID as id and its unique name as name.
		super(dashboard.getGuid(), dashboard.getUniqueName(), SessionManager.getInstance().dashboardState.homeContent);

		// After the superclass constructor, mName is set to the display name from getName.
		this.mName = dashboard.getName();
		this.mDescription = dashboard.getDescription();
		this.mIsLeaf = true;
		// The parent is looked up in the home connection by the dashboard's parent id and that
		// connection's unique name; the creator and modification fields are not set on this path.
		this.mParent = mContentConnection.findNode(dashboard.parentId, mContentConnection.getUniqueName());
		this.mPermission = dashboard.getPermission();
		this.mProtected = dashboard.isProtected();

		init();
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

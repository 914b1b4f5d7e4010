/*
 * Content browser node for a locally stored item, carrying a configuration id and a timestamp. The
 * private constructor does the work for both public ones, which differ only in taking a NodeIcon
 * or a Bitmap and passing null for the other. It builds the description from the timestamp as
 * relative time text and assigns a fixed permission value. Sorting falls back to the timestamp
 * when the base comparison ties.
 */
package com.branerix.dashboards.content.browser.node;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.ContentConnection2;
import infor.ContentType;
import infor.IconProvider;
import infor.SerializableValue;

/**
 * Content browser node associated with a local object such as an offline view.
 *
 */
public class CBLocalNode extends ContentBrowserNode
{
	public String configurationId;
	public long timestamp;

	/**
	 * Get the value of the timestamp that has been assigned to this node. The timestamp value is the same
	 * number of milliseconds since January 1, 1970, midnight UTC that is returned by {@link java.util.Calendar#getTimeInMillis()}.
	 *
	 * @return       The stored timestamp value.
	 */
	public long getTimestamp()
	{
		return timestamp;
	}

	public String getConfigurationId()
	{
		return configurationId;
	}

	public CBLocalNode(final Long id,
					   final String displayName,
					   final long timeStamp,
					   final String configurationId,
					   final Integer position,
					   final NodeIcon icon,
					   final ContentType contentType,
					   final ContentConnection2 contentConnection)
	{
		this(id, displayName, timeStamp, configurationId, position, null, icon, contentType, contentConnection);
	}

	private CBLocalNode(final Long id,
						final String displayName,
						final long timeStamp,
						final String configurationId,
						final Integer position,
						final Bitmap icon,
						final NodeIcon nodeIcon,
						final ContentType contentType,
						final ContentConnection2 contentConnection)
	{
		// A null id becomes an empty string id. The description text is computed once here from
		// timeStamp relative to the current time and is not recomputed later.
		super(
				id == null ? "" : String.valueOf(id),
				displayName,
				null,
				DateUtils.getRelativeTimeSpanString(ApplicationState.instance, timeStamp).toString(),
				true,
				contentConnection);

		mIcon = icon;
		mNodeIcon = nodeIcon;
		mContentType = contentType;
		this.timestamp = timeStamp;
		this.configurationId = configurationId;

		// A null position leaves the base class value of mPosition in place.
		if (position != null) this.mPosition = position;
		// Every local node receives the same permission value, whatever its content type.
		mPermission = new SerializableValue(7);
	}

	public CBLocalNode(final Long id,
					   final String displayName,
					   final long timeStamp,
					   final String configurationId,
					   final Integer position,
					   final Bitmap icon,
					   final ContentType contentType,
					   final ContentConnection2 contentConnection)
	{
		this(id, displayName, timeStamp, configurationId, position, icon, null, contentType, contentConnection);
	}

	@Override
	public int compareTo(ContentBrowserNode other)
	{
		int result = super.compareTo(other);
		if (result == 0 && other instanceof CBLocalNode)
		{
			CBLocalNode otherNode = (CBLocalNode) other;
			// The sign of the difference decides the order: timestamps 1000 and 2500 give -1500,
			// so the result is -1 and the older node sorts first.
			long who = timestamp - otherNode.timestamp;
			if (who < 0) result = -1;
			else if (who == 0) result = 0;
			else result = 1;
		}
		return result;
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

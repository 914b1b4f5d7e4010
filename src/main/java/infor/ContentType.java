package infor;

import com.branerix.Dashboards.R;

/** Content node types. */
public enum ContentType {
	Dashboard(true, false, "Dashboard", R.string.content_type_dashboard),
	OfflineView(true, true, "OfflineView", R.string.content_type_offline_view),
	/** PDF document. */
	OfflinePDF(true, true, "OfflinePDF", R.string.content_type_pdf),
	OfflineFolder(true, true, "OfflineFolder", null),
	Folder(true, false, "Folder", null),
	WidgetTemplate(false, false, "WidgetTemplate", R.string.content_type_widget),

	Undefined(true, false, "Undefined", null);

	/** Usable in offline cases */
	public boolean offlineAvailable;

	/**
	 * The type name matched by {@link #fromName}.
	 */
	public final String serverName;

	/**
	 * Same as {@link #serverName}.
	 */
	public final String alias;

	/** Title string resource, if any. */
	public final Integer titleResId;

	/**
	 * The first argument is not stored.
	 */
	ContentType(boolean ignored, boolean offlineAvailable, String serverName, Integer titleResId) {
		this.offlineAvailable = offlineAvailable;
		this.serverName = serverName;
		// alias always holds the same value as serverName.
		this.alias = serverName;
		this.titleResId = titleResId;
	}

	/**
	 * Gets the content type for a name.
	 * Accepts the enum constant names, the {@link #serverName} values, and "OfflineDashboard",
	 * which maps to {@link #OfflineView}.
	 *
	 * @param name the type name
	 * @return equivalent enum value, "{@link #Undefined}" falls-back
	 */
	public static ContentType fromName(String name) {
		// valueOf throws NullPointerException for a null name, which this catch does not handle.
		try {
			return valueOf(name);
		} catch (IllegalArgumentException iae) {
			for (ContentType type : values()) {
				if (type.serverName.equals(name)) {
					return type;
				}
				// Every serverName equals its constant name, so names reaching this loop never
				// match one. "OfflineDashboard" returns on the first pass.
				if ("OfflineDashboard".equals(name)) {
					return ContentType.OfflineView;
				}
			}
			// Any other unknown name maps to Undefined.
			return ContentType.Undefined;
		}
	}

}

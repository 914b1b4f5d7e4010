/*
 * Message types, each carrying a string value. fromValue turns a string back into a constant
 * through PluginCommandHandler.ACTION_BY_KEY and returns Empty for null or unknown strings, so it
 * never returns null.
 */
package infor;

import java.util.HashMap;

public enum WidgetMessageType {
	PluginReady("ready"),
	ShowLoadingMask("showLoadingMask"),
	HideLoadingMask("hideLoadingMask"),

	RequestWidgetDataChange("requestWidgetDataChange"),
	/**
	 * String values do not always match the constant names, as here and in OpenStartScreen, so
	 * lookups must go by the value and not by name() or valueOf.
	 */
	RequestParameterValuesChange("requestParametersValuesChange"),
	ParameterValuesChanged("parametersValuesChanged"),
	ParameterValuesChangingResponded("parametersValuesChangingResponded"),

	NotifyAboutWidgetChange("notifyAboutWidgetChange"),

	ProcessDashboardJump("processDashboardJump"),
	ProcessWidgetJump("processWidgetJump"),
	OpenStartScreen("openStartDashboard"),
	OpenEmptyDashboard("openEmptyDashboard"),

	AskForInteractionMode("askForInteractionMode"),
	ShowMessage("showMessage"),
	HideMessage("hideMessage"),
	AskForPopupCombo("askForPopupCombo"),
	GetPopupComboResponded("getPopupComboChildrenResponded"),
	AskForPopupMenu("askForPopupMenu"),
	AskForPopupClose("askForPopupClose"),
	AskForWidgetDialog("askForWidgetDialog"),
	AskForMessageDialog("askForMessageDialog"),
	AskForTooltip("askForTooltip"),
	HideTooltip("hideTooltip"),

	IsExistingDashboard("isExistingDashboard"),
	CanJumpToDashboard("canJumpToDashboard"),
	CanJumpToWidget("canJumpToWidget"),
	GetDialogDefinition("getDialogDefinition"),

	OpenInFullscreen("openInFullscreen"),
	DownloadFile("downloadFile"),

	Close("close"),
	OnForceCloseResponded("onForceCloseResponded"),

	/**
	 * Empty is the only constant with a null value, and it is the fallback result of fromValue.
	 */
	Empty(null),

	NotifyAboutContent("notifyAboutContent"),
	ExecuteCommandOnWidgetDialog("executeCommandOnWidgetDialog"),
	ExecuteCommandOnOpener("executeCommandOnOpener"),
	ExtendSession("extendSession"),

	NotifyAboutContentModification("notifyAboutContentModification"),
  HandleUnsavedContentModificationsResponded("handleUnsavedContentModificationsResponded"),
	SaveOtherDashboardWidgetsContentModifications("saveOtherDashboardWidgetsContentModifications")
	;


	public String value;

	private WidgetMessageType(String value) {
		this.value = value;
	}

	public static WidgetMessageType fromValue(String value) {
		if (value == null) return Empty;
		// The map is cast to HashMap, so ACTION_BY_KEY must hold a HashMap at runtime. A stored
		// value that is not a WidgetMessageType would fail the cast.
		WidgetMessageType result = (WidgetMessageType) ((HashMap) PluginCommandHandler.ACTION_BY_KEY).get(value);
		return result != null ? result : Empty;
	}

}

package infor;

/**
 * Kind of a control in a connection's form definition. FormControl.fromJson and
 * PropertyControlFactory.createControlView dispatch on the ordinal, so the order is fixed:
 * the three text boxes, check box, drop-down, label, colour picker, tab view, section, then None.
 * typeName is the "type" value of the definition's JSON.
 */
public enum FormControlType {
    TextBox("TextBox"),
    TextBoxInt("TextBoxInt"),
    TextBoxFloat("TextBoxFloat"),
    Checkbox("CheckBox"),
    DropDown("DropDown"),
    Label("Label"),
    ColorPicker("ColorPicker"),
    TabView("TabView"),
    Section("Section"),
    None("None");

    /** The plain text box (TextFieldDefinition). */
    public static final FormControlType TextField = TextBox;
    public static final FormControlType CheckBox = Checkbox;
    /** The multi-line text box (JsonFormControl). */
    public static final FormControlType TextView = TextBoxInt;
    /** The URL text box (ConfigurableFormControl), multi-line when it has more than one line. */
    public static final FormControlType UrlTextView = TextBoxFloat;

    public final String typeName;

    FormControlType(String typeName) {
        this.typeName = typeName;
    }
}

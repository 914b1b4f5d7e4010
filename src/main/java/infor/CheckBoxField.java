/*
 * Form control whose constructor fixes its type to CheckBox.
 */
package infor;

public class CheckBoxField extends FormControl
{
    public CheckBoxField() {
        this.type = FormControlType.CheckBox;
    }
}

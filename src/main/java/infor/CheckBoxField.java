package infor;

public class CheckBoxField extends FormControl
{
    public CheckBoxField() {
        this.type = FieldType.CheckBox;
    }
}

package infor;

/**
 * A colour picker of a form definition.
 */
public class SimpleFormControl extends FormControl {

    public SimpleFormControl() {
        this.type = FormControlType.ColorPicker;
    }
}

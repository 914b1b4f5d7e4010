package infor;

/**
 * Form control whose constructor fixes its type to FormControlType.Label.
 */
public class LabelledTask extends FormControl {
    public LabelledTask() {
        this.type = FormControlType.Label;
    }
}

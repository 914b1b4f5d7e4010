/*
 * Clears a text input layout's end icon. resetEndIcon removes its click listener, drawable and
 * content description, using the layout held by the base handler.
 */
package infor;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconResetDelegate extends EndIconHandler
{

    public EndIconResetDelegate(TextInputLayout textInputLayout)
    {
        super(textInputLayout);
    }

    @Override
    public void resetEndIcon()
    {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}

/*
 * On finger lift, clears the dropdown's flag when its check reports true, then calls two static
 * helpers with the dropdown and text field. It returns false so the touch is not consumed and
 * normal handling still runs.
 */
package app.di;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.hOddXyBrC5;

public class DropdownTouchListener implements View.OnTouchListener {

    public final hOddXyBrC5 dropdown;
    public final AutoCompleteTextView textField;

    public DropdownTouchListener(hOddXyBrC5 dropdown, AutoCompleteTextView textField) {
        this.dropdown = dropdown;
        this.textField = textField;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dropdown.txIAfnrieo6ukGbuLIzJBF()) {
                dropdown.txIAfnrieo6ukGbuLIzJBF = false;
            }

            hOddXyBrC5.Bxpa7N3naLO(dropdown, textField);
            hOddXyBrC5.anl3a76uRWTtraeUB(dropdown);
        }
        return false;
    }
}

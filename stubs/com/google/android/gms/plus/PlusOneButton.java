// Stand-in for Google+'s +1 button (com.google.android.gms.plus.PlusOneButton): a plain view, as
// there is no Google+ here.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores both arguments.
     */
    public void initialize(String url, int activityRequestCode) {
    }
}

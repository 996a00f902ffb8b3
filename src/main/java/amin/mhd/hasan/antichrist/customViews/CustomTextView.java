/*
 * Text view that, on creation, sets its typeface to whatever Fonts returns for the "reg" key,
 * using the given context.
 */
package amin.mhd.hasan.antichrist.customViews;

import amin.mhd.hasan.antichrist.utils.Fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this after super, so this typeface replaces any typeface set from
     * the XML attributes or style.
     */
    private void init(Context context) {

        setTypeface( Fonts.getTypeFace(context,"reg"));
    }
}

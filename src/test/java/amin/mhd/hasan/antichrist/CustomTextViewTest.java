/*
 * Checks that list titles and both custom text view classes use typefaces from assets: the regular
 * one that Fonts caches, and a bold one that native graphics can report as bold.
 */
package amin.mhd.hasan.antichrist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import amin.mhd.hasan.antichrist.customViews.BoldCustomTextView;
import amin.mhd.hasan.antichrist.customViews.CustomTextView;
import amin.mhd.hasan.antichrist.utils.Fonts;

import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics read the bundled font files, so a bold font reports itself bold. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTextViewTest extends AppTest {

    @Test
    public void customTextViewsTakeTheRegularAndTheBoldTypefaceFromAssets() {
        Typeface regular = Fonts.getTypeFace(context, "reg");
        TextView inflated = row(launch().get(), 0).findViewById(R.id.textView);

        // assertSame needs the exact object cached under "reg", so the inflated title must get its
        // font through Fonts and not load the file again.
        assertSame(regular, inflated.getTypeface());
        assertSame(regular, new CustomTextView(context).getTypeface());
        assertFalse(regular.isBold());
        assertTrue(new BoldCustomTextView(context).getTypeface().isBold());
        // Both the context-only constructor and the attribute-set constructor of the bold view
        // must apply the bold face.
        assertTrue(new BoldCustomTextView(context, Robolectric.buildAttributeSet().build()).getTypeface().isBold());
    }
}

/*
 * Drives the reading settings dialog that a chapter's toolbar opens: font size buttons with their
 * limits, colour swatches that are stored and repaint the page, and a dialog that the system
 * rebuilds along with its activity. Each test first opens a chapter from the launched list,
 * because the dialog belongs to StoryActivity.
 */
package amin.mhd.hasan.antichrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amin.mhd.hasan.antichrist.controller.ChaptersActivity;
import amin.mhd.hasan.antichrist.controller.StoryActivity;
import amin.mhd.hasan.antichrist.utils.StorageUtils;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SettingsFragmentTest extends AppTest {

    /** Opens the dialog through the toolbar's settings item. */
    static Dialog openSettings(StoryActivity story) {
        shadowOf(story).clickMenuItem(R.id.settings);
        // Showing a DialogFragment commits on the main looper, so the looper must idle before the
        // fragment can be found.
        idle();
        Dialog dialog = dialogOf(story);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static Dialog dialogOf(StoryActivity story) {
        // The lookup uses the tag "StoryActivity"; if the activity shows the dialog under another
        // tag, this returns null and the cast fails.
        return ((DialogFragment) story.getSupportFragmentManager().findFragmentByTag("StoryActivity")).getDialog();
    }

    static int backgroundOf(StoryActivity story) {
        return shadowOf((WebView) story.findViewById(R.id.webView)).getBackgroundColor();
    }

    @Test
    public void buttonsRaiseAndLowerTheFontSizeFrom16Within12To20() {
        StoryActivity story = open(launch(), 0).get();
        Dialog dialog = openSettings(story);
        WebView webView = story.findViewById(R.id.webView);

        // From the default of 16, five raises would give 21, so a result of 20 shows the upper
        // cap.
        for (int i = 0; i < 5; i++) {
            dialog.findViewById(R.id.increaseTextSize).performClick();
        }
        assertEquals(20, webView.getSettings().getDefaultFontSize());

        // Nine lowers from 20 would give 11, so a result of 12 shows the lower floor.
        for (int i = 0; i < 9; i++) {
            dialog.findViewById(R.id.decreaseTextSize).performClick();
        }
        assertEquals(12, webView.getSettings().getDefaultFontSize());
    }

    @Test
    public void theDialogThatTheSystemRecreatesServesTheRecreatedChapter() {
        ActivityController<StoryActivity> story = open(launch(), 0);
        openSettings(story.get());

        // recreate destroys and rebuilds the activity, and the dialog comes back with it; its
        // button must change the new WebView from 16 to 17, not the old WebView.
        story.recreate();
        idle();
        StoryActivity recreated = story.get();
        dialogOf(recreated).findViewById(R.id.increaseTextSize).performClick();

        assertEquals(17, ((WebView) recreated.findViewById(R.id.webView)).getSettings().getDefaultFontSize());
    }

    @Test
    public void eachSwatchStoresItsCodeAndColoursThePage() {
        StoryActivity story = open(launch(), 0).get();
        Dialog dialog = openSettings(story);
        int[] swatches = {R.id.white, R.id.black, R.id.gold};
        // The arrays run in parallel: swatch i must store code i, set background i and write text
        // colour i into the page's CSS.
        String[] codes = {"w", "b", "g"};
        int[] backgrounds = {R.color.colorLight, R.color.colorDark, R.color.colorOld};
        String[] textColours = {"#000000", "#ffffff", "#5a4637"};

        for (int i = 0; i < swatches.length; i++) {
            dialog.findViewById(swatches[i]).performClick();

            assertEquals(codes[i], StorageUtils.getFavouriteBackgroundColor(context));
            assertEquals(context.getColor(backgrounds[i]), backgroundOf(story));
            String page = shadowOf((WebView) story.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
            assertTrue(page.contains("color: " + textColours[i] + " ;"));
        }
    }

    @Test
    public void theStoredChoiceOpensTheNextChapterGoldWhenNoneOrCleared() {
        ActivityController<ChaptersActivity> list = launch();
        ActivityController<StoryActivity> story = open(list, 0);
        // With no choice stored, a chapter opens on the gold colour.
        assertEquals(context.getColor(R.color.colorOld), backgroundOf(story.get()));
        openSettings(story.get()).findViewById(R.id.white).performClick();
        back(story, list);

        // The next chapter reads the white choice that was stored while the first chapter was
        // open.
        story = open(list, 1);
        assertEquals(context.getColor(R.color.colorLight), backgroundOf(story.get()));
        back(story, list);

        // Clearing storage drops the choice, so the third chapter falls back to gold.
        StorageUtils.clearCache(context);
        assertEquals(context.getColor(R.color.colorOld), backgroundOf(open(list, 2).get()));
    }
}

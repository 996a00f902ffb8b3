/*
 * Checks the chapter screen: the page HTML and its colours, the toolbar's up button, saving and
 * restoring the reading place, and reading that goes on when no interstitial ad is served. The
 * AppTest helpers give the page PAGE_HEIGHT, so scroll positions and progress can be measured.
 */
package amin.mhd.hasan.antichrist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amin.mhd.hasan.antichrist.controller.ChaptersActivity;
import amin.mhd.hasan.antichrist.controller.StoryActivity;
import amin.mhd.hasan.antichrist.database.MyDatabase;
import amin.mhd.hasan.antichrist.model.Item;
import amin.mhd.hasan.antichrist.utils.StorageUtils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StoryActivityTest extends AppTest {

    @Test
    public void showsTheChapterInARightToLeftPageInTheStoredColours() {
        // The stored code "b" must give white text on the dark background colour.
        StorageUtils.setFavouriteBackgroundColor(context, "b");

        StoryActivity story = open(launch(), 1).get();

        WebView webView = story.findViewById(R.id.webView);
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<html dir=\"rtl\" lang=\"ar\">"));
        assertTrue(page.contains("color: #ffffff"));
        // Row index 1 opens item id 2, and its text must sit in a body with 90px bottom padding.
        assertTrue(page.contains("<body style='padding-bottom:90px'>" + new MyDatabase(context).getItemById(2).getText() + "</body>"));
        assertEquals(context.getColor(R.color.colorDark), shadowOf(webView).getBackgroundColor());
    }

    @Test
    public void toolbarUpItemClosesTheChapter() {
        StoryActivity story = open(launch(), 0).get();
        Toolbar toolbar = story.findViewById(R.id.toolbar);

        // The up button is picked out by its type, as the ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }

        assertTrue(story.isFinishing());
    }

    @Test
    public void leavingKeepsTheReadingPlaceForTheListAndTheNextOpening() {
        ActivityController<ChaptersActivity> list = launch();
        ActivityController<StoryActivity> story = open(list, 2);
        scroll(story.get(), 1000);

        back(story, list);

        // Row index 2 is item id 3; leaving must have saved its scroll of 1000 and a progress of
        // about 0.392.
        Item item = new MyDatabase(context).getItemById(3);
        assertEquals(1000, item.getPosition());
        // scroll / (page height - screen height + status bar height), on a 470 px screen with a 24 px bar
        assertEquals(1000f / (PAGE_HEIGHT - 470 + 24), item.getProgress(), 1e-4);

        // The list's bar is still hidden right after the return and appears only once a further
        // second has passed, so the list refreshes after a delay.
        idle();
        assertEquals(View.GONE, row(list.get(), 2).findViewById(R.id.progress).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, row(list.get(), 2).findViewById(R.id.progress).getVisibility());

        StoryActivity again = open(list, 2).get();
        // Once the page has its height, the saved position of 1000 is applied.
        render(again);
        NestedScrollView nestedScrollView = again.findViewById(R.id.nestedScrollView);
        assertEquals(1000, nestedScrollView.getScrollY());

        // Once restored, a later layout pass leaves the reader where they scrolled to.
        scroll(again, 1500);
        render(again);
        assertEquals(1500, nestedScrollView.getScrollY());
    }

    @Test
    public void withNoAdServedReadingGoesOnPastTheInterstitialTime() {
        StoryActivity story = open(launch(), 0).get();

        // Four minutes of main looper time run every task posted in that span, but the
        // interstitial never loads, so the chapter must stay open and start no activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));

        assertFalse(story.isFinishing());
        assertNull(shadowOf(story).getNextStartedActivity());
    }
}

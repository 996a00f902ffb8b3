/*
 * Checks the chapter list on launch: each row shows its item's title in database order, a progress
 * bar appears only for enough progress, and tapping a card starts StoryActivity for that chapter.
 */
package amin.mhd.hasan.antichrist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import amin.mhd.hasan.antichrist.controller.ChaptersActivity;
import amin.mhd.hasan.antichrist.controller.StoryActivity;
import amin.mhd.hasan.antichrist.database.MyDatabase;
import amin.mhd.hasan.antichrist.model.Item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

public class ChaptersActivityTest extends AppTest {

    @Test
    public void listShowsEachTitleAndAProgressBarOnlyFromOnePercent() {
        MyDatabase db = new MyDatabase(context);
        // Id 2 sits at row index 1 and should be the only row with a bar, because id 3 at 0.009
        // stays under one percent.
        db.updateItemProgress(2, 0.5f);
        db.updateItemProgress(3, 0.009f);
        List<Item> items = db.getListItem();

        ChaptersActivity list = launch().get();

        for (int i = 0; i < items.size(); i++) {
            assertEquals(items.get(i).getTitle(), ((TextView) row(list, i).findViewById(R.id.textView)).getText().toString());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.progress).getVisibility());
        }
    }

    @Test
    public void tappingACardOpensThatChapter() {
        ChaptersActivity list = launch().get();

        // Row index 2 is zero-based, so the started intent must carry chapter id 3 under
        // CHAPTER_KEY.
        row(list, 2).findViewById(R.id.cardView).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra(StoryActivity.CHAPTER_KEY, 0));
    }
}

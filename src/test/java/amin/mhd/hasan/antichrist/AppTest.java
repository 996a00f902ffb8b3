package amin.mhd.hasan.antichrist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import amin.mhd.hasan.antichrist.controller.ChaptersActivity;
import amin.mhd.hasan.antichrist.controller.StoryActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as its user does: from the launcher, through the list, into a chapter. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Robolectric's WebView draws nothing; a long chapter would be this tall. */
    static final int PAGE_HEIGHT = 3000;

    final Context context = RuntimeEnvironment.getApplication();

    ActivityController<ChaptersActivity> launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<ChaptersActivity> list = Robolectric.buildActivity(ChaptersActivity.class, intent).setup();
        idle();
        return list;
    }

    static View row(ChaptersActivity list, int index) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        return recyclerView.getLayoutManager().findViewByPosition(index);
    }

    /** Taps the card at index and starts the chapter that it asks for, over the paused list. */
    static ActivityController<StoryActivity> open(ActivityController<ChaptersActivity> list, int index) {
        row(list.get(), index).findViewById(R.id.cardView).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        ActivityController<StoryActivity> story = Robolectric.buildActivity(StoryActivity.class, intent).setup();
        idle();
        return story;
    }

    /** Leaves the chapter, back to the list. */
    static void back(ActivityController<StoryActivity> story, ActivityController<ChaptersActivity> list) {
        story.pause().stop().destroy();
        list.restart().start().resume();
    }

    /** Gives the page the height of a rendered chapter and lays it out again. */
    static void render(StoryActivity story) {
        WebView webView = story.findViewById(R.id.webView);
        ReflectionHelpers.setField(webView, "mBottom", PAGE_HEIGHT);
        webView.requestLayout();
        idle();
    }

    /** Scrolls the page as the reader does; the next frame tells the scroll listeners. */
    static void scroll(StoryActivity story, int y) {
        render(story);
        NestedScrollView nestedScrollView = story.findViewById(R.id.nestedScrollView);
        nestedScrollView.scrollTo(0, y);
        ReflectionHelpers.callInstanceMethod(nestedScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}

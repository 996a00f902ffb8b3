/*
 * Lists every chapter from MyDatabase in a vertical RecyclerView and refreshes the row of the last
 * opened chapter after the user returns. Two static fields are shared with other screens:
 * StoryActivity writes openedItemId when it opens a chapter, and ChapterAdapter writes openedIndex
 * when a card is tapped. The refresh scheduled in onResume acts only when both are set.
 */
package amin.mhd.hasan.antichrist.controller;

import amin.mhd.hasan.antichrist.R;
import amin.mhd.hasan.antichrist.adapter.ChapterAdapter;
import amin.mhd.hasan.antichrist.controller.basic.ControllerActivity;
import amin.mhd.hasan.antichrist.database.MyDatabase;
import amin.mhd.hasan.antichrist.model.Item;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChaptersActivity extends ControllerActivity {
    private static final String TAG = "ChaptersActivity";
    /**
     * Stays at zero until a chapter has been opened, which keeps the refresh from running on the
     * first resume.
     */
    public static int openedItemId;
    /**
     * A value of -1 means no row has been tapped yet.
     */
    public static int openedIndex = -1;
    Handler handler;
    private ArrayList<Item> mItemList;
    private RecyclerView recyclerView;
    private MyDatabase db;
    private ChapterAdapter chapterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLocalization(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);

        recyclerView = findViewById(R.id.recyclerView);

        db = new MyDatabase(this);

        mItemList = new ArrayList<>();
        mItemList.clear();
        // The same list object is given to the adapter below, so later clear and addAll calls here
        // change the adapter's rows directly.
        mItemList.addAll(db.getListItem());

        chapterAdapter = new ChapterAdapter(this, mItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chapterAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        // Each resume schedules one refresh after 1000 ms. It reloads every item from the database
        // but redraws only the row that was opened last. onPause cancels it if it has not run.
        handler = new Handler();
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                if (openedItemId > 0 && openedIndex > -1) {

                    mItemList.clear();
                    mItemList.addAll(db.getListItem());

                    chapterAdapter.setItemToPortion(mItemList, openedIndex);
                }
            }

        };

        handler.postDelayed(refresh, 1000);


    }

    @Override
    protected void onPause() {
        // A null token removes every pending callback on this handler, so the refresh posted in
        // onResume does not run while the screen is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}

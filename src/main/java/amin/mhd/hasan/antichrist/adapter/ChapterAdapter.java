/*
 * Shows each chapter Item as a card with its title and a reading-progress bar, and opens
 * StoryActivity for the tapped chapter. A tap sends the item id under StoryActivity.CHAPTER_KEY
 * and stores the row index in ChaptersActivity.openedIndex. When the user returns,
 * ChaptersActivity uses that index to hand a reloaded list back through setItemToPortion, so only
 * that row is rebound.
 */
package amin.mhd.hasan.antichrist.adapter;

import amin.mhd.hasan.antichrist.R;
import amin.mhd.hasan.antichrist.controller.ChaptersActivity;
import amin.mhd.hasan.antichrist.controller.StoryActivity;
import amin.mhd.hasan.antichrist.customViews.CustomTextView;
import amin.mhd.hasan.antichrist.model.Item;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterItemViewHolder> {
    private static final String TAG = "ChapterAdapter";

    /**
     * ChaptersActivity passes in its own list object, so its clear and addAll calls change the
     * rows this adapter shows.
     */
    private ArrayList<Item> items;
    private Activity activity;

    public ChapterAdapter(Activity activity, ArrayList<Item> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ChapterItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.chapter_item, null);
        return new ChapterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterItemViewHolder chapterItemViewHolder, int position) {
        // The index is taken from the holder and captured together with the item, so the click
        // handler below records the index this row had when it was bound.
        final int index = chapterItemViewHolder.getAdapterPosition();
        final Item item = items.get(index);

        chapterItemViewHolder.customTextView.setText(item.getTitle());
        chapterItemViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "onClick: " + item.getId());
                Intent intent = new Intent(activity, StoryActivity.class);
                intent.putExtra(StoryActivity.CHAPTER_KEY, item.getId());

                activity.startActivity(intent);

                // Set after the launch so that ChaptersActivity's delayed refresh knows which
                // single row to rebind when the user comes back.
                ChaptersActivity.openedIndex = index;
            }
        });

        // StoryActivity saves progress as a fraction where 1 means fully read, and it is shown
        // here as a percentage. The cast truncates, so 0.718 gives 71, and anything under 0.01
        // gives 0, which hides the bar.
        int progress = (int) (item.getProgress() * 100);
        Log.d(TAG, "onBindViewHolder: progress: " + progress);
        chapterItemViewHolder.progress.setProgress(progress);
        if (progress == 0) {
            chapterItemViewHolder.progress.setVisibility(View.GONE);
        } else {
            chapterItemViewHolder.progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the backing list but notifies only position, so changes to other rows appear only
     * when those rows are next rebound.
     */
    public void setItemToPortion(ArrayList<Item> items, int position) {
        this.items = items;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }


    public class ChapterItemViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private CustomTextView customTextView;
         private ProgressBar progress;

        private ChapterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            customTextView = itemView.findViewById(R.id.textView);
            progress = itemView.findViewById(R.id.progress);

        }
    }
}

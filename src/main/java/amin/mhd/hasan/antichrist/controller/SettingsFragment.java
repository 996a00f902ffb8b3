/*
 * Shows a dialog with buttons for text size and three background colours, and forwards each tap to
 * a FontChangeListener or a BackgroundColorChangeListener. StoryActivity creates it through
 * newInstance and passes itself as both listeners. onAttach fills any listener that is still null
 * from the host activity. Font taps call onFontIncrease or onFontDecrease, and the colour views
 * send the codes "w", "b" and "g". StoryActivity.setBackgroundColor matches those codes to store
 * the choice and reload its page.
 */
package amin.mhd.hasan.antichrist.controller;

import amin.mhd.hasan.antichrist.R;
import amin.mhd.hasan.antichrist.listener.BackgroundColorChangeListener;
import amin.mhd.hasan.antichrist.listener.FontChangeListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class SettingsFragment extends DialogFragment {

    /**
     * The listeners are not fragment arguments. A fragment recreated without newInstance takes
     * them from the activity that it is attached to.
     */
    FontChangeListener fontChangeListener;
    BackgroundColorChangeListener backgroundColorChangeListener;
    Button increaseTextSize;
    Button decreaseTextSize;
    View white;
    View black;
    View gold;

    /**
     * Use this instead of the constructor when the listeners are not the host activity itself,
     * since onAttach falls back only to the attached context.
     */
    public static SettingsFragment newInstance(FontChangeListener fontChangeListener, BackgroundColorChangeListener backgroundColorChangeListener) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.fontChangeListener = fontChangeListener;
        fragment.backgroundColorChangeListener = backgroundColorChangeListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);

        increaseTextSize = view.findViewById(R.id.increaseTextSize);
        decreaseTextSize = view.findViewById(R.id.decreaseTextSize);
        white = view.findViewById(R.id.white);
        black = view.findViewById(R.id.black);
        gold = view.findViewById(R.id.gold);

        // The size limits are enforced by the listener: StoryActivity steps the default font size
        // by one and keeps it between 12 and 20.
        increaseTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontChangeListener.onFontIncrease();
            }
        });


        decreaseTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontChangeListener.onFontDecrease();
            }
        });

        // These one-letter codes must match the cases in the listener's switch, and StoryActivity
        // ignores any other string.
        white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundColorChangeListener.onColorChange("w");
            }
        });

        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundColorChangeListener.onColorChange("b");
            }
        });

        gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundColorChangeListener.onColorChange("g");
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested here because Window.requestFeature must come before
        // the dialog's content view is set, and that happens after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.ripple_rounded_white);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation style on the dialog window once the dialog has been
        // created.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills only the listeners that are still null, so any passed to newInstance take
        // priority. The host activity must implement both interfaces, or these casts throw
        // ClassCastException.
        if (fontChangeListener == null)
            fontChangeListener = (FontChangeListener) context;
        if (backgroundColorChangeListener == null)
            backgroundColorChangeListener = (BackgroundColorChangeListener) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

}

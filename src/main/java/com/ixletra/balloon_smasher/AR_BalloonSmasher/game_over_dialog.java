/*
 * Shows a full-screen, transparent game-over dialog with finish and replay buttons. Each button
 * closes the dialog and then calls the matching game_over_interface method on the host activity.
 * The hosting activity must implement that interface, or the cast fails when a button is clicked.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixletra.balloon_smasher.R;

public class game_over_dialog extends DialogFragment {

    Button mFinishBtn, mRepplayBtn;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent theme lets the game show behind the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_over, null, false);
        // Window features must be requested before any content is added to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is stretched to the whole screen, so the inflated layout fills it.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        // Both IDs must exist in dialog_game_over, or the setOnClickListener calls below fail.
        mFinishBtn = (Button) view.findViewById(R.id.finish);
        mRepplayBtn = (Button) view.findViewById(R.id.replay);

        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog is already closing when the activity acts.
                dismiss();
                ((game_over_interface)getActivity()).game_finish();
            }
        });

        mRepplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((game_over_interface)getActivity()).game_reply();
            }
        });

        return view;
    }
}

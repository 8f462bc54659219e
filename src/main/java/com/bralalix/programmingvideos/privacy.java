/*
 * Fragment that inflates fragment_privacy and looks up ten TextViews, with ids one to ten, into
 * public fields. It sets no text or listeners itself, so what they show comes from the layout
 * unless other code writes through these fields after onCreateView.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class privacy extends Fragment {

    public View rootView;
    public TextView textOne,textTwo,textThree,textFour,textFive,textSix,textSeven,textEight,textNine,textTen;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_privacy, container,false);

        // findViewById returns null for any id missing from this layout, and that null is stored
        // as it is.
        textOne=rootView.findViewById(R.id.one);
        textTwo=rootView.findViewById(R.id.two);
        textThree=rootView.findViewById(R.id.three);
        textFour=rootView.findViewById(R.id.four);
        textFive=rootView.findViewById(R.id.five);
        textSix=rootView.findViewById(R.id.six);
        textSeven=rootView.findViewById(R.id.seven);
        textEight=rootView.findViewById(R.id.eight);
        textNine=rootView.findViewById(R.id.nine);
        textTen=rootView.findViewById(R.id.ten);

        return rootView;
    }

}

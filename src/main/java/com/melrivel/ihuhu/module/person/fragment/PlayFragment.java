/*
 * Inflates the static rules layout without logic. attachToRoot is false because the fragment
 * manager attaches the view.
 */
package com.melrivel.ihuhu.module.person.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivel.ihuhu.R;

/**
 * The share centre's rules page.
 */
public class PlayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play, container, false);
    }
}

package com.elderio.fragment;

import com.github.machinarius.preferencefragment.PreferenceFragment;

/** The settings screens: a preference list in a support-library fragment. */
public abstract class BasePreferenceFragment extends PreferenceFragment {
}

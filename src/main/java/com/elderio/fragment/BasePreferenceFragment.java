/*
 * Abstract parent that adds nothing to the library's PreferenceFragment.
 */
package com.elderio.fragment;

import com.github.machinarius.preferencefragment.PreferenceFragment;

public abstract class BasePreferenceFragment extends PreferenceFragment {
}

/*
 * Shows the trashed memories in a list built in code and, on a tap, offers restore, permanent
 * delete or cancel. showTrash loads the memories list and the adapter together, so a tapped
 * position indexes the same entry. After either action it reloads both from the database, keeping
 * them in step.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.journalintimhalitaniyaas.R;

import java.util.List;

/** The deleted memories: a tap restores one or deletes it for good. */
public class TrashFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView memoryList;
    private List<Memory> memories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        memoryList = new ListView(getActivity());
        memoryList.setOnItemClickListener(this);
        showTrash();
        return memoryList;
    }

    /**
     * This opens a new DiaryDatabase on each load, as both dialog actions below also do.
     */
    private void showTrash() {
        memories = new DiaryDatabase(getActivity()).getTrashMemories();
        memoryList.setAdapter(AllMemoriesFragment.titleAdapter(getActivity(), memories));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id is read before the dialog opens and kept final for the button handlers, because a
        // later reload may replace the memories list.
        final int memoryId = memories.get(position).getId();
        new AlertDialog.Builder(getActivity())
                .setTitle(memories.get(position).getTitle())
                .setPositiveButton(R.string.restore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DiaryDatabase(getActivity()).restoreFromTrash(memoryId);
                        showTrash();
                    }
                })
                .setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DiaryDatabase(getActivity()).deleteTrashMemory(memoryId);
                        showTrash();
                    }
                })
                .setNeutralButton(R.string.cancel, null)
                .show();
    }
}

/*
 * Lists memory titles with their date and time under a scrollable bar holding an All button and
 * one button per tag icon. Each tag button filters by its icon's index, which matches how
 * AddMemoryActivity stores the tag, and All reloads everything. memories always holds the list
 * behind the current adapter, so a row's position maps straight to its Memory. CalendarFragment
 * reuses titleAdapter and openMemory.
 */
package com.elderio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elderio.activity.DisplayMemory;
import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.journalintimhalitaniyaas.R;

import java.util.ArrayList;
import java.util.List;

/** Every memory, or those of the tag chosen in the bar above. */
public class AllMemoriesFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView memoryList;
    /**
     * Replaced together with the adapter in showMemories; row clicks index into it.
     */
    private List<Memory> memories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tagBar = new LinearLayout(getActivity());
        Button all = new Button(getActivity());
        all.setText(R.string.all);
        // A null tag means no filter.
        all.setOnClickListener(new TagClickListener(null));
        tagBar.addView(all);
        int[] icons = com.rockerhieu.emojicon.emoji.a_2.a();
        for (int i = 0; i < icons.length; i++) {
            ImageButton tagButton = new ImageButton(getActivity());
            tagButton.setImageResource(icons[i]);
            // The button's index i becomes the tag string, so a_2.a() must give the same order
            // here as in AddMemoryActivity.
            tagButton.setOnClickListener(new TagClickListener(String.valueOf(i)));
            tagBar.addView(tagButton);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
        scroll.addView(tagBar);
        root.addView(scroll);
        memoryList = new ListView(getActivity());
        memoryList.setOnItemClickListener(this);
        root.addView(memoryList);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads on every return, which also drops any tag filter chosen before leaving.
        showMemories(new DiaryDatabase(getActivity()).getAllMemories());
    }

    private void showMemories(List<Memory> list) {
        memories = list;
        memoryList.setAdapter(titleAdapter(getActivity(), memories));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        openMemory(getActivity(), memories.get(position));
    }

    /**
     * One row per memory in list order, with the title above the date and time separated by two
     * spaces.
     */
    static ListAdapter titleAdapter(Context context, List<Memory> memories) {
        List<String> rows = new ArrayList<>();
        for (Memory memory : memories) {
            rows.add(memory.getTitle() + "\n" + memory.getDate() + "  " + memory.getTime());
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
    }

    /**
     * Only the memory's id goes to DisplayMemory, in the "id" extra.
     */
    static void openMemory(Context context, Memory memory) {
        Intent intent = new Intent(context, DisplayMemory.class);
        intent.putExtra("id", memory.getId());
        context.startActivity(intent);
    }

    /**
     * Holds one tag string, or null for All, and swaps the list when clicked.
     */
    private class TagClickListener implements View.OnClickListener {
        private final String tag;

        TagClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            DiaryDatabase database = new DiaryDatabase(getActivity());
            showMemories(tag == null ? database.getAllMemories() : database.getMemoriesByTag(tag));
        }
    }
}

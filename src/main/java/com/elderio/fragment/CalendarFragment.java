/*
 * Draws one month as a grid of day numbers, with blank cells before the first day and colour on
 * days that have memories, and lists a tapped day's memories below. The month Calendar is shared
 * state: the arrow buttons shift it and showMonth redraws from it. dateOf turns a day number into
 * the same day-month-year text that AddMemoryActivity saves. The chosen date is kept and reported
 * to MainActivity, and onResume redraws the month and re-lists that day so that edits made
 * elsewhere show up.
 */
package com.elderio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elderio.activity.MainActivity;
import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The home screen: a month, its days with memories marked; a tapped day lists its memories. */
public class CalendarFragment extends Fragment {
    /**
     * After the first showMonth this sits on day 1, so adding a month never gets clamped from the
     * end of a long month.
     */
    private final Calendar month = Calendar.getInstance();
    private TextView monthText;
    private GridView dayGrid;
    private ListView memoryList;
    private List<Memory> dayMemories = new ArrayList<>();
    /**
     * Null until a day is tapped, and kept so that onResume can rebuild the list.
     */
    private String selectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        monthText = (TextView) view.findViewById(R.id.txt_month);
        dayGrid = (GridView) view.findViewById(R.id.grid_days);
        memoryList = (ListView) view.findViewById(R.id.list_memories);
        View.OnClickListener monthClick = new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Next adds one month and the other button subtracts one. Calendar carries the
                // year over, so December plus one becomes January of the next year.
                month.add(Calendar.MONTH, button.getId() == R.id.btn_next_month ? 1 : -1);
                showMonth();
            }
        };
        view.findViewById(R.id.btn_prev_month).setOnClickListener(monthClick);
        view.findViewById(R.id.btn_next_month).setOnClickListener(monthClick);
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String day = (String) adapterView.getItemAtPosition(position);
                // Blank padding cells hold an empty string and are ignored.
                if (day.length() != 0) {
                    showDay(dateOf(Integer.parseInt(day)));
                }
            }
        });
        memoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AllMemoriesFragment.openMemory(getActivity(), dayMemories.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMonth();
        if (selectedDate != null) {
            showDay(selectedDate);
        }
    }

    private String dateOf(int day) {
        // Calendar.MONTH counts from 0, hence the + 1. Day 7 in the month with index 2 gives
        // "07-03-" followed by the four-digit year.
        return String.format(Locale.US, "%02d-%02d-%04d", day, month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR));
    }

    private void showMonth() {
        month.set(Calendar.DAY_OF_MONTH, 1);
        monthText.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // The lookup gets only the 1-based month number. Each cell then matches its full date text
        // against the result, so the year is checked there.
        final List<String> marked = new DiaryDatabase(getActivity()).getDatesByMonth(month.get(Calendar.MONTH) + 1);
        final int markColor = ThemeColors.getThemeColor(getActivity());
        List<String> days = new ArrayList<>();
        // Leading blanks are the weekday of day 1 counted from the locale's first day of the week.
        // For example, a Wednesday start with Sunday-first weeks gives (4 - 1 + 7) % 7 = 3. Adding
        // 7 keeps the value non-negative: a Sunday start with Monday-first weeks gives (1 - 2 + 7)
        // % 7 = 6.
        for (int i = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7; i > 0; i--) {
            days.add("");
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.add(String.valueOf(day));
        }
        dayGrid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, days) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the stock text cell and only centres and recolours it; marked days get
                // the theme colour with white text.
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 0, 0, 0);
                String day = getItem(position);
                boolean hasMemory = day.length() != 0 && marked.contains(dateOf(Integer.parseInt(day)));
                cell.setBackgroundColor(hasMemory ? markColor : Color.TRANSPARENT);
                cell.setTextColor(hasMemory ? Color.WHITE : Color.BLACK);
                return cell;
            }
        });
    }

    private void showDay(String date) {
        // Remembered here for onResume and passed to MainActivity.setLastSelection; the cast needs
        // the host activity to be a MainActivity.
        selectedDate = date;
        ((MainActivity) getActivity()).setLastSelection(date);
        // dayMemories backs the list, so a row's position opens the matching memory.
        dayMemories = new DiaryDatabase(getActivity()).getMemoriesByDate(date);
        memoryList.setAdapter(AllMemoriesFragment.titleAdapter(getActivity(), dayMemories));
    }
}

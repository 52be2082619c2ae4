/*
 * Builds the personalization settings screen. onCreate loads the preference XML, then attaches to
 * each preference key a listener object that is given this fragment. The fragment holds the shared
 * preferences, time picker and color picker those listeners can reach, so onCreate must run before
 * any of them fires. A gallery image result comes back through onActivityResult and is recorded as
 * the diary background. BackupTask runs backup and restore off the UI thread by copying the
 * database file and zipping or unzipping the image folder on external storage, and a picked time
 * becomes a daily repeating alarm.
 */
package com.elderio.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.elderio.adapter.FontListAdapter;
import com.elderio.model.FontItem;
import com.elderio.reminder.ReminderReceiver;
import com.elderio.util.BackupZipper;
import com.elderio.util.BitmapSaver;
import com.journalintimhalitaniyaas.R;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PersonalizationFragment extends BasePreferenceFragment implements
		TimePickerDialog.OnTimeSetListener {
	/**
	 * Created in onCreate with this fragment as its OnTimeSetListener, so a chosen time arrives in
	 * onTimeSet.
	 */
	TimePickerDialog timePicker;

	private ImageLoader imageLoader;
	/**
	 * Request code checked in onActivityResult; results with any other code are ignored there.
	 */
	private static final int RESULT_LOAD_IMG = 1;
	AmbilWarnaDialog colorPicker = null;
	private List<FontItem> fontItems;
	private ListView fontList;
	/**
	 * Package-visible so listener classes such as FontStyleClickListener can write settings; null
	 * until onCreate runs.
	 */
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		Calendar now = Calendar.getInstance();
		// Starts at the current hour and minute, and the final true selects 24-hour mode.
		timePicker = TimePickerDialog.newInstance(this,
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
		initColorPicker();
		// Must come before every findPreference call below, because those keys are defined by this
		// resource.
		addPreferencesFromResource(R.xml.fragment_personalization);
		/** Theme click listener */
		findPreference("key_theme").setOnPreferenceClickListener(
				new ThemeClickListener(this));
		/** Font style click */
		findPreference("key_font_style").setOnPreferenceClickListener(
				new FontStyleOpenListener(this));
		/** Font color click */
		findPreference("key_font_color").setOnPreferenceClickListener(
				new FontColorClickListener(this));
		/** Font size click listener */
		findPreference("key_font_size").setOnPreferenceClickListener(
				new FontSizeClickListener(this));
		/** Diary page click listener */
		findPreference("key_diary_page").setOnPreferenceClickListener(
				new DiaryPageClickListener(this));
		/** Reminder */
		findPreference("key_reminder").setOnPreferenceChangeListener(
				new ReminderChangeListener(this));
		/** Backup */
		findPreference("key_backup").setOnPreferenceClickListener(
				new BackupClickListener(this));
		/** Restore */
		findPreference("key_restore").setOnPreferenceClickListener(
				new RestoreClickListener(this));
	}

	final void showBackgroundDialog() {
		new android.support.v7.app.AlertDialog.Builder(getActivity())
				.setMessage(R.string.choose_diary_background)
				.setPositiveButton(R.string.from_app, new BackgroundFromAppListener(this))
				.setNegativeButton(R.string.from_gallery,
						new BackgroundFromGalleryListener(this)).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			android.content.Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		case RESULT_LOAD_IMG:

			// A cancelled pick or a missing result intent leaves every background setting
			// untouched.
			if (resultCode == Activity.RESULT_OK && null != imageReturnedIntent) {
				android.net.Uri selectedImage = imageReturnedIntent.getData();
				BitmapSaver saver = new BitmapSaver();
				String path = saver.saveImage(this.getActivity(), selectedImage);
				Toast.makeText(this.getActivity(),
						R.string.diary_background_changed, Toast.LENGTH_LONG)
						.show();
				SharedPreferences.Editor editor = preferences.edit();
				// All three keys go out in one commit, so bg_available is never saved without the
				// matching background_path.
				editor.putBoolean("bg_available", true);
				editor.putBoolean("drawable", false);
				editor.putString("background_path", path);
				editor.commit();
			}

			break;

		}
	}

	final void showFontSizeDialog() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.font_size_dialog, null);
		final TextView textSize = (TextView) v.findViewById(R.id.text_size);
		SeekBar sb = (SeekBar) v.findViewById(R.id.seek_bar);
		sb.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this, textSize));
		new android.support.v7.app.AlertDialog.Builder(this.getActivity()).setView(v).show();
	}

	private void initColorPicker() {
		// Built once in onCreate with black as the starting color and kept in a package-visible
		// field.
		colorPicker = new AmbilWarnaDialog(this.getActivity(), Color.BLACK,
				new ColorPickerListener(this));
	}

	final void showFontStyleDialog() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.font_layout, null);
		fontList = (ListView) v.findViewById(R.id.list_font);
		fontItems = new ArrayList<FontItem>();

		// Ten sample rows are built; only row 0 gets style 1 and the rest style 0, and the tapped
		// row's index is what FontStyleClickListener saves.
		for (int i = 0; i < 10; i++) {
			FontItem fontItem = new FontItem();
			if (i == 0)
				fontItem.setStyle(1);
			else
				fontItem.setStyle(0);
			fontItem.setText("Diary with password");
			fontItems.add(fontItem);
		}
		FontListAdapter fontListAdapter = new FontListAdapter(fontItems,
				getActivity());
		fontList.setAdapter(fontListAdapter);
		fontList.setOnItemClickListener(new FontStyleClickListener(this));
		new android.support.v7.app.AlertDialog.Builder(this.getActivity()).setMessage(R.string.select_font_style)
				.setView(v).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Relies on the layout from super containing android.R.id.list.
		final ListView lv = (ListView) view.findViewById(android.R.id.list);
		lv.setVerticalScrollBarEnabled(false);
		return view;
	}

	/**
	 * Copies the database file byte for byte into backup_handy_dairy inside the image folder on
	 * external storage. Returns false on any exception, for example when the database file does
	 * not exist.
	 */
	private boolean backupDatabase() {
		try {
			String pathToExternalStorage = Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/"
					+ this.getResources().getString(R.string.image_folder_name);

			File data = getActivity().getDatabasePath("HandyDiary.db");

			File backupDirectory = new File(pathToExternalStorage);
			if (!backupDirectory.exists()) {
				backupDirectory.mkdirs();
			}
			File backupDatabase = new File(backupDirectory, "backup_handy_dairy");

			// try-with-resources closes both channels even if the transfer throws, and
			// FileOutputStream truncates any earlier backup before writing.
			try (FileChannel src = new FileInputStream(data).getChannel();
					FileChannel dst = new FileOutputStream(backupDatabase).getChannel()) {
				dst.transferFrom(src, 0, src.size());
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reverse of backupDatabase: overwrites the live database file with backup_handy_dairy from
	 * the image folder. Returns false when that folder is not writable, which includes when it
	 * does not exist, or on any exception.
	 */
	private boolean restoreDatabase() {
		try {
			String pathToInternalStorage = Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/"
					+ this.getResources().getString(R.string.image_folder_name);

			File backupDirectory = new File(pathToInternalStorage);
			if (backupDirectory.canWrite()) {
				File backupDatabase = new File(backupDirectory,
						"backup_handy_dairy");
				File data = getActivity().getDatabasePath("HandyDiary.db");

				try (FileChannel src = new FileInputStream(backupDatabase)
						.getChannel(); FileChannel dst = new FileOutputStream(data).getChannel()) {
					dst.transferFrom(src, 0, src.size());
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Inner rather than static because it calls the fragment's backupDatabase, restoreDatabase,
	 * findBackupFile and getResources. mode 0 runs a backup and any other value a restore, though
	 * showResult only reports for 0 and 1.
	 */
	class BackupTask extends AsyncTask<Void, Void, Boolean> {

		private Context context;
		private ProgressDialog progressDialog;
		private int mode = 0;

		public BackupTask(Context context, int mode) {
			this.context = context;
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work starts. Outside touches cannot
			// dismiss the dialog, and showResult always dismisses it.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getResources().getString(
					R.string.Please_wait));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean result = false;
			try {
				if (mode == 0) {
					// The database copy is written into the same image folder that is passed to
					// zip next.
					result = backupDatabase();

					// zip the image folder into the backup archive
					String source = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/"
							+ getResources().getString(R.string.image_folder_name);
					File imagePath = new File(source);
					String destLocation = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/HandyDiaryBackUp.zip";
					File backupZip = new File(destLocation);
					BackupZipper zipper = new BackupZipper();
					// &= on booleans does not short-circuit, so the zip runs even if the database
					// copy failed, and result ends true only when both succeed.
					result &= zipper.zip(imagePath, backupZip);
				} else {
					String dir = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/"
							+ getResources().getString(R.string.image_folder_name);
					// The archive is looked for in the external storage root, the same place a
					// backup writes it.
					String fileName = findBackupFile(new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()));
					// With no archive found, result stays false and showResult reports the backup
					// as not found.
					if (fileName != null) {
						File imagePath = new File(dir);
						File backupZip = new File(fileName);
						BackupZipper zipper = new BackupZipper();
						// Unzip runs first because restoreDatabase then reads backup_handy_dairy
						// from the folder the archive is extracted into.
						result = zipper.unzip(backupZip, imagePath);
						result &= restoreDatabase();
					}
				}
			} catch (Exception e) {
				// Exceptions are only logged, and whatever result held at that point is returned.
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread, where showResult's toasts and the dialog dismissal must
			// happen.
			showResult(result);
		}

		protected void showResult(Boolean result) {
			super.onPostExecute(result);
			if (mode == 0) {
				if (result) {
					Toast.makeText(context, R.string.back_up_created,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, R.string.try_again,
							Toast.LENGTH_LONG).show();
				}
			} else if (mode == 1) {
				if (result) {
					Toast.makeText(context, R.string.restore_complete,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, R.string.back_up_not_found,
							Toast.LENGTH_LONG).show();
				}
			}
			progressDialog.dismiss();
		}

	}

	// Returns the path of the backup archive found directly in the given directory
	private String findBackupFile(File from) {
		String path = null;

		File files[] = from.listFiles();
		// listFiles yields null when from is not a readable directory, and null is then returned.
		if (files != null) {
			for (File f : files) {
				if (f != null) {
					if (f.isDirectory()) {
						findBackupFile(f);
					} else {
						String fileName = f.getName();
						// Exact, case-sensitive match; if several entries matched, the last one
						// listed would win.
						if (fileName.equals("HandyDiaryBackUp.zip")) {
							path = f.getAbsolutePath();
						}
					}
				}
			}
		}
		return path;
	}



	/**
	 * Schedules the next occurrence of hour:min and repeats it daily. Example: at 21:30, choosing
	 * 08:15 gives today at 08:15:00, which is before now, so one day is added and the first alarm
	 * fires tomorrow at 08:15.
	 */
	private void setReminder(int hour, int min) {

		Calendar calNow = Calendar.getInstance();
		Calendar calSet = (Calendar) calNow.clone();

		calSet.setTimeInMillis(System.currentTimeMillis());
		calSet.set(Calendar.HOUR_OF_DAY, hour);
		calSet.set(Calendar.MINUTE, min);
		calSet.set(Calendar.SECOND, 0);
		if (calSet.before(calNow))
			calSet.add(Calendar.DATE, 1);

		Intent intent = new Intent(getActivity(), ReminderReceiver.class);

		// Request code 0 with the same ReminderReceiver intent gives the same PendingIntent each
		// time, so AlarmManager replaces any earlier reminder instead of adding a second.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getActivity(), 0,
				intent,0);

		AlarmManager alarmManager = (AlarmManager) this.getActivity().getSystemService(Context.ALARM_SERVICE);

		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);
		Toast.makeText(this.getActivity(), this.getResources().getString(R.string.reminder_is_set),
				Toast.LENGTH_LONG).show();

	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute,
			int second) {
		// The picker's seconds are dropped, because setReminder always sets second 0.
		setReminder(hourOfDay, minute);

	}
}

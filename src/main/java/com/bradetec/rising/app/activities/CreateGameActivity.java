/*
 * Sets up a new game over four pages (race, religion, world and computer opponents), shown in a
 * ViewPager that is kept in step with a TabHost, then packs the choices into a Bundle and starts
 * the progress activity. CreateGamePagerAdapter inflates all four pages once, in its constructor,
 * and keeps them in a SparseArray keyed by tab position, so the outer class reads widgets straight
 * from those views. TAB_POSITIONS maps a tab position to a tab code, and getTabPosition maps a
 * code back to its position. The opponent count is racesPerLevel*2-1, taken as a prefix of the
 * seven-entry allComputers list, which both inner adapters share.
 */
package com.bradetec.rising.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.bradetec.empires.app.AiInfo;
import com.bradetec.empires.app.IntegerSpinnerAdapter;
import com.bradetec.rising.MainActivity;
import com.bradetec.rising.R;
import com.bradetec.rising.app.dialogs.ColorDialog;
import com.bradetec.rising.app.dialogs.EditAiDialog;
import com.bradetec.rising.app.dialogs.OptionsDialog;
import com.bradetec.rising.app.methods.GeneralMethods;
import com.bradetec.rising.app.methods.ImageMethods;
import com.bradetec.rising.app.methods.ListMethods;

import java.util.ArrayList;
import java.util.List;

public class CreateGameActivity extends Activity implements OnClickListener {
	private TabHost tabHost;
	private ViewPager viewPager;
	private ImageMethods.EmpireColor empireColor;
	/**
	 * Tab codes, which differ from tab positions: TAB_COMPUTER is 1, yet it sits last in
	 * TAB_POSITIONS.
	 */
	private final static int TAB_RACE = 2, TAB_RELIGION = 3, TAB_WORLD = 4,
	TAB_COMPUTER = 1;
	/**
	 * The index is the tab position (also the tab id and the page key) and the value is the tab
	 * code, so race is at 0, religion at 1, world at 2 and computer at 3.
	 */
	private final int[] TAB_POSITIONS = new int[] { TAB_RACE, TAB_RELIGION,
	TAB_WORLD, TAB_COMPUTER };
	/**
	 * Races on each level, from 1 to 4. The player plus racesPerLevel*2-1 computers fill both
	 * levels. The pager adapter constructor sets it to 1.
	 */
	private int racesPerLevel;
	/**
	 * Seven entries cover the largest game, 4*2-1=7. Entries are edited in place, and the listed
	 * computers are always the first ones.
	 */
	private List<AiInfo> allComputers;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creategame);
		
		// Get the objects on the page.
		((TextView) findViewById(R.id.textHeader))
		.setText(getString(R.string.aCreateGame_header));
		((TextView) findViewById(R.id.textHeader))
		.setTypeface(MainActivity.AppLayoutMemory.headerFont);
		findViewById(R.id.btnExit).setOnClickListener(this);
		findViewById(R.id.btnCreateWorld).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();
		
		// Tab ids are the strings "0" to "3", so parsing one gives its page index. The page
		// listener below keeps the tab host in step the other way.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				viewPager.setCurrentItem(Integer.parseInt(tabId), true);
			}
		});
		
		// Put the elements from the page's layout into tab content groups.
		TabSpec tab1 = tabHost.newTabSpec("0");
		tab1.setContent(R.id.tab1);
		TabSpec tab2 = tabHost.newTabSpec("1");
		tab2.setContent(R.id.tab2);
		TabSpec tab3 = tabHost.newTabSpec("2");
		tab3.setContent(R.id.tab3);
		TabSpec tab4 = tabHost.newTabSpec("3");
		tab4.setContent(R.id.tab4);
		// Labels each tab by its code. For example, i=3 has code 1 and gets "Computer".
		for (int i = 0; i < TAB_POSITIONS.length; i++) {
			TabSpec tab = null;
			if (i == 0) {
				tab = tab1;
			} else if (i == 1) {
				tab = tab2;
			} else if (i == 2) {
				tab = tab3;
			} else if (i == 3) {
				tab = tab4;
			}
			if (TAB_POSITIONS[i] == TAB_COMPUTER) {
				tab.setIndicator("Computer");
			} else if (TAB_POSITIONS[i] == TAB_RACE) {
				tab.setIndicator("Race");
			} else if (TAB_POSITIONS[i] == TAB_RELIGION) {
				tab.setIndicator("Religion");
			} else if (TAB_POSITIONS[i] == TAB_WORLD) {
				tab.setIndicator("World");
			}
		}
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(tab3);
		tabHost.addTab(tab4);
		
		// The adapter constructor also sets empireColor, racesPerLevel and allComputers, so those
		// fields are only usable after this line.
		CreateGamePagerAdapter adapter = new CreateGamePagerAdapter(this);
		viewPager.setAdapter(adapter);
		
		// This must follow setAdapter, because it reads the computer page from the pager's
		// adapter. It shows the starting count of 1.
		updateComputers();
		
		viewPager.setCurrentItem(0);
		viewPager
		.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabHost.setCurrentTab(position);
			}
		});
	}
	
	/**
	 * Reads every value from the page views the adapter keeps, so a page does not need to be on
	 * screen to be read.
	 */
	private void createWorld() {
		// Get pager adapter.
		CreateGamePagerAdapter pagerAdapter = (CreateGamePagerAdapter) viewPager
		.getAdapter();
		
		// Get the name.
		String name = ((EditText) pagerAdapter.pages
				.get(getTabPosition(TAB_RACE)).findViewById(R.id.editText1))
				.getText().toString();
		
		// Get the race.
		int race = (Integer) ((Spinner) pagerAdapter.pages
				.get(getTabPosition(TAB_RACE)).findViewById(R.id.spinner1))
				.getSelectedItem();
		
		// Get the religion.
		int religion = (Integer) ((Spinner) pagerAdapter.pages
				.get(getTabPosition(TAB_RELIGION)).findViewById(R.id.spinner1))
				.getSelectedItem();
		
		// The world settings tab.
		View worldView = pagerAdapter.pages.get(getTabPosition(TAB_WORLD));
		
		// Map size.
		int mapSize = 1;
		// radiobutton1 gives 0 and radiobutton3 gives 2. Any other state keeps the default of 1.
		if (((RadioButton) worldView.findViewById(R.id.radiobutton1))
				.isChecked()) {
			mapSize = 0;
		} else if (((RadioButton) worldView.findViewById(R.id.radiobutton3))
				.isChecked()) {
			mapSize = 2;
		}
		
		// Extra town.
		boolean extraTown = ((CheckBox) worldView.findViewById(R.id.checkbox6))
				.isChecked();
		
		// Neutrals and victory conditions.
		boolean neutrals = ((CheckBox) worldView.findViewById(R.id.checkbox1))
				.isChecked();
		boolean dominator = ((CheckBox) worldView.findViewById(R.id.checkbox2))
				.isChecked();
		boolean soleSurvivor = ((CheckBox) worldView
				.findViewById(R.id.checkbox3)).isChecked();
		boolean headOfThePack = ((CheckBox) worldView
				.findViewById(R.id.checkbox4)).isChecked();
		boolean lordOfTheRealms = ((CheckBox) worldView
				.findViewById(R.id.checkbox5)).isChecked();
		
		// Send the data to the progress activity.
		Bundle bundle = new Bundle();
		
		bundle.putString("name", name);
		// The color goes in as the decimal string of the int that getColor returns.
		bundle.putString("color", empireColor.getColor(getResources()) + "");
		bundle.putInt("race", race);
		bundle.putInt("religion", religion);
		
		// The count is stored first, then per-computer keys with an index suffix. With
		// racesPerLevel 2, keys "AiName0" to "AiName2" are written.
		bundle.putInt("racesPerLevel", racesPerLevel);
		// Only the listed computers are sent. Later entries of allComputers may hold edits, but
		// they are left out.
		for (int i = 0; i < racesPerLevel * 2 - 1; i++) {
			AiInfo info = allComputers.get(i);
			bundle.putString("AiName" + i, info.getName());
			bundle.putInt("AiRace" + i, info.getRace());
			bundle.putInt("AiReligion" + i, info.getReligion());
			bundle.putInt("AiBonus" + i, info.getBonus());
		}
		
		bundle.putInt("mapSize", mapSize);
		bundle.putBoolean("extraTown", extraTown);
		bundle.putBoolean("neutrals", neutrals);
		bundle.putBoolean("dominator", dominator);
		bundle.putBoolean("soleSurvivor", soleSurvivor);
		bundle.putBoolean("headOfThePack", headOfThePack);
		bundle.putBoolean("lordOfTheRealms", lordOfTheRealms);
		
		// The receiver finds the Bundle under the package name plus ".Bundle". The target is named
		// by class name within this package.
		Intent i = new Intent();
		i.putExtra(MainActivity.AppLayoutMemory.packageName + ".Bundle",
				bundle);
		i.setAction("2");
		i.setClassName(MainActivity.AppLayoutMemory.packageName,
				MainActivity.AppLayoutMemory.packageName
				+ ".app.activities.ProgressActivity");
		startActivity(i);
		
		// finish() takes this screen off the back stack, so going back from the progress screen
		// skips it.
		finish();
	}
	
	/**
	 * Difficulty 1 to 4 maps to a bonus of 0 to 3. Any other value also gives 0.
	 */
	private int getAiBonus(int difficulty) {
		int aiBonus = 0;
		if (difficulty == 2) {
			aiBonus = 1;
		} else if (difficulty == 3) {
			aiBonus = 2;
		} else if (difficulty == 4) {
			aiBonus = 3;
		}
		return aiBonus;
	}
	
	/**
	 * Gets the tab's position in the SparseArray, or a -1 if it's not
	 * being used.
	 * 
	 * @param tabCode
	 *            The code associated with the tab.
	 * @return The tab's position, or -1.
	 */
	private int getTabPosition(int tabCode) {
		// Returns the first match. For example, TAB_WORLD (4) returns 2.
		for (int i = 0; i < TAB_POSITIONS.length; i++) {
			if (TAB_POSITIONS[i] == tabCode) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnExit) {
			finish();
		} else if (v.getId() == R.id.btnCreateWorld) {
			createWorld();
		}
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// The menu key opens the options dialog and consumes the event. All other keys get the
		// default handling.
		if (keycode == KeyEvent.KEYCODE_MENU) {
			new OptionsDialog(this).show();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}
	
	/**
	 * Only stores the color. The button is repainted separately by updateSelectColorButton.
	 */
	public void setEmpireColor(ImageMethods.EmpireColor empireColor) {
		this.empireColor = empireColor;
	}
	
	/**
	 * Repaints the race page's color button from empireColor, passing -1 as the constructor does.
	 */
	public void updateSelectColorButton() {
		Button btn = (Button) ((CreateGamePagerAdapter) viewPager.getAdapter()).pages
				.get(getTabPosition(TAB_RACE)).findViewById(
						R.id.btnSelectColor);
		GeneralMethods.setButtonBackground(this, btn, empireColor, -1);
	}
	
	/**
	 * Call this after the computers list or any bonus changes, so the list and the count text
	 * agree with them.
	 */
	public void updateComputers() {
		View view = ((CreateGamePagerAdapter) viewPager.getAdapter()).pages
				.get(getTabPosition(TAB_COMPUTER));
		
		// Update the correct ListView.
		ListView listView = (ListView) view.findViewById(R.id.list);
		// The plus and minus buttons change the adapter's list, so the adapter is told.
		((ListAdapter) listView.getAdapter()).notifyDataSetChanged();
		
		// Update the textView.
		TextView textView = (TextView) view.findViewById(R.id.text1);
		// Shows the number of listed computers, racesPerLevel*2-1.
		textView.setText((racesPerLevel * 2 - 1) + "");
	}
	
	/**
	 * Controls the pager that runs the create game tabs.
	 * 
	 */
	private class CreateGamePagerAdapter extends PagerAdapter implements
	OnClickListener, OnItemSelectedListener {
		private Context context;
		/**
		 * Keyed by tab position 0 to 3. The same View objects live for the adapter's whole life.
		 */
		private SparseArray<View> pages;
		/**
		 * Game values, not indexes. The spinners select by index into these lists.
		 */
		private List<Integer> races, religions;
		private List<Integer> difficulties;
		private List<AiInfo> computers;
		/**
		 * Indexes of the start values in races and religions. They set the first spinner
		 * selections and descriptions.
		 */
		private int startRace, startReligion;
		
		public CreateGamePagerAdapter(Context c) {
			context = c;
			pages = new SparseArray<View>();
			
			races = GeneralMethods.getRaceList(context);
			// Index of race value 6 in the race list.
			startRace = races.indexOf(6);
			
			religions = GeneralMethods.getReligionList(context);
			startReligion = religions.indexOf(4);
			
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Race view.
			View raceView = layoutInflater.inflate(R.layout.tab_creategame_race,
					null);
			// Sets the outer field's default before it paints the button below.
			empireColor = ImageMethods.EmpireColor.GREEN;
			Button colorButton = (Button) raceView
					.findViewById(R.id.btnSelectColor);
			colorButton.setOnClickListener(this);
			GeneralMethods.setButtonBackground(context, colorButton,
					empireColor, -1);
			
			Spinner raceSpinner = (Spinner) raceView.findViewById(R.id.spinner1);
			raceSpinner.setAdapter(new IntegerSpinnerAdapter(context, 5, races));
			// The listener is attached before setSelection. pages is still empty here, so
			// onItemSelected ignores this spinner until the pages are stored.
			raceSpinner.setOnItemSelectedListener(this);
			raceSpinner.setSelection(startRace);
			
			// Religion view.
			View religionView = layoutInflater.inflate(
					R.layout.tab_creategame_religion, null);
			
			Spinner religionSpinner = (Spinner) religionView
					.findViewById(R.id.spinner1);
			religionSpinner.setAdapter(new IntegerSpinnerAdapter(context, 6,
					religions));
			religionSpinner.setOnItemSelectedListener(this);
			religionSpinner.setSelection(startReligion);
			
			// World view.
			View worldView = layoutInflater.inflate(R.layout.tab_creategame_world,
					null);
			
			// Tapping the row toggles its checkbox; onClick handles it.
			worldView.findViewById(R.id.layout1).setOnClickListener(this);
			
			// Neutrals are on by default until a game has been created.
			if (!MainActivity.AppLayoutMemory.settings.getCreatedGame()) {
				((CheckBox) worldView.findViewById(R.id.checkbox1))
				.setChecked(true);
			}
			
			worldView.findViewById(R.id.layout3).setOnClickListener(this);
			worldView.findViewById(R.id.layout4).setOnClickListener(this);
			worldView.findViewById(R.id.layout5).setOnClickListener(this);
			worldView.findViewById(R.id.layout6).setOnClickListener(this);
			
			// Computer view.
			View computerView = layoutInflater.inflate(
					R.layout.tab_creategame_computers, null);
			
			computerView.findViewById(R.id.btnMinus1).setOnClickListener(this);
			computerView.findViewById(R.id.btnPlus1).setOnClickListener(this);
			
			// Difficulty values 1 to 4. Selecting value 1 (index 0) matches the bonus of 0 that
			// the computers get below.
			difficulties = new ArrayList<Integer>();
			difficulties.add(Integer.valueOf(1));
			difficulties.add(Integer.valueOf(2));
			difficulties.add(Integer.valueOf(3));
			difficulties.add(Integer.valueOf(4));
			Spinner difficultySpinner = (Spinner) computerView
					.findViewById(R.id.spinner1);
			difficultySpinner.setAdapter(new IntegerSpinnerAdapter(context, 2,
					difficulties));
			difficultySpinner.setOnItemSelectedListener(this);
			difficultySpinner.setSelection(difficulties.indexOf(Integer
					.valueOf(1)));
			
			// Starts with one computer, which fits the single entry placed in computers.
			racesPerLevel = 1;
			allComputers = new ArrayList<AiInfo>();
			for (int i = 0; i < 7; i++) {
				// Each entry gets race 9 and bonus getAiBonus(1)=0. Race 9 counts on neither level
				// in ListAdapter.onClick.
				allComputers.add(new AiInfo("", 9, 10, getAiBonus(1)));
			}
			
			// The list shown on screen. It holds the same AiInfo objects as allComputers, so edits
			// show in both.
			computers = new ArrayList<AiInfo>();
			computers.add(allComputers.get(0));
			((ListView) computerView.findViewById(R.id.list))
			.setAdapter(new ListAdapter(context, 1, computers));
			
			// Put everything together.
			for (int i = 0; i < TAB_POSITIONS.length; i++) {
				if (TAB_POSITIONS[i] == TAB_COMPUTER) {
					pages.put(i, computerView);
				} else if (TAB_POSITIONS[i] == TAB_RACE) {
					pages.put(i, raceView);
				} else if (TAB_POSITIONS[i] == TAB_RELIGION) {
					pages.put(i, religionView);
				} else if (TAB_POSITIONS[i] == TAB_WORLD) {
					pages.put(i, worldView);
				}
			}
			
			// Shows the start descriptions here, because the spinner events above found no page.
			updateRaceTab(startRace);
			updateReligionTab(startReligion);
		}
		
		@Override
		public int getCount() {
			// Always 4, as all pages are stored in the constructor.
			return pages.size();
		}
		
		@Override
		public Object instantiateItem(View collection, int position) {
			// Reuses the stored view instead of inflating it again, so widget state survives when
			// a page is removed and added back.
			View view = pages.get(position);
			((ViewPager) collection).addView(view, 0);
			return view;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Parcelable saveState() {
			// Returns null, so the adapter saves no state of its own.
			return null;
		}
		
		@Override
		public void onClick(View v) {
			// Plus and minus keep computers equal to the first racesPerLevel*2-1 entries of
			// allComputers. Plus from 1 entry adds index 1, then index 2, for 3 entries. Minus
			// drops the last two.
			if (v.getId() == R.id.btnMinus1) {
				if (racesPerLevel > 1) {
					racesPerLevel--;
					computers.remove(computers.size() - 1);
					computers.remove(computers.size() - 1);
					updateComputers();
				}
			} else if (v.getId() == R.id.btnPlus1) {
				// Capped at 4, where 4*2-1=7 uses every entry of allComputers.
				if (racesPerLevel < 4) {
					racesPerLevel++;
					computers.add(allComputers.get(computers.size()));
					computers.add(allComputers.get(computers.size()));
					updateComputers();
				}
			} else if (v.getId() == R.id.layout1) {
				// Neutrals
				CreateGameActivity.this.findViewById(R.id.checkbox1).performClick();
			} else if (v.getId() == R.id.layout3) {
				// Sole Survivor
				CreateGameActivity.this.findViewById(R.id.checkbox3).performClick();
			} else if (v.getId() == R.id.layout4) {
				// Head Of The Pack
				CreateGameActivity.this.findViewById(R.id.checkbox4).performClick();
			} else if (v.getId() == R.id.layout5) {
				// Lord Of The Realms
				CreateGameActivity.this.findViewById(R.id.checkbox5).performClick();
			} else if (v.getId() == R.id.layout6) {
				// Extra town
				CreateGameActivity.this.findViewById(R.id.checkbox6).performClick();
			} else if (v.getId() == R.id.btnSelectColor) {
				ColorDialog cDialog = new ColorDialog(context);
				// The context is the activity passed in onCreate, so this cast holds.
				cDialog.setOwnerActivity((CreateGameActivity) context);
				cDialog.show();
			}
		}
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The spinner that fired is found from its page, the spinner's parent, as spinners also
			// fire while another page is shown. No page holds it yet while the constructor builds
			// them; the constructor then shows the start descriptions itself.
			int page = pages.indexOfValue((View) parent.getParent());
			// The keys 0 to 3 were put in order, so the index equals the tab position. For
			// example, a spinner whose parent is page 1 gives code 3 and refreshes the religion
			// text. -1 maps to 0, which matches no tab.
			int tabCode = page < 0 ? 0 : TAB_POSITIONS[page];
			if (tabCode == TAB_RACE) {
				updateRaceTab(position);
			} else if (tabCode == TAB_RELIGION) {
				updateReligionTab(position);
			} else if (tabCode == TAB_COMPUTER) {
				// position indexes difficulties. Position 2 gives difficulty 3, which gives bonus
				// 2. The bonus goes to all seven entries, so computers added later match the
				// chosen difficulty.
				int bonus = getAiBonus(difficulties.get(position));
				for (AiInfo ai : allComputers) {
					ai.setBonus(bonus);
				}
				updateComputers();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
		
		private void updateRaceTab(int position) {
			// position indexes the race list. A value not handled below leaves desc at -1.
			int race = races.get(position);
			int desc = -1;
			if (race == 2) {
				desc = R.string.race_dwarf_long;
			} else if (race == 3) {
				desc = R.string.race_elf_long;
			} else if (race == 4) {
				desc = R.string.race_ende_long;
			} else if (race == 5) {
				desc = R.string.race_greenskin_long;
			} else if (race == 6) {
				desc = R.string.race_human_long;
			} else if (race == 7) {
				desc = R.string.race_krant_long;
			}
			
			int tabPosition = getTabPosition(TAB_RACE);
			((TextView) pages.get(tabPosition).findViewById(R.id.text1))
			.setText(desc);
			// Scrolls the new description back to its start.
			pages.get(tabPosition).findViewById(R.id.scroller1).scrollTo(0, 0);
		}
		
		private void updateReligionTab(int position) {
			int religion = religions.get(position);
			// position indexes the religion list. A value not handled below leaves desc at -1.
			int desc = -1;
			if (religion == 1) {
				desc = R.string.religion_cashIsKing_long;
			} else if (religion == 3) {
				desc = R.string.religion_protectionOfTheWeak_long;
			} else if (religion == 4) {
				desc = R.string.religion_strengthInNeutrality_long;
			} else if (religion == 6) {
				desc = R.string.religion_survivalOfTheStrongest_long;
			} else if (religion == 7) {
				desc = R.string.religion_thereCanBeOnlyOne_long;
			} else if (religion == 8) {
				desc = R.string.religion_wisdomOfTheAges_long;
			} else if (religion == 9) {
				desc = R.string.religion_workingTheLand_long;
			}
			
			int tabPosition = getTabPosition(TAB_RELIGION);
			((TextView) pages.get(tabPosition).findViewById(R.id.text1))
			.setText(desc);
			// Scrolls the new description back to its start.
			pages.get(tabPosition).findViewById(R.id.scroller1).scrollTo(0, 0);
		}
	}
	
	/**
	 * Lists the computers and opens an editor for the one tapped.
	 */
	private class ListAdapter extends ArrayAdapter<AiInfo> implements
	View.OnClickListener {
		private Context context;
		private List<AiInfo> list;
		
		public ListAdapter(Context context, int textViewResourceId,
				List<AiInfo> list) {
			super(context, textViewResourceId, list);
			this.context = context;
			this.list = list;
		}
		
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// type is 1 when there is no view to reuse and 5 when one is recycled. It is passed to
			// ListMethods.getAiView.
			int type = 1;
			if (view != null) {
				type = 5;
			}
			
			View v = ListMethods.getAiView(context, view, type, list.get(position));
			v.setOnClickListener(this);
			// The position tag is read back in onClick. The listener is set again on every
			// getView, so recycled rows also get it.
			v.setTag(position);
			return v;
		}
		
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			
			// Count the races already taken on each level, leaving out the
			// clicked computer, to limit the races the dialog offers.
			int netherworldLevel = 0, surfaceLevel = 0;
			// i=-1 stands for the player, whose race comes from the race spinner. Each i from 0 is
			// another listed computer; the one clicked is skipped.
			for (int i = -1; i < (racesPerLevel * 2 - 1); i++) {
				int race;
				if (i == -1) {
					CreateGamePagerAdapter adapter = (CreateGamePagerAdapter) viewPager
							.getAdapter();
					race = (Integer) ((Spinner) adapter.pages
							.get(getTabPosition(TAB_RACE)).findViewById(
									R.id.spinner1)).getSelectedItem();
				} else {
					if (i == position) {
						continue;
					}
					race = allComputers.get(i).getRace();
				}
				
				// Races 2, 4, 5 and 7 count on the netherworld level, and 3 and 6 on the surface.
				// Any other race, such as the default 9, counts on neither.
				if (race == 2 || race == 4 || race == 5 || race == 7) {
					netherworldLevel++;
				} else if (race == 3 || race == 6) {
					surfaceLevel++;
				}
			}
			
			// A full netherworld gives type 3, otherwise a full surface gives type 2, else type 1.
			// For example, with racesPerLevel 2, player race 6 and another computer of race 3,
			// surface reaches 2, so type is 2.
			int type = 1;
			if (netherworldLevel >= racesPerLevel) {
				type = 3;
			} else if (surfaceLevel >= racesPerLevel) {
				type = 2;
			}
			
			// Passes the entry from allComputers, the same object the list shows.
			EditAiDialog dialog = new EditAiDialog(context, type,
					allComputers.get(position));
			dialog.setOwnerActivity((CreateGameActivity) context);
			dialog.show();
		}
	}
}

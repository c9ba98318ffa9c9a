/*
 * Drives CreateGameActivity under Robolectric the way the app reaches it. Before each test, open
 * starts MainActivity so AppLayoutMemory is filled, then builds the screen from the Intent it
 * launched. The helpers swipe the ViewPager and read its page views from the adapter's private
 * pages field, set spinners and run the main looper, tap computer rows to list the races the
 * newest dialog offers, and press Create World to get the Bundle sent on. The tests check tabs,
 * pages, dialogs, the computer list and that Bundle's keys.
 */
package com.bradetec.rising.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bradetec.rising.MainActivity;
import com.bradetec.rising.R;
import com.bradetec.rising.app.dialogs.ColorDialog;
import com.bradetec.rising.app.dialogs.EditAiDialog;
import com.bradetec.rising.app.dialogs.OptionsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateGameActivityTest {
	/**
	 * Pager positions, in the same order as the tabs Race, Religion, World, Computer that the
	 * first test checks.
	 */
	private static final int RACE = 0, RELIGION = 1, WORLD = 2, COMPUTER = 3;
	private CreateGameActivity activity;
	private ViewPager pager;
	
	/** Starts the launcher and opens the screen it starts, as the app does. */
	@Before
	public void open() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The launcher's onCreate calls finish right after starting the next screen.
		assertTrue(main.isFinishing());
		activity = Robolectric.buildActivity(CreateGameActivity.class, intent).setup().get();
		pager = activity.findViewById(R.id.pager);
		// Running queued work lets the pager create and lay out its first pages before any test
		// reads them.
		idle();
	}
	
	private static void idle() {
		// Robolectric queues posted work on the main looper, and idle runs all of it, so the
		// effects of pager moves and spinner changes can be read straight after.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Swipes to the page and returns it. */
	@SuppressWarnings("unchecked")
	private View page(int index) throws Exception {
		pager.setCurrentItem(index);
		idle();
		// Pages are read by reflection from the adapter's private SparseArray keyed by position;
		// swiping first makes the pager create the page, since get returns null for a missing key.
		Field pages = pager.getAdapter().getClass().getDeclaredField("pages");
		pages.setAccessible(true);
		return ((SparseArray<View>) pages.get(pager.getAdapter())).get(index);
	}
	
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
	
	private static void select(View view, int id, int position) {
		((Spinner) view.findViewById(id)).setSelection(position);
		// Idling lets the spinner's selection listener, which updates the page text and rows, run
		// before the caller checks.
		idle();
	}
	
	/** Taps a computer's row and returns the races the dialog offers. */
	private List<Object> tapRow(int position) throws Exception {
		((ListView) page(COMPUTER).findViewById(R.id.list)).getChildAt(position).performClick();
		// The newest dialog is the one the row tap opened, and spinner1 is its race spinner.
		Spinner races = ShadowDialog.getLatestDialog().findViewById(R.id.spinner1);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < races.getCount(); i++) {
			items.add(races.getItemAtPosition(i));
		}
		return items;
	}
	
	private Bundle createWorld() {
		// The Bundle travels under the package name plus ".Bundle", the name MainActivity stored
		// in AppLayoutMemory.
		activity.findViewById(R.id.btnCreateWorld).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getBundleExtra("com.bradetec.rising.Bundle");
	}
	
	@Test
	public void launcherOpensTheHeaderTabsAndPages() {
		TextView header = activity.findViewById(R.id.textHeader);
		assertEquals("Create Game", header.getText().toString());
		// assertSame needs the very Typeface the launcher put in AppLayoutMemory, not an equal
		// copy.
		assertSame(MainActivity.AppLayoutMemory.headerFont, header.getTypeface());
		TabWidget tabs = ((TabHost) activity.findViewById(R.id.tabHost)).getTabWidget();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// Tab labels sit under android.R.id.title because RealTabHost lets the real TabHost
			// build its tab views.
			labels.add(text(tabs.getChildTabViewAt(i), android.R.id.title));
		}
		assertEquals(Arrays.asList("Race", "Religion", "World", "Computer"), labels);
		assertEquals(4, pager.getAdapter().getCount());
	}
	
	@Test
	public void tabsAndPagesFollowEachOther() {
		TabHost tabHost = activity.findViewById(R.id.tabHost);
		// Both directions are checked: a tab change moves the pager, and a swipe moves the tab.
		tabHost.setCurrentTab(WORLD);
		idle();
		assertEquals(WORLD, pager.getCurrentItem());
		pager.setCurrentItem(RELIGION);
		idle();
		assertEquals(RELIGION, tabHost.getCurrentTab());
	}
	
	@Test
	public void racePageDescribesTheChosenRace() throws Exception {
		View race = page(RACE);
		assertEquals(activity.getString(R.string.race_human_long), text(race, R.id.text1));
		// Race position 0 is the dwarf, so picking it must replace the default human description.
		select(race, R.id.spinner1, 0);
		assertEquals(activity.getString(R.string.race_dwarf_long), text(race, R.id.text1));
	}
	
	@Test
	public void religionPageDescribesTheChosenReligion() throws Exception {
		View religion = page(RELIGION);
		assertEquals(activity.getString(R.string.religion_strengthInNeutrality_long),
				text(religion, R.id.text1));
		// A spinner fires while another page is shown too, as on a device at its first layout.
		page(RACE);
		// The religion page is off screen when its spinner changes, and its description must still
		// follow.
		select(religion, R.id.spinner1, 0);
		assertEquals(activity.getString(R.string.religion_cashIsKing_long),
				text(religion, R.id.text1));
	}
	
	@Test
	public void colourDialogPaintsTheButton() throws Exception {
		View button = page(RACE).findViewById(R.id.btnSelectColor);
		// The expected colour is read before the tap; the dialog's third button is BLUE, as the
		// buttons follow EmpireColor's order.
		int blue = activity.getResources().getColor(R.color.empire_blue);
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ColorDialog);
		((ViewGroup) dialog.findViewById(R.id.layout1)).getChildAt(2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(blue, ((ColorDrawable) button.getBackground()).getColor());
		// The Bundle carries the colour as the decimal string of its colour int.
		assertEquals(String.valueOf(blue), createWorld().getString("color"));
	}
	
	@Test
	public void worldRowsToggleTheirCheckBoxes() throws Exception {
		View world = page(WORLD);
		assertTrue(((RadioButton) world.findViewById(R.id.radiobutton2)).isChecked());
		int[] rows = { R.id.layout1, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6 };
		int[] boxes = { R.id.checkbox1, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5,
				R.id.checkbox6 };
		// Tapping the row, not the box, must flip each box: the first goes from checked to
		// unchecked, the rest from unchecked to checked.
		for (int i = 0; i < rows.length; i++) {
			CheckBox box = world.findViewById(boxes[i]);
			// Neutrals start checked, as no game has been created yet.
			assertEquals(i == 0, box.isChecked());
			world.findViewById(rows[i]).performClick();
			assertEquals(i != 0, box.isChecked());
		}
	}
	
	@Test
	public void plusMinusAndDifficultyChangeTheComputers() throws Exception {
		View computers = page(COMPUTER);
		ListView list = computers.findViewById(R.id.list);
		assertEquals("1", text(computers, R.id.text1));
		for (int i = 0; i < 4; i++) {
			computers.findViewById(R.id.btnPlus1).performClick();
		}
		// Four Plus taps from 1 reach 7, and one Minus tap drops to 5; the list count is checked
		// before idling, and the counter text only after it.
		assertEquals(7, list.getCount());
		idle();
		assertEquals("7", text(computers, R.id.text1));
		assertEquals(7, list.getAdapter().getCount());
		computers.findViewById(R.id.btnMinus1).performClick();
		idle();
		assertEquals("5", text(computers, R.id.text1));
		assertEquals(5, list.getAdapter().getCount());
		select(computers, R.id.spinner1, 3);
		// Rows name the difficulty at code bonus + 1, so difficulty position 3 gives bonus 3, read
		// back for the fifth computer, and shows as Very Hard.
		assertEquals("Random, Random, Very Hard", text(list.getChildAt(0), R.id.text2));
		assertEquals(3, createWorld().getInt("AiBonus4"));
	}
	
	@Test
	public void editingAComputerReachesItsRowAndTheBundle() throws Exception {
		page(COMPUTER).findViewById(R.id.btnPlus1).performClick();
		// Row 1 is not limited by the level rule here and is offered every race code from 2 to 7.
		assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7), tapRow(1));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EditAiDialog);
		((EditText) dialog.findViewById(R.id.editText1)).setText("Zog");
		// Race position 5 of codes 2 to 7 is code 7, which the row names Krant and the Bundle
		// stores as AiRace1.
		select(dialog.getWindow().getDecorView(), R.id.spinner1, 5);
		dialog.findViewById(R.id.btnOk).performClick();
		idle();
		assertFalse(dialog.isShowing());
		View row = ((ListView) activity.findViewById(R.id.list)).getChildAt(1);
		assertEquals("Zog", text(row, R.id.text1));
		assertEquals("Krant, Cash is King, Easy", text(row, R.id.text2));
		Bundle bundle = createWorld();
		assertEquals("Zog", bundle.getString("AiName1"));
		// The AiName, AiRace and AiReligion keys end in the row index, so row 1's edit lands in
		// the keys ending in 1.
		assertEquals(7, bundle.getInt("AiRace1"));
		assertEquals(1, bundle.getInt("AiReligion1"));
	}
	
	@Test
	public void aFullLevelLeavesOnlyTheOtherLevelsRaces() throws Exception {
		// One race per level: the human player fills the surface, a dwarf the netherworld.
		assertEquals(Arrays.asList(2, 4, 5, 7), tapRow(0));
		select(page(RACE), R.id.spinner1, 0);
		assertEquals(Arrays.asList(3, 6), tapRow(0));
	}
	
	@Test
	public void createWorldSendsEveryChoiceToTheProgressScreen() throws Exception {
		View race = page(RACE);
		((EditText) race.findViewById(R.id.editText1)).setText("Aldoria");
		select(race, R.id.spinner1, 1);
		select(page(RELIGION), R.id.spinner1, 6);
		View world = page(WORLD);
		for (int id : new int[] { R.id.radiobutton3, R.id.layout1, R.id.checkbox2, R.id.layout4,
				R.id.layout6 }) {
			world.findViewById(id).performClick();
		}
		View computers = page(COMPUTER);
		computers.findViewById(R.id.btnPlus1).performClick();
		select(computers, R.id.spinner1, 1);
		
		activity.findViewById(R.id.btnCreateWorld).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());
		assertEquals("2", intent.getAction());
		assertEquals(ProgressActivity.class.getName(), intent.getComponent().getClassName());
		Bundle bundle = intent.getBundleExtra("com.bradetec.rising.Bundle");
		assertEquals("Aldoria", bundle.getString("name"));
		assertEquals(String.valueOf(activity.getResources().getColor(R.color.empire_green)),
				bundle.getString("color"));
		assertEquals(Arrays.asList(3, 9, 2, 2), Arrays.asList(bundle.getInt("race"),
				bundle.getInt("religion"), bundle.getInt("racesPerLevel"), bundle.getInt("mapSize")));
		// One Plus tap from the single default computer gives three, and difficulty position 1
		// sets each bonus to 1; a missing AiName3 shows the Bundle holds exactly three computers.
		for (int i = 0; i < 3; i++) {
			assertEquals("", bundle.getString("AiName" + i));
			assertEquals(Arrays.asList(9, 10, 1), Arrays.asList(bundle.getInt("AiRace" + i),
					bundle.getInt("AiReligion" + i), bundle.getInt("AiBonus" + i)));
		}
		assertFalse(bundle.containsKey("AiName3"));
		List<Boolean> options = new ArrayList<Boolean>();
		for (String key : new String[] { "extraTown", "neutrals", "dominator", "soleSurvivor",
				"headOfThePack", "lordOfTheRealms" }) {
			options.add(bundle.getBoolean(key));
		}
		assertEquals(Arrays.asList(true, false, true, false, true, false), options);
		
		// ProgressActivity is built from the same Intent, so it reads the name from the packaged
		// Bundle and records in Settings that a game was created.
		ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, intent)
				.setup().get();
		ViewGroup content = progress.findViewById(android.R.id.content);
		assertEquals("Creating the world of Aldoria…",
				((TextView) content.getChildAt(0)).getText().toString());
		// Reopening after a created game must leave Neutrals unchecked, the reverse of its
		// first-run default.
		open();
		assertFalse(((CheckBox) page(WORLD).findViewById(R.id.checkbox1)).isChecked());
	}
	
	@Test
	public void exitClosesTheScreen() {
		activity.findViewById(R.id.btnExit).performClick();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void menuKeyOpensTheOptions() {
		// The key goes straight to onKeyDown, so this checks the activity's own handling.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MENU));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof OptionsDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnClose).performClick();
		assertFalse(dialog.isShowing());
	}
}

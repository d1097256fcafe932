/*
 * Robolectric tests for MainActivity_Saxindo4 cover its launch, grid taps, video playback order,
 * back-key exit dialog, share and store buttons, and banner lifecycle. Most tests call start()
 * first. It builds the activity from the launcher intent and fills the controller and activity
 * fields that every helper reads. Helpers find cells relative to the grid's first visible
 * position. They also fire the video view's prepared and completion listeners by hand through
 * Robolectric shadows, so tests can follow playback without real media.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {
	/**
	 * Only start() sets this, and bannersFollowLifecycle needs it to pause, resume and destroy the
	 * activity.
	 */
	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;

	/** Starts the app as the launcher does: the intent that the manifest offers it. */
	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity_Saxindo4.class.getName(), launch.getComponent().getClassName());
		// setup() creates, starts and resumes the activity and makes it visible, so the grid is
		// laid out and has child views to check.
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class, launch).setup();
		activity = controller.get();

		assertTrue(activity.findViewById(R.id.adView) instanceof NativeExpressAdView);
		assertTrue(activity.findViewById(R.id.ad_view) instanceof AdView);
		assertTrue(activity.findViewById(R.id.ad_view2) instanceof AdView);
		GridView grid = grid();
		// On the default screen all 12 cells fit; the h150dp test covers the case where they do
		// not.
		assertEquals(12, grid.getChildCount());
		for (int i = 0; i < 12; i++) {
			TextView cell = cell(i);
			assertEquals(MainActivity_Saxindo4.gridItems[i], cell.getText().toString());
			assertEquals(Color.WHITE, cell.getCurrentTextColor());
			assertEquals(Gravity.CENTER, cell.getGravity());
			assertEquals(Typeface.SANS_SERIF, cell.getTypeface());
			// getTextSize is in pixels, so 18sp becomes 18 times the density, for example 27 at
			// 1.5; this assumes a font scale of 1.
			assertEquals(18 * activity.getResources().getDisplayMetrics().density, cell.getTextSize(), 0.01f);
			assertTrue(cell.getBottom() <= grid.getHeight());
		}
		assertEquals("Title : Blank space", title());
		assertEquals(raw(R.raw.guitar1), video());
		// Before any tap the prepared listener leaves looping off; a tap turns it on, as the next
		// test shows.
		assertFalse(prepare().isLooping());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void tapPlaysTrackLoopingAndShowsNoExitDialog() {
		start();
		tap(3);
		// Position 3 plays guitar3; position 0 is the play-all cell instead.
		assertEquals(raw(R.raw.guitar3), video());
		assertEquals("Title : Elastic heart", title());
		assertEquals(Color.parseColor("#B40404"), cell(3).getCurrentTextColor());
		assertTrue(prepare().isLooping());
		assertEquals(0, videoView().getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(videoView()).getCurrentVideoState());
		// The test starts with no dialogs on record, so null means the tap built no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void secondTapResetsEarlierCell() {
		start();
		tap(2);
		tap(4);
		// Only the latest tapped cell stays red; the earlier one goes back to white.
		assertEquals(Color.WHITE, cell(2).getCurrentTextColor());
		assertEquals(Color.parseColor("#B40404"), cell(4).getCurrentTextColor());
	}

	/** On a short screen the grid scrolls and holds views only for the rows on screen. */
	@Test
	@Config(qualifiers = "h150dp")
	public void tapAfterScrollResetsEarlierCell() {
		// Built without start(), so controller stays null, and the 150dp height forces the grid to
		// scroll.
		activity = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
		tap(5);
		// One pixel past the top of cell 4 scrolls the first row off screen.
		int pastFirstRow = cell(4).getTop() + 1;
		grid().scrollListBy(pastFirstRow);
		tap(9);
		assertEquals(Color.parseColor("#B40404"), cell(9).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(5).getCurrentTextColor());
		// Scrolling back makes the grid rebuild the first row's views before cell 1 is tapped.
		grid().scrollListBy(-pastFirstRow);
		tap(1);
		assertEquals(Color.parseColor("#B40404"), cell(1).getCurrentTextColor());
	}

	@Test
	public void playAllGoesOnToNextTrack() {
		start();
		tap(5);
		// Play-all starts from guitar1 even though guitar5 was playing.
		tap(0);
		assertEquals(raw(R.raw.guitar1), video());
		complete();
		assertEquals(raw(R.raw.guitar2), video());
		assertEquals("Title : Don't stop me now", title());
	}

	@Test
	public void playAllWrapsFromGuitar11ToGuitar1() {
		start();
		// Ten completions starting from guitar1 end on guitar11, since 1 + 10 = 11.
		for (int i = 1; i < 11; i++) {
			complete();
		}
		assertEquals(raw(R.raw.guitar11), video());
		assertEquals("Title : Waiting for love", title());
		complete();
		assertEquals(raw(R.raw.guitar1), video());
		assertEquals("Title : Blank space", title());
	}

	@Test
	public void backOpensExitDialogAndYesFinishes() {
		start();
		AlertDialog dialog = back();
		assertEquals("GUITAR 9", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		// press idles the looper, which lets the button's listener run before finishing is
		// checked.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noClosesExitDialogAndKeepsActivity() {
		start();
		AlertDialog dialog = back();
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareStartsChooser() {
		start();
		button("Share").performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share GUITAR 9", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.samplestudio.guitarapp",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void otherAppsOpensStoreSearch() {
		start();
		button("Other apps").performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=samplestudio", view.getDataString());
	}

	@Test
	public void bannersFollowLifecycle() {
		start();
		controller.pause();
		assertTrue(banner(R.id.ad_view, "paused") && banner(R.id.ad_view2, "paused"));
		controller.resume();
		assertFalse(banner(R.id.ad_view, "paused") || banner(R.id.ad_view2, "paused"));
		controller.pause().stop().destroy();
		assertTrue(banner(R.id.ad_view, "destroyed") && banner(R.id.ad_view2, "destroyed"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsFromDpsTruncate() {
		start();
		// hdpi has density 1.5, so 15dp is 22.5 pixels, and the method truncates that to 22.
		assertEquals(22, MainActivity_Saxindo4.getPixelsFromDPs(activity, 15));
	}

	/** The stand-in banner keeps its state in a private field, which the ad service shows nobody. */
	private boolean banner(int id, String state) {
		// The state string must match the private field name exactly, either "paused" or
		// "destroyed".
		return ReflectionHelpers.<Boolean>getField(activity.findViewById(id), state);
	}

	private AlertDialog back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Holds the last dialog built during this test; back() asserts that it is showing.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// AlertDialog buttons post their click to the main looper, so the listener and the
		// dismissal run only after idling.
		ShadowLooper.idleMainLooper();
	}

	private View button(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// The match is case-insensitive on contained text, and the first match wins; with no
		// match, get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private GridView grid() {
		return (GridView) activity.findViewById(R.id.gridView1);
	}

	private TextView cell(int position) {
		// Child indexes count from the first visible row, and getChildAt gives null for a position
		// off screen.
		return (TextView) grid().getChildAt(position - grid().getFirstVisiblePosition());
	}

	private void tap(int position) {
		// Passes the position as the item id as well.
		grid().performItemClick(cell(position), position, position);
	}

	private VideoView videoView() {
		return (VideoView) activity.findViewById(R.id.video_view1);
	}

	private String video() {
		return shadowOf(videoView()).getVideoURIString();
	}

	private String raw(int id) {
		// Builds the URI the app is expected to give for raw resource id.
		return "android.resource://com.almenia.saxindo4/" + id;
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
	}

	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		// Each call runs the prepared listener on a fresh player, so tests can read the looping
		// flag it set.
		shadowOf(videoView()).getOnPreparedListener().onPrepared(mp);
		return mp;
	}

	private void complete() {
		// This works only if the prepared listener sets a completion listener on the player it
		// receives; firing that listener advances play-all.
		shadowOf(prepare()).invokeCompletionListener();
	}
}

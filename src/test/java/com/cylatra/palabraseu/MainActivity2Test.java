/*
 * Drives MainActivity2 through its views under Robolectric, with the search task run inline and
 * its result delivered by idling the main looper. Most tests begin with start(), which pre-accepts
 * the cookies notice so that no dialog hides what follows. search types into the field, clicks the
 * button and idles, and rows reads back the list adapter's items. Ad and analytics behaviour is
 * checked through the lines the ad and analytics classes write to the log.
 */
package com.cylatra.palabraseu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The search task runs on the test's thread; its result still goes through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Starts the screen as the launcher does, with the cookies notice already accepted. */
	private ActivityController<MainActivity2> start() {
		// Without this flag the cookies notice opens and becomes the latest dialog, as
		// cookiesNoticeUntilAccepted shows.
		prefs("localPreferences").edit().putBoolean("isFirstRunCookies", false).commit();
		// setup() runs create, start, postCreate, resume and visible, so the screen is fully
		// shown.
		return Robolectric.buildActivity(MainActivity2.class).setup();
	}

	private void search(MainActivity2 activity, String letters) {
		((EditText) activity.findViewById(R.id.editChars)).setText(letters);
		activity.findViewById(R.id.btnGenerar).performClick();
		// Idling delivers onPostExecute, since the task's background work already ran on this
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> rows(MainActivity2 activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.resultado)).getAdapter();
		List<String> rows = new ArrayList<String>();
		// Headers come back as their text and rows as the toString of the section's item, which
		// the expected strings show as maps such as {name=ALA - 3 pts}.
		for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
		return rows;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean logged(String tag, String message) {
		// ShadowLog keeps every line logged during the test, so this also finds lines from earlier
		// steps.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(message)) return true;
		return false;
	}

	@Test
	public void startOpensTheLauncherScreenWithFontBannerAndAnalytics() {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage("com.cylatra.palabraseu");
		assertEquals(MainActivity2.class.getName(), launcher.getComponent().getClassName());
		MainActivity2 activity = start().get();
		Button search = activity.findViewById(R.id.btnGenerar);
		assertEquals("Buscar", search.getText().toString());
		assertTrue(search.getTypeface() != android.graphics.Typeface.DEFAULT);
		assertTrue(search.getTypeface() == ((TextView) activity.findViewById(R.id.editChars)).getTypeface());
		assertTrue(logged("Ads", "banner loaded"));
		assertTrue(logged("Analytics", "page /Home"));
	}

	@Test
	public void searchListsSectionsLongestFirstSortedByPoints() {
		MainActivity2 activity = start().get();
		search(activity, "l a na");
		List<String> rows = rows(activity);
		// Two headers plus four words make the 6 rows; the longer section comes first.
		assertEquals(Arrays.asList("3 LETRAS", "{name=ALA - 3 pts}", "{name=LAN - 3 pts}", "2 LETRAS"), rows.subList(0, 4));
		assertEquals(6, rows.size());
		assertTrue(rows.containsAll(Arrays.asList("{name=AL - 2 pts}", "{name=LA - 2 pts}")));
		// The field is rewritten in upper case with the spaces dropped.
		assertEquals("LANA", ((EditText) activity.findViewById(R.id.editChars)).getText().toString());
		assertTrue(activity.findViewById(R.id.btnGenerar).isEnabled());
		// The dialog shown during the search is hidden again once the results arrive.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		search(activity, "ZALA");
		assertEquals("{name=ALA - 3 pts}", rows(activity).get(3));
	}

	@Test
	public void searchWithBlankMarksItsLetter() {
		MainActivity2 activity = start().get();
		search(activity, "kat*");
		// The item keeps the '*' before the blanked E, as formar builds it, and four letters score
		// only 3 points.
		assertEquals(Arrays.asList("4 LETRAS", "{name=KAT*E - 3 pts}", "3 LETRAS"), rows(activity).subList(0, 3));
		ListView list = activity.findViewById(R.id.resultado);
		assertEquals("4 LETRAS", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		TextView row = (TextView) list.getAdapter().getView(1, null, list);
		// The shown text drops the '*' and colours the letter it stood for instead: the span [3,
		// 4) covers the E of KATE.
		assertEquals("KATE - 3 pts", row.getText().toString());
		Spanned text = (Spanned) row.getText();
		ForegroundColorSpan mark = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(3, text.getSpanStart(mark));
		assertEquals(4, text.getSpanEnd(mark));
	}

	@Test
	public void moreThanOneBlankOnlyGivesTheToast() {
		MainActivity2 activity = start().get();
		search(activity, "CAS**");
		// Two '*' are rejected before any search runs, so no dialog opens and the list stays
		// empty.
		assertEquals("Sólo puedes introducir un comodín.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.btnGenerar).isEnabled());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, ((ListView) activity.findViewById(R.id.resultado)).getAdapter().getCount());
	}

	@Test
	public void clearEmptiesTheField() {
		MainActivity2 activity = start().get();
		EditText letters = activity.findViewById(R.id.editChars);
		letters.setText("ABC");
		activity.findViewById(R.id.btnBorrar).performClick();
		assertEquals("", letters.getText().toString());
	}

	@Test
	public void tappingAWordOffersDefinitionAndCopy() {
		MainActivity2 activity = start().get();
		search(activity, "kat*");
		ListView list = activity.findViewById(R.id.resultado);
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
		// Position 1 is KATE, the first word row under the "4 LETRAS" header.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Palabra: KATE", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The lookup link and the copied text both use the lower-case word.
		assertTrue(view.getDataString().endsWith("&sarrera=kate"));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("kate", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void opacitySliderNeverGoesBelowOneFifth() {
		MainActivity2 activity = start().get();
		SeekBar slider = activity.findViewById(R.id.barrica);
		slider.setProgress(50);
		// Alpha follows progress / 100 with a floor: 50 gives 0.5, while 5 gives 0.2 rather than
		// 0.05.
		assertEquals(0.5f, activity.findViewById(R.id.tot).getAlpha(), 0.001f);
		slider.setProgress(5);
		assertEquals(0.2f, activity.findViewById(R.id.tot).getAlpha(), 0.001f);
	}

	@Test
	public void stopSavesTheListAndStartReadsItBack() {
		ActivityController<MainActivity2> first = start();
		search(first.get(), "kat*");
		List<String> rows = rows(first.get());
		// The list and the letters are saved when the activity stops and come back in a new
		// activity.
		first.pause().stop().destroy();
		ActivityController<MainActivity2> again = Robolectric.buildActivity(MainActivity2.class).setup();
		assertEquals(rows, rows(again.get()));
		assertEquals("KAT*", ((EditText) again.get().findViewById(R.id.editChars)).getText().toString());

		// QQ makes no words, so the empty result is saved over the earlier list.
		search(again.get(), "QQ");
		again.pause().stop().destroy();
		MainActivity2 empty = Robolectric.buildActivity(MainActivity2.class).setup().get();
		assertEquals(0, rows(empty).size());
		assertEquals("QQ", ((EditText) empty.findViewById(R.id.editChars)).getText().toString());
	}

	/** Has the action bar build the options menu again. */
	private Menu menu(MainActivity2 activity) {
		// Each call rebuilds the menu, which promo titles rely on since they change from build to
		// build.
		activity.invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getOptionsMenu();
	}

	@Test
	public void menuItemsHelpRateAndPromo() {
		MainActivity2 activity = start().get();
		// 0 opens help, 1 rate, 3 the promo and 4 exit; these are the activity's own item ids.
		menu(activity).performIdentifierAction(0, 0);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("PalabrasEU", shadowOf(about).getTitle().toString());
		assertTrue(((TextView) about.findViewById(R.id.text)).getText().toString().contains("asterisco"));
		menu(activity).performIdentifierAction(1, 0);
		assertEquals("market://details?id=com.cylatra.palabraseu", shadowOf(activity).getNextStartedActivity().getDataString());

		// After the resuelve prefs are cleared, the first and seventh builds show a title
		// beginning "La " and the five builds between them begin "Squ".
		prefs("resuelve").edit().clear().commit();
		List<String> promos = new ArrayList<String>();
		for (int i = 0; i < 7; i++) promos.add(menu(activity).findItem(3).getTitle().toString().substring(0, 3));
		assertEquals(Arrays.asList("La ", "Squ", "Squ", "Squ", "Squ", "Squ", "La "), promos);
		menu(activity).performIdentifierAction(3, 0);
		assertTrue(logged("Analytics", "event Clicks/Button encuadrados/clicked/77"));
		assertEquals("http://goo.gl/DdMXl7", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitCancelsTheNotificationAndCloses() {
		ActivityController<MainActivity2> controller = start();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Stopping posts notification 14525, and it stays through the restart and resume.
		controller.pause().stop().start().resume();
		assertNotNull(shadowOf(notifications).getNotification(14525));
		MainActivity2 activity = controller.get();
		menu(activity).performIdentifierAction(4, 0);
		assertNull(shadowOf(notifications).getNotification(14525));
		assertTrue(activity.isFinishing());
		controller.pause().stop();
		// The stop after finishing does not post the notification again.
		assertNull(shadowOf(notifications).getNotification(14525));
	}

	@Test
	public void leavingPostsTheNotificationThatReopensAtLowerOpacity() {
		start().pause().stop();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(14525);
		// FLAG_NO_CLEAR keeps "clear all" from removing it.
		assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
		Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
		// Opening from the notification's intent starts at opacity 0.76 with the slider at 76.
		MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class, reopen).setup().get();
		assertEquals(0.76f, activity.findViewById(R.id.tot).getAlpha(), 0.001f);
		assertEquals(76, ((SeekBar) activity.findViewById(R.id.barrica)).getProgress());
	}

	@Test
	public void ratePromptOnlyOnThe42ndStart() {
		// With veces at 40 the first start shows no prompt and the second one does; the test name
		// counts that as the 42nd start.
		prefs("palabras").edit().putInt("veces", 40).commit();
		start();
		// Null here also shows that the cookies notice did not open.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity2 activity = start().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Puntúame!", shadowOf(rate).getTitle().toString());
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.cylatra.palabraseu", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void cookiesNoticeUntilAccepted() {
		MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.titlecookies), shadowOf(notice).getTitle().toString());
		click(notice, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		Robolectric.buildActivity(MainActivity2.class).setup();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// Declining stores nothing, so the next start shows a fresh notice; the neutral button
		// accepts it.
		assertTrue(again != notice && again.isShowing());
		click(again, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(prefs("localPreferences").getBoolean("isFirstRunCookies", true));
	}

	@Test
	public void interstitialLoadsAfterTheWaitAndShowsAtTheNextSearch() {
		start();
		assertFalse(logged("Ads", "interstitial loaded ca-app-pub-0000000000000000/0000000000"));
		// Moving time back past the wait makes the next start load the interstitial, and the next
		// search shows it.
		prefs("palabras").edit().putLong("time", System.currentTimeMillis() - 3564001L).commit();
		ActivityController<MainActivity2> controller = start();
		assertTrue(logged("Ads", "interstitial loaded ca-app-pub-0000000000000000/0000000000"));
		search(controller.get(), "LANA");
		assertTrue(logged("Ads", "interstitial shown ca-app-pub-0000000000000000/0000000000"));
		controller.pause().stop().destroy();
		// Destroying the activity stops the analytics session.
		assertTrue(logged("Analytics", "session stopped"));
	}
}

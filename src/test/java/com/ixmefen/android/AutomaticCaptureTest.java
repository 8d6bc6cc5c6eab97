/*
 * Checks automatic capture. After start, the application is instrumented. A real activity is built
 * holding a text field, button, spinner, list and tab layout. The test then checks that ordinary
 * user actions produce events with no manual send calls. The main looper is idled where a widget
 * posts its callback, so the capture can run.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixmefen.android.automatic.AutoInstrumentApiLevel14;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith (RobolectricTestRunner.class)
public class AutomaticCaptureTest extends CollectionTestBase
{
	@Test
	public void activityClicksTextChangesAndSelectionsAreCaptured ()
	{
		start ();
		// Instrumentation is set up before the activity below is built and shown.
		AutoInstrumentApiLevel14.instrument (RuntimeEnvironment.getApplication ());

		ActivityController<Activity> controller = Robolectric.buildActivity (Activity.class).create ();
		Activity screen = controller.get ();
		screen.setTitle ("Checkout");
		LinearLayout root = new LinearLayout (screen);
		EditText name = new EditText (screen);
		// The ids come from android.R, so events carry resource names such as "button1" and
		// "list".
		name.setId (android.R.id.text1);
		name.setHint ("Name");
		Button send = new Button (screen);
		send.setId (android.R.id.button1);
		boolean[] clicked = new boolean[1];
		// The app's own listener must still run alongside capture, as checked right after the
		// click.
		send.setOnClickListener (v -> clicked [0] = true);
		Spinner size = new Spinner (screen);
		size.setId (android.R.id.text2);
		size.setAdapter (new ArrayAdapter<> (screen, android.R.layout.simple_list_item_1, new String[] { "S", "M", "L" }));
		ListView list = new ListView (screen);
		list.setId (android.R.id.list);
		list.setAdapter (new ArrayAdapter<> (screen, android.R.layout.simple_list_item_1, new String[] { "red", "green" }));
		TabLayout tabs = new TabLayout (screen);
		tabs.addTab (tabs.newTab ().setText ("Home"));
		tabs.addTab (tabs.newTab ().setText ("Cart"));
		root.addView (name);
		root.addView (send);
		root.addView (size);
		root.addView (list);
		root.addView (tabs);
		screen.setContentView (root);
		// Bringing the activity to visible makes the automatic navigate carry its title.
		controller.start ().resume ().visible ();

		// started: instrumented and navigated with the activity's title
		awaitEvent ("cf", "Checkout");

		name.setText ("Ann");
		send.performClick ();
		assertTrue (clicked [0]);
		// the text change goes out when the user moves on to the button
		assertEquals ("Name", awaitEvent ("aE=T av=Ann", e -> "T".equals (e.get ("aE")) && "Ann".equals (e.get ("av"))).get ("an"));
		assertEquals ("button", awaitEvent ("ai", "button1").get ("aT"));

		size.setSelection (2);
		// The spinner's selection callback is posted to the main looper, and idle() runs it.
		shadowOf (screen.getMainLooper ()).idle ();
		// Position 2 of S, M and L is "L", reported with index "2".
		assertEquals ("2", awaitEvent ("bg", "L").get ("bf"));

		// Item 1 is "green", and the list reports it with the id name "list".
		list.performItemClick (list, 1, 1);
		assertEquals ("list", awaitEvent ("bg", "green").get ("ai"));

		TabLayout.Tab help = tabs.newTab ().setText ("Help");
		// A tab added after the screen is visible is still captured; as the third tab, its index
		// is 2.
		tabs.addTab (help);
		help.select ();
		assertEquals ("2", awaitEvent ("bg", "Help").get ("bf"));
	}
}

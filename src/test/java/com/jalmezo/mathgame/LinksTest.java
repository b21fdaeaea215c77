/*
 * Checks where the title screen's links lead: each test taps a view on a launched MainActivity,
 * takes the Intent Robolectric recorded instead of starting the screen, and, where a screen
 * follows, builds that activity from the same Intent to check what it shows. The three targets are
 * the unlock rules screen, the third screen and a share chooser.
 */
package com.jalmezo.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * launched activity.
     */
    MainActivity activity = Host.launch();

    Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the tap started nothing; each call also removes the Intent it returns
        // from the recorded queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    static TextView content(Activity screen) {
        // The first child of android.R.id.content is the root of the layout set by setContentView;
        // the cast assumes that root is a TextView.
        return (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void instructOpensHowToUnlockWhichGoesBack() {
        Intent intent = tap(R.id.instruct);
        assertEquals(fourthActivity.class.getName(), intent.getComponent().getClassName());
        fourthActivity fourth = Robolectric.buildActivity(fourthActivity.class, intent).setup().get();
        assertEquals("Score is greater than or equal to 40 provided Accuracy > 90%", ShadowToast.getTextOfLatestToast());
        content(fourth).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instruct4OpensThirdScreen() {
        Intent intent = tap(R.id.instruct4);
        assertEquals(thirdActivity.class.getName(), intent.getComponent().getClassName());
        thirdActivity third = Robolectric.buildActivity(thirdActivity.class, intent).setup().get();
        assertTrue(content(third).getText().toString().contains("60 seconds"));
    }

    @Test
    public void hopeSharesStoreLink() {
        Intent chooser = tap(R.id.hope);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Share MathGame::uses ai.", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.jalmezo.mathgame", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Checks the state right after launch: every title view visible, the game layout layout1 hidden,
 * the banner view present, and the media player already created before any round starts.
 */
package com.jalmezo.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTitleScreen() {
        MainActivity activity = Host.launch();
        for (int id : Host.TITLE) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout1).getVisibility());
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.mediaPlayer);
    }
}

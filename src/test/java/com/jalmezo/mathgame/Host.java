package com.jalmezo.mathgame;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Launches MainActivity as the host does, with the host's media info for the two raw sounds. */
class Host {
    /** The title screen's views, which play hides. */
    static final int[] TITLE = {R.id.brain, R.id.instruc1, R.id.instruct2, R.id.instruct3, R.id.instruct, R.id.instruct4, R.id.playbutton};

    static MainActivity launch() {
        for (int sound : new int[]{R.raw.buzzer, R.raw.woosh}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalmezo.mathgame/" + sound),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}

/*
 * Plays rounds of the math game through MainActivity's views, finding answers by working out the
 * shown question; time moves only when the test advances the main looper's clock. The tests cover
 * the first question, judging and counting, the end-of-round analysis, the unlock rule, play
 * again, a round left by recreation, and the ad every fourth round.
 */
package com.jalmezo.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    static final int[] OPTIONS = {R.id.option0, R.id.option1, R.id.option2, R.id.option3};
    MainActivity activity;

    @Before
    public void launch() {
        activity = Host.launch();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Question text takes one of three forms; stripping "MOD|" and then the remaining "|" leaves
     * "a op b", e.g. "MOD|3 - 8|" becomes "3 - 8" and yields |3 - 8| = 5. Any operator other than
     * + or * is taken as the absolute difference.
     */
    static int answerTo(String question) {
        String[] p = question.replace("MOD|", "").replace("|", "").split(" ");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[2]);
        return p[1].equals("+") ? a + b : p[1].equals("*") ? a * b : Math.abs(a - b);
    }

    /** Taps the first option that is (or is not) the right answer to the question shown. */
    void answer(boolean right) {
        String answer = Integer.toString(answerTo(text(R.id.questiontextView)));
        // If no option matches the wanted case, nothing is tapped and the call returns quietly.
        for (int id : OPTIONS) {
            if (text(id).equals(answer) == right) {
                activity.findViewById(id).performClick();
                return;
            }
        }
    }

    void answer(int right, int wrong) {
        // Right answers come first, so answer(3, 1) taps right, right, right, wrong.
        for (int i = 0; i < right + wrong; i++) answer(i < right);
    }

    void endRound() {
        // Advancing the paused clock by 60 seconds runs every timer tick due in that span, so a
        // round started at 60 runs down to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void playShowsTimerAndQuestionWithOneRightOption() {
        activity.findViewById(R.id.playbutton).performClick();
        for (int id : Host.TITLE) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout1).getVisibility());
        assertEquals("60", text(R.id.timertextView));
        String question = text(R.id.questiontextView);
        assertTrue(question, question.matches("\\d+ \\+ \\d+|MOD\\|\\d+ - \\d+\\||\\d+ \\* \\d+"));
        String answer = Integer.toString(answerTo(question));
        int right = 0;
        for (int id : OPTIONS) {
            if (text(id).equals(answer)) right++;
        }
        assertEquals(1, right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", text(R.id.timertextView));
    }

    @Test
    public void answersAreJudgedCountedAndFollowed() {
        activity.findViewById(R.id.playbutton).performClick();
        answer(true);
        assertEquals("Bravo", text(R.id.resultTextView));
        answer(false);
        assertEquals("Wrong", text(R.id.resultTextView));
        assertEquals(1, activity.score);
        assertEquals(2, activity.total);
        assertTrue(text(R.id.option0).length() > 0);
    }

    @Test
    public void roundEndShowsAnalysisAndIgnoresTaps() {
        activity.findViewById(R.id.playbutton).performClick();
        answer(3, 1);
        endRound();
        assertEquals("0", text(R.id.timertextView));
        assertEquals("game over", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Detail Analysis: 3/4", text(R.id.resultTextView));
        // Three right of four gives 3/4 = 75.00 percent, and the score is 3 * 0.75 = 2.25.
        assertEquals("Accuracy: 75.00", text(R.id.Accuracy));
        assertEquals("Score(Correct*Accuracy): 2.25", text(R.id.mainscore));
        assertTrue(text(R.id.hope).contains("Share this Game"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playagainbutton).getVisibility());
        // 2.25 is below the unlock bar, so no screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the round ends, a tap on an option must change neither the result text nor the
        // question.
        String question = text(R.id.questiontextView);
        activity.findViewById(R.id.option0).performClick();
        assertEquals("Detail Analysis: 3/4", text(R.id.resultTextView));
        assertEquals(question, text(R.id.questiontextView));
    }

    @Test
    public void unlockNeedsScoreAndAccuracy() {
        activity.findViewById(R.id.playbutton).performClick();
        // 50 of 60 gives accuracy 83.33 and score 41.67, at least 40 but not above 90 percent
        // accuracy, so nothing opens; 40 of 40 gives accuracy 100 and score 40.00, which opens
        // secondActivity.
        answer(50, 10); // score 41.67 but accuracy 83.33
        endRound();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.playagainbutton).performClick();
        answer(40, 0);
        endRound();
        Intent unlocked = shadowOf(activity).getNextStartedActivity();
        assertEquals(secondActivity.class.getName(), unlocked.getComponent().getClassName());
        secondActivity second = Robolectric.buildActivity(secondActivity.class, unlocked).setup().get();
        assertEquals("Score: 40.00", ((TextView) second.findViewById(R.id.scoretextView)).getText().toString());
    }

    @Test
    public void playAgainResetsAndRunsNewRound() {
        activity.findViewById(R.id.playbutton).performClick();
        answer(2, 2);
        endRound();
        activity.findViewById(R.id.playagainbutton).performClick();
        assertEquals(0, activity.score);
        assertEquals(0, activity.total);
        assertEquals("60", text(R.id.timertextView));
        assertEquals("", text(R.id.Accuracy));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.playagainbutton).getVisibility());
        // A round with no answers ends with accuracy 0.00, so 0 of 0 shows as zero.
        endRound();
        assertEquals("Accuracy: 0.00", text(R.id.Accuracy));
    }

    @Test
    public void leavingMidRoundStopsItsTimer() {
        activity.findViewById(R.id.playbutton).performClick();
        answer(40, 0);
        // recreate replaces the instance while the field still points at the old one; forty right
        // answers would unlock, so no toast and no started screen after 60 seconds show the old
        // round's timer stopped.
        activity.recreate();
        endRound();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyFourthRoundShowsInterstitial() {
        activity.findViewById(R.id.playbutton).performClick();
        for (int round = 1; round <= 4; round++) {
            if (round > 1) activity.findViewById(R.id.playagainbutton).performClick();
            endRound();
            // The log count is cumulative over the test, so one entry after round 4 means no ad in
            // rounds 1 to 3 and one in round 4; InterstitialAd.show logs under that tag.
            boolean shown = ShadowLog.getLogsForTag("InterstitialAd").size() == 1;
            assertEquals(round == 4, shown);
        }
        assertEquals(0, activity.counterofadds);
    }
}

/*
 * Runs a timed arithmetic quiz. play hides the intro views and calls playAgain, which resets the
 * counters, shows a first question and starts a 60-second countdown. Each generator writes a
 * question, puts the correct result on the option button at the random index locofcorrectAnswer
 * and fills the other three buttons with decoys. chooseAnswer checks the tapped button against
 * that index, updates score and total, and asks for the next question. The roundActive flag ties
 * all of these to the running countdown. When the countdown ends, onFinish shows accuracy and a
 * weighted score, may open secondActivity, and tries to show an interstitial ad every fourth
 * round; onCreate also sets up banner ads, the link views and a weekly alarm that fires Receiver.
 */
package com.jalmezo.mathgame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView timer;
    Button playbutton;
    TextView question;
    TextView resultview;
    boolean timerActive = false;
    CountDownTimer countDownTimer;
    Button button0;
    Button button1;
    Button button2;
    Button button3;
    /**
     * score counts correct taps and total counts all taps in the current round; playAgain zeroes
     * both and onFinish reads them.
     */
    int score = 0;
    int total = 0;
    /**
     * Index 0–3 of the option button holding the correct result, overwritten by whichever
     * generator ran last.
     */
    int locofcorrectAnswer;
    Button playagainbutton;
    RelativeLayout mainlayout;
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer1;
    LinearLayout layout;
    TextView brain, instruc1, instruct2, instruct3, instruct, accuracy, mainscore, hope;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    int roundActive = 1;
    TextView instruct4;

    //for interstitial
    int counterofadds = 0;


    //This function is called when user press play again button

    public void playAgain(View view) {
        // Every question generator and chooseAnswer do nothing unless roundActive is 1. onFinish sets it
        // back to 0, so answer taps are ignored between rounds.
        roundActive = 1;//means we will show questions and updation of score,total,
        // on Result View TextView
        score = 0;
        total = 0;
        timer.setText("60");
        resultview.setText(" ");
        accuracy.setText("");
        mainscore.setText("");
        mainscore.setBackgroundColor(Color.alpha(0));
        hope.setText("");

        playagainbutton.setVisibility(View.INVISIBLE);
        if (roundActive == 1) {
            //random mechanism for choosing different questions
            Random random = new Random();
            // nextInt(3) yields 0, 1 or 2, so multiplication, subtraction and addition each have
            // an equal chance.
            int seed = random.nextInt(3);
            if (seed == 0)
                generateQuestionMultiplye();
            else if (seed == 1) generatequestionminuse();
            else if (seed == 2) generateQuestionplus();
            else generateQuestionMultiplye();
        }


        // Each call starts a new 60 s timer ticking once per second. The game state is reset
        // above, and roundActive is set to 1 before the first question so the generators do not return
        // early.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {            //countdown timer

                // The cast applies to l before the division, so with 42750 ms left the display
                // shows "42"; fractions of a second are dropped.
                String string = Integer.toString((int) l / 1000);
                timer.setText(string);
                // start() is called on every tick, resuming or replaying the woosh clip; setVolume
                // gives it 0 on the left channel and 0.06 on the right, so it plays quietly on one
                // side only.
                mediaPlayer1.start();
                mediaPlayer1.setVolume(0.000f, 0.060f);


            }

            @Override
            public void onFinish() {
                // The tick sound is paused before the buzzer starts so the two don't overlap.
                mediaPlayer1.pause();
                mediaPlayer.start();
                timer.setText("0");
                Toast.makeText(MainActivity.this, "game over", Toast.LENGTH_SHORT).show();
                // Raw counts are written before total can be changed below, e.g. "Detail Analysis:
                // 45/50".
                resultview.setText("Detail Analysis: " + Integer.toString(score) + "/" + Integer.toString(total));
                resultview.setTextColor(Color.GRAY);
                resultview.setTextSize(30);

                //accuracy
                if (total == 0) total = 1;
                // total was raised to at least 1 just above, so a round with no taps gives 0 * 100
                // / 1 = 0.00% instead of a division by zero.
                double doubleTotal = total;
                double doublescore = score;
                // Example: 45 correct out of 50 gives 45 * 100 / 50 = 90.00.
                double percentage = doublescore * 100.0 / doubleTotal;
                accuracy.setText(String.format("Accuracy: %.2f", percentage));

                //score
                double score2 = doublescore * percentage / 100;
                // score2 weights the correct answers by accuracy: 45 correct at 90% gives 45 * 90
                // / 100 = 40.50.
                mainscore.setText(String.format("Score(Correct*Accuracy): %.2f", score2));
                mainscore.setTextColor(Color.BLACK);
                mainscore.setBackgroundColor(Color.alpha(1));


                hope.setText(" Don't lose hope, it usually takes 12 days to score a 40 \n" +
                        " Click here to Share this Game with friends.");

                //in order to enter second activity score must be at least 40 and accuracy at least 90
                if (score2 >= 40 && percentage >= 90) {
                    // In the example above both limits are met (40.50 ≥ 40 and 90 ≥ 90), so
                    // secondActivity opens with score2 as a double extra under "score"; 44 of 50
                    // gives 88% and a score of 38.72, so the player stays here.
                    Intent i = new Intent(getApplicationContext(), secondActivity.class);
                    i.putExtra("score", score2);
                    startActivity(i);
                }


                playagainbutton = findViewById(R.id.playagainbutton);
                // Showing the button again lets the player start the next round through playAgain.
                playagainbutton.setVisibility(View.VISIBLE);


                //for interstitial ads
                counterofadds++;
                roundActive = 0;//means we will not update total, score or questions, buttons
                //functions will be disabled

                if (counterofadds == 4) {
                    // Only every fourth finished round reaches this check. If the ad is ready it
                    // is shown and the next one is requested; otherwise this turn is lost, because
                    // counterofadds is reset either way.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    counterofadds = 0;
                }

            }
        }.start();

    }




    /**
     * Shows a + b with a in 0–49 and b in 0–48, so the sum is 0–97.
     */
    public void generateQuestionplus() {     // generating question for
        //addition
        if (roundActive == 1) {
            Random random = new Random();
            final int a = random.nextInt(50);
            final int b = random.nextInt(49);
            ArrayList<Integer> answers = new ArrayList<Integer>();

            locofcorrectAnswer = random.nextInt(4);

            question.setText(Integer.toString(a) + " + " + Integer.toString(b));

            for (int i = 0; i < 4; i++) {
                if (i == locofcorrectAnswer) {
                    answers.add(a + b);
                } else {
                    int random2 = random.nextInt(100);
                    // Decoys come from 0–99 and must differ from the sum but share its last digit,
                    // so the units digit never reveals the answer; for 23 + 14 = 37 a decoy can be
                    // 7, 17 or 97. Nine such values always exist, so the loop ends, though two
                    // decoys may be equal.
                    while (random2 == a + b || random2%10 != (a + b)%10) {
                        random2 = random.nextInt(100);
                    }
                    answers.add(random2);
                }
            }
            button0.setText(Integer.toString(answers.get(0)));
            button1.setText(Integer.toString(answers.get(1)));
            button2.setText(Integer.toString(answers.get(2)));
            button3.setText(Integer.toString(answers.get(3)));
        }
    }


    /**
     * The difference is shown as an absolute value, written MOD|a - b|, and the stored answer is
     * never negative: 12 and 30 give 18.
     */
    public void generatequestionminuse() {   //generating question for subtraction
        if (roundActive == 1) {

            Random random = new Random();
            final int a = random.nextInt(50);
            final int b = random.nextInt(49);
            ArrayList<Integer> answers = new ArrayList<Integer>();

            locofcorrectAnswer = random.nextInt(4);

            question.setText("MOD|" + Integer.toString(a) + " - " + Integer.toString(b) + "|");

            for (int i = 0; i < 4; i++) {
                if (i == locofcorrectAnswer) {
                    if (a > b) answers.add(a - b);
                    else answers.add(b - a);
                } else {
                    int wronganswer = random.nextInt(50);
                    // Decoys come from 0–49, the same range as the answer. Rejecting both a - b
                    // and b - a rules out the absolute difference whichever operand is larger, and
                    // rules out 0 when a equals b.
                    while (wronganswer == a - b || wronganswer == b - a) {
                        wronganswer = random.nextInt(50);
                    }
                    answers.add(wronganswer);
                }
            }
            button0.setText(Integer.toString(answers.get(0)));
            button1.setText(Integer.toString(answers.get(1)));
            button2.setText(Integer.toString(answers.get(2)));
            button3.setText(Integer.toString(answers.get(3)));

        }


    }


    /**
     * Products go up to 49 * 48 = 2352, which lies inside the 0–2499 decoy range.
     */
    public void generateQuestionMultiplye() { // for multiplication
        if (roundActive == 1) {

            Random random = new Random();
           final int a = random.nextInt(50);
            final int b = random.nextInt(49);
            ArrayList<Integer> answers = new ArrayList<Integer>();

            locofcorrectAnswer = random.nextInt(4);

            question.setText(Integer.toString(a) + " * " + Integer.toString(b));

            for (int i = 0; i < 4; i++) {
                if (i == locofcorrectAnswer) {
                    answers.add(a * b);
                } else {
                    // As with addition, decoys share the product's last digit; for 7 * 8 = 56 a
                    // decoy could be 6 or 1206. Each digit has 250 values in range, so the loop
                    // ends.
                    int randomans = random.nextInt(2500);
                    while (randomans == a * b || randomans%10 != a*b%10) {    //answer are restricted to same unit place value
                            randomans = random.nextInt(2500);
                    }
                    answers.add(randomans);
                }
            }
            button0.setText(Integer.toString(answers.get(0)));
            button1.setText(Integer.toString(answers.get(1)));
            button2.setText(Integer.toString(answers.get(2)));
            button3.setText(Integer.toString(answers.get(3)));


        }


    }

    /**
     * Each option button's tag must be its position as text, "0" to "3", in the same order the
     * generators fill button0 to button3, because the tag is compared as a string with
     * locofcorrectAnswer.
     */
    public void chooseAnswer(View view) {
        if (roundActive == 1) {
            if (view.getTag().toString().equals(Integer.toString(locofcorrectAnswer))) {
                resultview.setText("Bravo");
                resultview.setTextColor(Color.BLUE);
                score++;
                total++;
            } else {
                resultview.setText("Wrong"); //depending upon whether user have chosen right option or wrong
                resultview.setTextColor(Color.RED);
                total++;
            }
        }
        // Every scored tap is followed by a new question, picked the same way as in playAgain.
        // After onFinish neither block runs, so taps leave score, total and the board unchanged.
        if (roundActive == 1) {
            Random random = new Random();
            int seed = random.nextInt(3);
            if (seed == 0)
                generateQuestionMultiplye();
            else if (seed == 1) generatequestionminuse();
            else if (seed == 2) generateQuestionplus();
            else generateQuestionMultiplye();
        }


    }


    /**
     * Entry point from the start screen: the title and instruction views are hidden and the game
     * layout is shown before the first round starts. The play-again button is passed only because
     * playAgain needs a View argument, which it does not read.
     */
    public void play(View view) {
        mainlayout.setVisibility(View.INVISIBLE);//removing textviws,layuts and buttons
        playbutton.setVisibility(View.INVISIBLE);// which were used in old view,title activity
        brain.setVisibility(View.INVISIBLE);
        instruc1.setVisibility(View.INVISIBLE);
        instruct2.setVisibility(View.INVISIBLE);
        instruct3.setVisibility(View.INVISIBLE);
        instruct4.setVisibility(View.INVISIBLE);
        instruct.setVisibility(View.INVISIBLE);
        layout.setVisibility(View.VISIBLE);
        playAgain(findViewById(R.id.playagainbutton));



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //initialisation of variables for UI, and Ads
        timer = findViewById(R.id.timertextView);
        playbutton = findViewById(R.id.playbutton);
        question = findViewById(R.id.questiontextView);
        resultview = findViewById(R.id.resultTextView);
        // buzzer marks the end of a round and woosh plays on each tick; onDestroy releases both.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);
        mediaPlayer1 = MediaPlayer.create(getApplicationContext(), R.raw.woosh);
        layout = findViewById(R.id.layout1);
        mainlayout = findViewById(R.id.main_layout);
        button0 = findViewById(R.id.option0);
        button1 = findViewById(R.id.option1);
        button2 = findViewById(R.id.option2);
        button3 = findViewById(R.id.option3);
        playagainbutton = findViewById(R.id.playagainbutton);
        brain = findViewById(R.id.brain);
        instruc1 = findViewById(R.id.instruc1);
        instruct2 = findViewById(R.id.instruct2);
        instruct3 = findViewById(R.id.instruct3);
        instruct = findViewById(R.id.instruct);
        instruct4 = findViewById(R.id.instruct4);
        accuracy = findViewById(R.id.Accuracy);
        mainscore = findViewById(R.id.mainscore);
        hope = findViewById(R.id.hope);

        // The activity handles taps on the two instruction views and on the share message itself;
        // see onClick.
        instruct4.setOnClickListener(this);
        instruct.setOnClickListener(this);

        hope.setOnClickListener(this);

        // ads
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first interstitial is requested here so that one may be loaded by the fourth
        // finished round; onFinish requests each later one right after showing it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //interstitial end



        //notification handling here
        Calendar calendar1 = Calendar.getInstance();

        // Finds the next 09:40:00. At 10:15, or at exactly 9:40, the date moves to tomorrow; at
        // 08:00 today is kept. Only hour, minute and second are set, so the current milliseconds
        // remain.
        if (calendar1.get(Calendar.HOUR_OF_DAY) > 9 || (calendar1.get(Calendar.HOUR_OF_DAY) == 9 && calendar1.get(Calendar.MINUTE) >= 40)) {
            calendar1.add(Calendar.DATE, 1);
        }
        calendar1.set(Calendar.HOUR_OF_DAY, 9);
        calendar1.set(Calendar.MINUTE, 40);
        calendar1.set(Calendar.SECOND, 0);
        Intent intent = new Intent(MainActivity.this, Receiver.class);

        // Request code 1 with the same Receiver intent gives the same PendingIntent on every
        // launch, so setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 1, intent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // repeats once a week
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);


        // notification ends

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a running round must not go on playing sounds or opening screens once the activity is gone
        if (countDownTimer != null) countDownTimer.cancel();
        // The timer is cancelled before the players are released, so no later onTick or onFinish
        // can use a released player.
        mediaPlayer.release();
        mediaPlayer1.release();
    }

    @Override
    public void onClick(View view) {
        // instruct4 opens thirdActivity and instruct opens fourthActivity. The hope check is
        // separate, runs on every click and matches only the share message.
        if (view.getId() == R.id.instruct4) {
            Intent i = new Intent(getApplicationContext(), thirdActivity.class);
            startActivity(i);
        } else {
            if (view.getId() == R.id.instruct) {
                Intent j = new Intent(getApplicationContext(), fourthActivity.class);
                startActivity(j);
            }
        }
        if (view.getId() == R.id.hope) {
            // Sends the subject and the app's download address as plain text through the system
            // chooser.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share MathGame::uses ai.");
            String downloadLink = "https://play.google.com/store/apps/details?id=com.jalmezo.mathgame";
            shareIntent.putExtra(Intent.EXTRA_TEXT, downloadLink);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        }
    }
}

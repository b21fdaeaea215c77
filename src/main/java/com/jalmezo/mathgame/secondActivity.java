package com.jalmezo.mathgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class secondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // MainActivity hands on the round's score (correct x accuracy) as the double extra "score".
        TextView score = findViewById(R.id.scoretextView);
        score.setText(String.format("Score: %.2f", getIntent().getDoubleExtra("score", 0)));
    }
}

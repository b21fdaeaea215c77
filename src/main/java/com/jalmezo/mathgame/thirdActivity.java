/*
 * Shows the static activity_third layout, which LinksTest expects to mention a 60-second round.
 */
package com.jalmezo.mathgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class thirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
    }
}

/*
 * Shows an info screen with a toast giving the score and accuracy needed to reach the next screen;
 * goBack1 returns by starting MainActivity instead of finishing this screen.
 */
package com.jalmezo.mathgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class fourthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth);
        Toast.makeText(this, "Score is greater than or equal to 40 provided Accuracy > 90%", Toast.LENGTH_SHORT).show();
    }
    public void goBack1(View view){
        Intent i = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(i);
    }
}

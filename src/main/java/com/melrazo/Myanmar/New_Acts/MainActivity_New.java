/*
 * Sets the activity_main_new layout and wires its help view to start Help_st. Pressing back starts
 * Exit_Act in place of the default back behaviour.
 */
package com.melrazo.Myanmar.New_Acts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrazo.Myanmar.Help_st;
import com.melrazo.myanmar.zawgyi.keyboard.english.language.easytyping.R;

/**
 * Main screen: Help opens the help screen, and back goes on to the exit screen.
 */
public class MainActivity_New extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_New.this, Help_st.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit_Act.class));
        // Finishing after the start takes this instance off the back stack, so going back from
        // Exit_Act does not land on it again, which ScreensTest checks through isFinishing.
        finish();
    }
}

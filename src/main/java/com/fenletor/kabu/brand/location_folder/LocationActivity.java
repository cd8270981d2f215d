/*
 * Hosts the location news screen and makes the toolbar the action bar, with its title, padding and
 * content insets cleared. It shows a LocationNewsFragment on a fresh start. The left toolbar
 * button goes back, and the right one pushes another LocationNewsFragment, guarded by a pressed
 * flag kept in a shared singleton.
 */
package com.fenletor.kabu.brand.location_folder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

public class LocationActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_gyu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0,0);
        // Clearing the start and end insets lets the custom buttons sit at the toolbar's edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        // The first fragment passes false as the first flag, while the button below pushes with
        // true.
        // Runs only on a fresh start; restored fragments are kept when savedInstanceState is set.
        if (savedInstanceState == null) {
            FragmentHelper.changeFragmentTo(new LocationNewsFragment(), this, false, true);
        }

        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back handling, so it pops the fragment back stack or finishes
                // the activity.
                onBackPressed();
            }
        });

        ImageView rightButton = findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the flag is already set returns at once; setting it before pushing
                // keeps rapid taps from stacking several fragments.
                if(UpperRightCornerNewsButtonSingleton.getInstance().isButtonPressed()) return;
                UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();

                LocationNewsFragment locationNewsFragment = new LocationNewsFragment();
                FragmentHelper.changeFragmentTo(locationNewsFragment, LocationActivity.this, true, true);
            }
        });
    }

}

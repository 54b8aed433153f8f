/*
 * Base for app screens: it creates a Tracking object in onCreate and offers toolbar setup.
 * setUpToolbar installs the given toolbar as the action bar, styles its title text and enables the
 * up button.
 */
package com.bratetix.gp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.bratetix.analytics.Tracking;
import com.bratetix.utils.RobotoTypefaceManager;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity {

    Tracking tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracking = new Tracking(this);
    }

    public Tracking getTracking() {
        return tracking;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setUpToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);

        applyToolbarTitleStyle(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // setTitle runs after setSupportActionBar, so the title lands on the toolbar just
        // installed.
        setTitle(title);
    }

    /**
     * Sets the title to size 18, a grey shadow and the HammersmithOne typeface. It returns the
     * title view, or null if the field cannot be found or read. If the field holds null, the
     * resulting NullPointerException is caught by the general handler, so null is returned as
     * well.
     */
    public TextView applyToolbarTitleStyle(Toolbar toolbar) {
        TextView toolbarTitle = null;
        // Failures are swallowed so the toolbar keeps its default look instead of crashing the
        // screen.
        try {
            // the toolbar's title view is private, so it is read via reflection
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            toolbarTitle = (TextView) f.get(toolbar);
            toolbarTitle.setTextSize(18);
            toolbarTitle.setShadowLayer(3, 2, 2, Color.parseColor("#80858585"));
            Typeface tf = RobotoTypefaceManager.obtainTypeface(this, RobotoTypefaceManager.Typeface.HAMMERSMITHONE_REGULAR);
            toolbarTitle.setTypeface(tf);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toolbarTitle;
    }


}

/*
 * Builds MainActivity under Robolectric and prints, depth first, the class name and text of every
 * TextView under activity_main. Button extends TextView, so buttons are printed too.
 */
package com.bbqarmy.speech;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README's start command, not a test: prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {
    @Test
    public void show() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.activity_main));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // For a view that is not a ViewGroup the loop condition fails at once, which ends the
        // recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}

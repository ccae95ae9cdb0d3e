/*
 * Launches the app as a new user and prints the shown activity's class and the texts of its
 * visible views to standard output, then asserts that the shown activity is the guide.
 */
package com.elvavik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavia.activity.GuideActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The start (README): starts the backend stand-in, opens the app from the launcher as a new user
 * and prints the screen shown with its visible texts. A new user sees the guide.
 */
public class StartScreenTest extends AppTest {

    @Test
    public void start() {
        Activity shown = launch();
        System.out.println("Activity shown: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
        assertTrue(shown instanceof GuideActivity);
    }

    private static void print(View view) {
        // A view that isn't VISIBLE is skipped with all its children, so only text actually on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; views print depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

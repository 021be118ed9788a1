package com.eltevio.dgc.activity;

import android.app.Activity;

/**
 * Placeholder for the profile screen (issue 7), so that the avatar upload can tell it apart.
 */
public class PersonalMainActivity extends Activity {
}

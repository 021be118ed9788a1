package com.eltevio.dgc.activity;

/**
 * Change of the account's phone: like sign-up, the new number and the button that sends it a code.
 */
public class ChangePhoneActivity extends RegisterActivity {
}

package com.eltevio.dgc.util.text;

/**
 * Checks and masks mobile phone numbers.
 */
public class PhoneUtil {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isValidPhone(String phone) {
        // The pattern must match the whole string; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Hides the middle four digits, e.g. 138****8000.
     */
    public static String maskPhone(String phone) {
        // Expects at least 7 characters, as a valid number has, or substring throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

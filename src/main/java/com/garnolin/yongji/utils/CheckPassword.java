/*
 * Rates a password's strength from its length and its mix of character kinds.
 */
package com.garnolin.yongji.utils;

public class CheckPassword {

    /**
     * Rates a password by how many kinds of characters it mixes (digits, lower case, upper case,
     * others): under 6 characters or one kind is "弱", two kinds "中", three or more "强".
     */
    public static String checkPassword(String password) {
        int kinds = 0;
        // String.matches must match the whole string, hence the .* on both sides of each class.
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[a-z].*")) kinds++;
        if (password.matches(".*[A-Z].*")) kinds++;
        if (password.matches(".*[^0-9a-zA-Z].*")) kinds++;
        // Examples: "abc123" is 6 characters with digits and lower case (two kinds), so it gives
        // "中"; "Yj@2026new" has all four kinds, so it gives "强"; "Ab1" has three kinds but fewer
        // than 6 characters, so it gives "弱".
        if (password.length() < 6 || kinds <= 1) {
            return "弱";
        }
        return kinds == 2 ? "中" : "强";
    }
}

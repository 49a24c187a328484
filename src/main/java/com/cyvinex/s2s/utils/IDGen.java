/*
 * Builds 56-character IDs from the current epoch milliseconds, zero-padded to 13 digits, followed
 * by 43 random characters drawn from the digits and A–F.
 */
package com.cyvinex.s2s.utils;

import androidx.core.util.Supplier;

import java.util.Date;
import java.util.Random;

public class IDGen {

    private static final String CHARS = "ABCDEF0123456789";

    private static final int FIXED_TIMESTAMP_LENGTH = 13;
    private static final int ID_LENGTH = 56;

    private static final Random random = new Random();

    private static Supplier<Date> dateSupplier = Date::new;

    public static String generateID() {
        StringBuilder sb = new StringBuilder(ID_LENGTH);

        String timestamp = String.valueOf(dateSupplier.get().getTime());

        // A timestamp with more than 13 digits gets no padding and makes the ID longer than 56
        // characters.
        for (int i = 0; i < FIXED_TIMESTAMP_LENGTH-timestamp.length(); i++) {
            sb.append('0');
        }
        sb.append(timestamp);

        for (int i = 0; i < ID_LENGTH-FIXED_TIMESTAMP_LENGTH; ++i) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Lets same-package code fix the clock so the timestamp prefix is predictable.
     */
    static void setDateSupplier(Supplier<Date> dateSupplier) {
        IDGen.dateSupplier = dateSupplier;
    }

}

/*
 * Formats strings for display: amounts get comma grouping with no currency symbol or decimals, and
 * names are cut down to a short greeting. Bad input falls back rather than throwing:
 * formatCurrency returns its input, and shortenText returns "-" for null.
 */
package com.privolor.toraccino.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class TextFormatter {

    /**
     * Non-numeric input makes parseDouble throw, and null input fails at isEmpty; both land in the
     * catch and return the input as given. For example, "1234567.5" becomes "1,234,568" in a
     * locale whose currency pattern groups by three with no space beside the symbol.
     */
    public static final String formatCurrency(String text) {
        try {
            if (text.isEmpty()) return "";
            double res = Double.parseDouble(text);
            DecimalFormat format = (DecimalFormat) DecimalFormat.getCurrencyInstance();
            DecimalFormatSymbols symbol = new DecimalFormatSymbols();
            symbol.setCurrencySymbol("");
            symbol.setMonetaryDecimalSeparator(',');
            symbol.setGroupingSeparator(',');
            // With no fraction digits the decimal separator is never printed. Halves round to
            // even, so 2.5 gives 2 and 3.5 gives 4.
            format.setMaximumFractionDigits(0);
            format.setDecimalFormatSymbols(symbol);
            return format.format(res);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Punctuation is turned into spaces and the result split into words. Up to two words are kept
     * while the running length stays under 20. Each kept word is added after a space, so "Alpha
     * Beta Gamma" gives " Alpha Beta", with a leading space.
     */
    public static final String shortenText(String name) {
        String res = "";
        if (name != null) {
            name = name.replace(".", " ");
            name = name.replace("/", " ");
            name = name.replace("\"", " ");
            name = name.replace("'", " ");
            name = name.replace(";", " ");
            name = name.replace(",", " ");
            String[] split = name.split(" ");
            int count = 0;
            for (int i = 0; i < split.length; i++) {
                // A piece longer than 20 characters is added whole, with no space and no limit
                // check, and does not count toward the two words.
                if (split[i].length() > 20) {
                    res += split[i];
                } else {
                    // Empty pieces (from ", " or two spaces in a row) are not words.
                    if (count < 2 && !split[i].isEmpty() && (res.length() + split[i].length() < 20)) {
                        res += " " + split[i];
                        count++;
                    }
                }
            }
        } else {
            // A null name gives the same "-" placeholder as the other fields on the account
            // screen.
            res = "-";
        }
        return res;
    }
}

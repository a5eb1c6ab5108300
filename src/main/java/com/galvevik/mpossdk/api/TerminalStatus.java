/*
 * Turns the numeric result codes a terminal returns after a card transaction into constants with
 * readable descriptions. getStatus takes the code as text, parses it and searches the constants
 * for a match. toString renders a constant as "code: description", for example "93: Card
 * Timeout.".
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public enum TerminalStatus {

    /**
     * General statuses
     */
    STATUS_0(0, "Completed – transaction approved, account debited."),
    /**
     * The codes are not contiguous: 0–2 are completed outcomes, while 11–18 and 86–99 are
     * failures. Looking up any code in the gaps, such as 50, returns null.
     */
    STATUS_1(1, "Completed – transaction declined for different reasons (including invalid PIN), account not debited."),
    STATUS_2(2, "Completed – transaction rejected, account not debited."),
    STATUS_11(11, "Cancelled by user, account not debited."),
    STATUS_12(12, "Void due to communication failure or some other reason, account not debited."),
    STATUS_13(13, "Card Not Supported"),
    STATUS_14(14, "Transaction Not allowed"),
    STATUS_15(15, "Expired Card"),
    STATUS_16(16, "No Dial Tone (Phone line disconnected)"),
    STATUS_17(17, "Card is not accepted."),
    STATUS_18(18, "Invalid MAC"),
    STATUS_86(86, "Invalid card."),
    STATUS_88(88, "PIN timeout."),
    STATUS_89(89, "Service is not accepted."),
    STATUS_90(90, "Card removed after PIN entry."),
    STATUS_91(91, "Card removed Before PIN entry"),
    STATUS_92(92, "Card removed after sending request (ARQC check failed)."),
    STATUS_93(93, "Card Timeout."),
    STATUS_94(94, "Invalid PIN."),
    STATUS_95(95, "Invalid Amount."),
    STATUS_96(96, "Invalid Card (Blocked Card)"),
    STATUS_97(97, "EMV Application is Blocked"),
    STATUS_98(98, "Transaction declined by Card"),
    STATUS_99(99, "EMV Card not Detected by POS (Card not inserted into POS)");



    private final int code;
    private final String description;

    /**
     * Terminal status has two details
     */
    TerminalStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Method to revert to its status definition from code
     */
    public static TerminalStatus getStatus(String code) {
        // Null, empty or unmatched input returns null, so "93" yields STATUS_93 while "3" yields
        // null. A non-numeric string such as "A1", or one with surrounding spaces, makes
        // Integer.parseInt throw NumberFormatException instead.
        if (code != null && code.length() > 0) {
            for (TerminalStatus terminalStatus : TerminalStatus.values()) {
                // The text is parsed again for each constant compared. The codes are all distinct,
                // so at most one constant can match.
                if (terminalStatus.getCode() == Integer.parseInt(code)) {
                    return terminalStatus;
                }
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * To string to repersent complete status
     */
    @Override
    public String toString() {
        return this.code + ": " + this.description;
    }
}

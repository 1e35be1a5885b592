package com.cydevia.editors;

/**
 * This class represents that the input arrays are invalid
 * because they are not of equal length.
 */
public class IntegerEditorInvalidArraysException extends Exception {
    public IntegerEditorInvalidArraysException() {};

    /**
     * Overriding toString() method to return the detail messages for
     * the exception, one can use this toString() method to know what
     * happened.
     * @return String, a string of details
     */
    public String toString() {
        // The class name is added in front, so toString reads as the class name followed by the
        // fixed message.
        return "IntegerEditorInvalidArraysException: " + getMessage();
    }
    /**
     * Overriding getMessage() method to return a fixed string describing
     * the thrown exception.
     * @return String, a string of the information about the exception.
     */
    public String getMessage() {
        // The same text is returned for every instance, since no message is ever stored.
        return "The length of 3 arrays are different.";
    }
}

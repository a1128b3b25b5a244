/*
 * Base of every reply class here. Gson fills these three private fields by name from the JSON, and
 * any key that is missing stays null rather than empty.
 */
package com.kalyanprime.app.responseclass;

/** The status, message and code that every API response carries. */
public class DataMain {
    private String status;
    private String message;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}

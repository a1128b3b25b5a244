/*
 * Reply whose data is a single text value instead of an object or a list; it is null when the key
 * is absent.
 */
package com.kalyanprime.app.responseclass;

public class DataPlayTraining extends DataMain {
    private String data;

    public String getData() {
        return data;
    }
}

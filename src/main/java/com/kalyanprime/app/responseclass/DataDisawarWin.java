/*
 * Parses replies whose data is a JSON array of flat objects, keeping every value in each row as
 * text. The list is null when the key is absent.
 */
package com.kalyanprime.app.responseclass;

import java.util.List;
import java.util.Map;

/** A list of rows (bids, wins, markets, slots, wallet entries), each a map of field to text. */
public class DataDisawarWin extends DataMain {
    private List<Map<String, String>> data;

    public List<Map<String, String>> getData() {
        return data;
    }
}

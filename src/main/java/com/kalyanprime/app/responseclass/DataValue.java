/*
 * Reply carrying a list of cost and earning amount pairs, both kept as strings, so any arithmetic
 * or formatting is left to callers. The list is null when absent.
 */
package com.kalyanprime.app.responseclass;

import java.util.List;

public class DataValue extends DataMain {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String cost_amount;
        private String earning_amount;

        public String getCost_amount() {
            return cost_amount;
        }

        public String getEarning_amount() {
            return earning_amount;
        }
    }
}

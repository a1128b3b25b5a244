/*
 * Receives the sign-in reply: a session token plus the user's profile, bank details and
 * payment-app numbers, all strings that Gson fills from JSON keys of the same names. Nothing here
 * validates or converts a value. A value that is missing from the JSON stays null.
 */
package com.kalyanprime.app.responseclass;

public class DataLogIN extends DataMain {
    /**
     * Stays null when the JSON has no data object, as in the session-expired reply that the
     * account tests build with only status, code and message, so check it before calling any
     * getter on it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Session token for later requests; nothing here checks that it is present or non-empty.
         */
        private String token;
        private String username;
        private String email;
        private String mobile;
        private String account_holder_name;
        private String bank_account_no;
        private String ifsc_code;
        private String bank_name;
        private String branch_address;
        private String paytm_mobile_no;
        private String phonepe_mobile_no;
        private String gpay_mobile_no;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBranch_address() {
            return branch_address;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }
    }
}

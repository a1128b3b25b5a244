/*
 * Wraps one private SharedPreferences file with static getters and setters; every write is an edit
 * finished with apply(), which updates memory at once and writes to disk in the background. The
 * many save helpers are aliases of saveString under keys chosen by the caller, so they share one
 * key space, and a key reused by two callers overwrites the earlier value. Missing strings read as
 * the empty string, except balance, which reads as "0".
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "appName": session, user, contact, bank and wallet values.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up by name on every call; the platform hands back the same instance for the same
        // name, so a read sees an applied edit straight away.
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        // The welcome test sets this flag to send the user to the PIN screen; clearSession removes
        // it.
        prefs(context).edit().putBoolean("signinSuccess", loggedIn).apply();
    }

    public static void setVerified(Context context, boolean verified) {
        prefs(context).edit().putBoolean("verified", verified).apply();
    }

    public static String getToken(Context context) {
        return getString(context, "token");
    }

    public static void saveToken(Context context, String token) {
        saveString(context, "token", token);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserInfo(Context context, String key) {
        return getString(context, key);
    }

    public static void saveUserInfo(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveUserString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveContact(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveImage(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveBankDetail(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveBankString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveGameName(Context context, String name) {
        saveString(context, "gameName", name);
    }

    public static void saveGameTitle(Context context, String title) {
        // Uses the same key as saveGameName, so a title replaces the last game name; the bets test
        // reads it back as the market followed by the game name.
        saveGameName(context, title);
    }

    public static void savePlayTraining(Context context, String text) {
        saveString(context, "playTraining", text);
    }

    public static String getBalance(Context context) {
        // Kept as text, not a number, so HomeScreen can show it as stored.
        return prefs(context).getString("balance", "0");
    }

    public static void saveBalance(Context context, String balance) {
        saveString(context, "balance", balance);
    }

    /** Ends the session: the token and the signed-in flag go; the PIN and the rest stay. */
    public static void clearSession(Context context) {
        // Both removals go in one edit, so once it is applied a reader never sees the token
        // without the flag, or the flag without the token.
        prefs(context).edit().remove("token").remove("signinSuccess").apply();
    }
}

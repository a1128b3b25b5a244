/*
 * Stand-in for the app's backend API and its payment gateway, two servers that can't be had here.
 * It is not the real service: a small in-process HTTP server on a loopback port, written from the
 * app's own calls, keeping users, OTPs, tokens, wallets, bids and payment orders in memory. The
 * gateway part is billing: its payment page ends "failed" unless a test's own call to markPaid
 * pays the order, which then credits the payer.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Backend {
    /** The gateway's merchant token, handed to the app through the config call. */
    static final String MERCHANT_TOKEN = "merchant-" + UUID.randomUUID();
    static final String[][] MARKETS = {{"Morning Star", "10:00", "11:00", "market"}, {"Milan Day", "15:00", "17:00", "market"}, {"Disawar", "05:00", "05:00", "disawar"}};
    static final String[] SLOTS = {"10:00 AM", "01:00 PM", "04:00 PM", "07:00 PM"};
    static final String HOW_TO_PLAY = "Pick a market and a game, enter your digits and points, and submit before the market closes. Winning bids are paid at the game's rate.";
    static final int[][] RATES = {{10, 95}, {10, 950}, {10, 1500}, {10, 3000}, {10, 9000}};

    /** While open, the app's first call (no token) is told to register; else it gets the how-to-play text. */
    public static boolean registrationOpen = true;
    static HttpServer server;
    static String url;
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, User> tokens = new HashMap<>();
    static final List<Map<String, String>> bids = new ArrayList<>();
    static final Map<String, String[]> orders = new HashMap<>();
    static final Map<String, String> results = new HashMap<>();
    static final Random random = new Random();
    static final Gson gson = new Gson();

    static final class User {
        String username;
        String mobile;
        String password;
        String otp;
        String email = "";
        String account_holder_name = "";
        String bank_account_no = "";
        String ifsc_code = "";
        String bank_name = "";
        String branch_address = "";
        String paytm_mobile_no = "";
        String phonepe_mobile_no = "";
        String gpay_mobile_no = "";
        int balance;
        final List<Map<String, String>> wallet = new ArrayList<>();
    }

    private Backend() {
    }

    /** Starts the server once on a free loopback port and points the app's setting at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Backend::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("app.api.url", url);
        return url;
    }

    /** Forgets every user, bid, order and result. */
    public static synchronized void reset() {
        users.clear();
        tokens.clear();
        bids.clear();
        orders.clear();
        results.clear();
        registrationOpen = true;
    }

    /** Registers a user with a password and a balance, as sign-up, OTP and password would; returns a token. */
    public static synchronized String addUser(String name, String mobile, String password, int balance) {
        User user = new User();
        user.username = name;
        user.mobile = mobile;
        user.password = password;
        user.balance = balance;
        users.put(mobile, user);
        return newToken(user);
    }

    public static synchronized String otpFor(String mobile) {
        return users.get(mobile).otp;
    }

    public static synchronized int balanceOf(String mobile) {
        return users.get(mobile).balance;
    }

    /** The payer paid: the order is marked paid and its amount credited. */
    public static synchronized void markPaid(String orderId) {
        String[] order = orders.get(orderId);
        if (order != null && order[3] == null) {
            order[3] = "paid";
            credit(users.get(order[0]), Integer.parseInt(order[1]), "Coins added, order " + orderId);
        }
    }

    /** Declares a market's result: each bid on that digit wins points times the game's rate. */
    public static synchronized void declareResult(String market, String digit) {
        results.put(market, digit);
        for (Map<String, String> bid : bids) {
            if (bid.get("market").equals(market) && bid.get("digit").equals(digit) && bid.get("status").equals("pending")) {
                int[] rate = RATES[Math.min(Integer.parseInt(bid.get("game_type")), RATES.length) - 1];
                bid.put("status", "won");
                credit(users.get(bid.get("mobile")), Integer.parseInt(bid.get("points")) * rate[1] / rate[0], "Won on " + market);
            }
        }
    }

    static String otp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    static String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    static void credit(User user, int points, String what) {
        user.balance += points;
        Map<String, String> entry = new HashMap<>();
        entry.put("name", what);
        entry.put("info", (points > 0 ? "+" : "") + points + " on " + LocalDate.now());
        user.wallet.add(0, entry);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath().substring(1);
        Object reply;
        try {
            reply = answer(path, form, exchange);
        } catch (RuntimeException e) {
            reply = fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        if (reply == null) {
            return;
        }
        byte[] body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/html" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    static Map<String, Object> reply(String status, String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(String message, Object data) {
        return reply("success", "200", message, data);
    }

    static Map<String, Object> fail(String message) {
        return reply("failure", "400", message, null);
    }

    static Map<String, String> row(String name, String info) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("info", info);
        return row;
    }

    static int points(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Object answer(String path, Map<String, String> form, HttpExchange exchange) throws IOException {
        switch (path) {
            case "app_details":
                return ok("App details", Map.of("banner_marquee", "Welcome! Results are declared on time every day.",
                        "contact_details", Map.of("mobile_no_1", "9000000001", "telegram_channel_link", "https://t.me/results",
                                "whatsapp_no", "9000000002", "email_1", "help@example.com"),
                        "banner_image", Map.of("banner_img_1", "banner1.png", "banner_img_2", "banner2.png", "banner_img_3", "banner3.png")));
            case "sign_up": {
                String mobile = form.getOrDefault("mobile", "");
                if (form.getOrDefault("username", "").isEmpty() || !mobile.matches("\\d{10}")) {
                    return fail("Enter a valid name and mobile number");
                }
                User user = users.get(mobile);
                if (user != null && user.password != null) {
                    return fail("Mobile number already registered");
                }
                user = user == null ? new User() : user;
                user.username = form.get("username");
                user.mobile = mobile;
                user.otp = otp();
                users.put(mobile, user);
                System.out.println("SMS to " + mobile + ": your OTP is " + user.otp);
                return ok("OTP sent to " + mobile, null);
            }
            case "send_otp": {
                User user = users.get(form.getOrDefault("mobile", ""));
                if (user == null || user.password == null) {
                    return fail("Mobile number not registered");
                }
                user.otp = otp();
                System.out.println("SMS to " + user.mobile + ": your OTP is " + user.otp);
                return ok("OTP sent to " + user.mobile, null);
            }
            case "verify_otp": {
                User user = users.get(form.getOrDefault("mobile", ""));
                if (user == null || !form.getOrDefault("otp", "").equals(user.otp)) {
                    return fail("Wrong OTP");
                }
                return ok("OTP verified", userData(user, newToken(user)));
            }
            case "login": {
                User user = users.get(form.getOrDefault("mobile", ""));
                String password = form.getOrDefault("password", "");
                if (user == null) {
                    return fail("Mobile number not registered");
                }
                if (password.length() < 4) {
                    return fail("Password must have at least 4 characters");
                }
                if (user.password == null) {
                    user.password = password;
                } else if (!user.password.equals(password)) {
                    return fail("Wrong password");
                }
                return ok("Login successful", userData(user, newToken(user)));
            }
            case "forgot_password": {
                User user = users.get(form.getOrDefault("mobile", ""));
                if (user == null || !form.getOrDefault("otp", "").equals(user.otp)) {
                    return fail("Wrong OTP");
                }
                if (form.getOrDefault("password", "").length() < 4) {
                    return fail("Password must have at least 4 characters");
                }
                user.password = form.get("password");
                return ok("Password changed", userData(user, newToken(user)));
            }
            case "application/get/get-app-config.php":
                return Map.of("data", Map.of("razorpay_key", "", "upi_user_token", MERCHANT_TOKEN,
                        "upi_create_url", url + "gateway/create", "upi_redirect_url", url + "gateway/done"));
            case "gateway/create": {
                int amount = points(form.getOrDefault("amount", ""));
                if (!MERCHANT_TOKEN.equals(form.get("user_token"))) {
                    return Map.of("status", false, "message", "Invalid merchant token");
                }
                if (amount <= 0 || !users.containsKey(form.getOrDefault("customer_mobile", ""))) {
                    return Map.of("status", false, "message", "Invalid amount or customer");
                }
                orders.put(form.get("order_id"), new String[]{form.get("customer_mobile"), String.valueOf(amount), form.get("redirect_url"), null});
                return Map.of("status", true, "result", Map.of("payment_url", url + "gateway/pay?order_id=" + form.get("order_id")));
            }
            case "gateway/pay": {
                String[] order = orders.get(form.get("order_id"));
                if (order == null) {
                    return "<html><body>Unknown order</body></html>";
                }
                exchange.getResponseHeaders().set("Location", order[2] + "?status=" + (order[3] != null ? "success" : "failed") + "&order_id=" + form.get("order_id"));
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return null;
            }
            case "gateway/done":
                return "<html><body>Payment " + form.get("status") + "</body></html>";
            case "chart": {
                StringBuilder html = new StringBuilder("<html><body><table><tr><th>Market</th><th>Result</th></tr>");
                for (String[] market : MARKETS) {
                    html.append("<tr><td>").append(market[0]).append("</td><td>").append(results.getOrDefault(market[0], "***")).append("</td></tr>");
                }
                return html.append("</table></body></html>").toString();
            }
            case "play_training":
                if (form.getOrDefault("token", "").isEmpty()) {
                    return registrationOpen ? reply("failure", "100", "Please register to play", null) : ok("How to play", HOW_TO_PLAY);
                }
                break;
            default:
        }
        User user = tokens.get(form.getOrDefault("token", ""));
        if (user == null) {
            return reply("failure", "505", "Session expired, please sign in again", null);
        }
        return answer(path, form, user);
    }

    static Object answer(String path, Map<String, String> form, User user) {
        switch (path) {
            case "play_training":
                return ok("How to play", HOW_TO_PLAY);
            case "user_details":
                return ok("User details", userData(user, null));
            case "markets": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String[] market : MARKETS) {
                    Map<String, String> row = row(market[0], "Open " + market[1] + " | Close " + market[2] + " | " + results.getOrDefault(market[0], "***"));
                    row.put("type", market[3]);
                    rows.add(row);
                }
                return ok("Markets", rows);
            }
            case "starline": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String slot : SLOTS) {
                    rows.add(row(slot, "Result " + results.getOrDefault(slot, "***")));
                }
                return ok("Starline", rows);
            }
            case "notices":
                return ok("Notices", List.of(row("Withdrawals are paid within 24 hours.", ""), row("Bids close 10 minutes before the result.", "")));
            case "wallet":
                return ok("Wallet", user.wallet);
            case "balance":
                return ok("Balance", String.valueOf(user.balance));
            case "game_rates": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (int[] rate : RATES) {
                    rows.add(Map.of("cost_amount", String.valueOf(rate[0]), "earning_amount", String.valueOf(rate[1])));
                }
                return ok("Game rates", rows);
            }
            case "place_bid":
            case "starline_bid":
                return placeBids(user, form);
            case "bid_history": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> bid : bids) {
                    String date = bid.get("date");
                    if (bid.get("mobile").equals(user.mobile) && bid.get("kind").equals(form.get("kind"))
                            && (!"win".equals(form.get("type")) || bid.get("status").equals("won"))
                            && date.compareTo(form.getOrDefault("from", "")) >= 0 && date.compareTo(form.getOrDefault("to", "")) <= 0) {
                        rows.add(row(bid.get("market") + " (" + date + ")", "Digit " + bid.get("digit") + ", " + bid.get("points") + " points, " + bid.get("status")));
                    }
                }
                return rows.isEmpty() ? fail("No history found") : ok(rows.size() + " entries", rows);
            }
            case "withdraw": {
                int amount = points(form.getOrDefault("points", ""));
                if (amount <= 0) {
                    return fail("Enter valid points");
                }
                if (amount > user.balance) {
                    return fail("Insufficient balance");
                }
                credit(user, -amount, "Withdrawal to bank");
                return ok("Withdraw request submitted", null);
            }
            case "transfer": {
                User recipient = users.get(form.getOrDefault("mobile", ""));
                int amount = points(form.getOrDefault("points", ""));
                if (recipient == null || recipient == user) {
                    return fail("Recipient not found");
                }
                if (amount <= 0 || amount > user.balance) {
                    return fail("Insufficient balance");
                }
                credit(user, -amount, "Sent to " + recipient.mobile);
                credit(recipient, amount, "Received from " + user.mobile);
                return ok("Coins transferred", null);
            }
            case "update_bank":
                user.account_holder_name = form.get("account_holder_name");
                user.bank_account_no = form.get("bank_account_no");
                user.ifsc_code = form.get("ifsc_code");
                user.bank_name = form.get("bank_name");
                user.branch_address = form.get("branch_address");
                return ok("Bank details updated", null);
            case "update_upi": {
                String upi = form.getOrDefault("upi", "");
                if (upi.isEmpty()) {
                    return fail("Enter a UPI id");
                }
                switch (form.getOrDefault("upi_type", "")) {
                    case "1":
                        user.paytm_mobile_no = upi;
                        break;
                    case "2":
                        user.phonepe_mobile_no = upi;
                        break;
                    default:
                        user.gpay_mobile_no = upi;
                }
                return ok("UPI id updated", null);
            }
            case "update_profile":
                if (form.getOrDefault("username", "").isEmpty()) {
                    return fail("Enter your name");
                }
                user.username = form.get("username");
                user.email = form.getOrDefault("email", "");
                return ok("Profile updated", userData(user, null));
            default:
                return fail("Unknown call " + path);
        }
    }

    static Object placeBids(User user, Map<String, String> form) {
        List<Map<String, String>> entered = gson.fromJson(form.getOrDefault("bids", "[]"), new TypeToken<List<Map<String, String>>>() { }.getType());
        String market = form.containsKey("slot") ? form.get("slot") : form.getOrDefault("market", "");
        String kind = form.containsKey("slot") ? "starline" : "market";
        for (String[] known : MARKETS) {
            kind = known[0].equals(market) ? known[3] : kind;
        }
        int total = 0;
        for (Map<String, String> bid : entered) {
            int points = points(bid.getOrDefault("points", ""));
            if (points <= 0 || !bid.getOrDefault("digit", "").matches("\\d+")) {
                return fail("Invalid bid");
            }
            total += points;
        }
        if (entered.isEmpty() || total > user.balance) {
            return fail(entered.isEmpty() ? "Invalid bid" : "Insufficient balance");
        }
        for (Map<String, String> bid : entered) {
            Map<String, String> stored = new HashMap<>(bid);
            stored.put("mobile", user.mobile);
            stored.put("market", market);
            stored.put("kind", kind);
            stored.put("game_type", form.getOrDefault("game_type", "1"));
            stored.put("date", LocalDate.now().toString());
            stored.put("status", "pending");
            bids.add(stored);
        }
        credit(user, -total, "Bids on " + market);
        return ok("Bid placed successfully", null);
    }

    static Map<String, String> userData(User user, String token) {
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("username", user.username);
        data.put("email", user.email);
        data.put("mobile", user.mobile);
        data.put("account_holder_name", user.account_holder_name);
        data.put("bank_account_no", user.bank_account_no);
        data.put("ifsc_code", user.ifsc_code);
        data.put("bank_name", user.bank_name);
        data.put("branch_address", user.branch_address);
        data.put("paytm_mobile_no", user.paytm_mobile_no);
        data.put("phonepe_mobile_no", user.phonepe_mobile_no);
        data.put("gpay_mobile_no", user.gpay_mobile_no);
        return data;
    }
}

// Stand-in for the app's recharge server, for the tests and the start command: a small HTTP
// server (the JDK's own) on 127.0.0.1 serving every path that app.network.api.ApiService
// declares. Its state is in memory, seeded from seed.json beside this file, and its replies are
// built from the app's own model classes in app.recharge.core, so the JSON names are the ones the
// app reads.
package standin;

import app.recharge.core.Amount;
import app.recharge.core.AppConfig;
import app.recharge.core.AppNotice;
import app.recharge.core.BalanceRecord;
import app.recharge.core.Bank;
import app.recharge.core.BankAccount;
import app.recharge.core.Bill;
import app.recharge.core.BillPackage;
import app.recharge.core.BillStatus;
import app.recharge.core.CardHistory;
import app.recharge.core.CardOperator;
import app.recharge.core.HistoryItem;
import app.recharge.core.HistoryRecord;
import app.recharge.core.LoyaltyPoints;
import app.recharge.core.PendingRequest;
import app.recharge.core.Permission;
import app.recharge.core.Rate;
import app.recharge.core.RechargeOffer;
import app.recharge.core.Refund;
import app.recharge.core.Reseller;
import app.recharge.core.TransactionRecord;
import app.recharge.core.UserSession;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {

    /** The request's form fields, multipart parts (a file part gives its file name) and query values. */
    private static final class Req extends LinkedHashMap<String, String> {
        String s(String key) {
            String value = get(key);
            return value == null ? "" : value;
        }
    }

    private interface Handler {
        Reply handle(Req r);
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final String SEED = "stubs/server/standin/seed.json";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final String[] LEVELS = {"", "Personal", "Retailer", "Dealer", "DGM", "House", "SubAdmin", "Managing Director"};
    private static final String[] FLEXI_TYPES = {"", "Prepaid", "Postpaid", "Other"};
    private static final String[] WALLET_TYPES = {"", "Personal", "Agent", "Other"};
    private static final String DENIED = "Failed: invalid user or key, please sign in again";
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Map<String, String>> LAST = new HashMap<>();
    private static HttpServer server;
    private static String url;
    private static JsonObject db;

    private StandInServer() {
    }

    /**
     * Starts the server once (seeded from the data file), points api.base_url and sms.base_url at
     * it and returns its address, "http://127.0.0.1:PORT".
     */
    public static synchronized String start() {
        if (server == null) {
            reset();
            routes();
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.createContext("/", StandInServer::serve);
                // Started from a daemon thread, so its dispatcher thread is a daemon too and does
                // not keep the JVM alive.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("api.base_url", url);
        System.setProperty("sms.base_url", url);
        return url;
    }

    /** Puts the state back to the data file's: fresh keys, no recorded rows, no last requests. */
    public static synchronized void reset() {
        try (Reader in = Files.newBufferedReader(Paths.get(SEED), UTF_8)) {
            db = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        for (JsonObject a : rows("accounts")) {
            a.addProperty("userid", s(a, "id"));
            a.addProperty("key", newKey());
        }
        LAST.clear();
    }

    /** The values of the last request to this path, e.g. last("/api/flexiload.php"), or null. */
    public static synchronized Map<String, String> last(String path) {
        Map<String, String> values = LAST.get(path);
        return values == null ? null : new LinkedHashMap<>(values);
    }

    /** A copy of the account: its wire fields plus pass (sign-in password), key, per, uploads. */
    public static synchronized JsonObject account(String username) {
        JsonObject a = find("accounts", "username", username);
        return a == null ? null : a.deepCopy();
    }

    private static void routes() {
        // The account: sign-in, profile, PIN, password, reset by OTP, uploads.
        on("/api/login.php", r -> {
            JsonObject a = find("accounts", "username", r.s("username"));
            if (a == null || !s(a, "pass").equals(r.s("password"))) return fail(401, "Wrong username or password");
            if (!active(a)) return fail(403, "Account is not active");
            // Mode 3 signs in with an OTP sent by SMS on each sign-in; the app compares it itself.
            if ("3".equals(s(a, "enable_otp")) && "1".equals(r.s("is_otp"))) {
                a.addProperty("otp", code());
                sms(a, "Your sign-in OTP is " + s(a, "otp"));
            }
            return json(session(a));
        });
        on("/api/reload.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            return me == null ? fail(401, DENIED) : json(session(me));
        });
        on("/api/balance.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            return me == null ? fail(401, DENIED) : json(new JsonPrimitive(s(me, "balance")));
        });
        on("/api/myprofile.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (r.s("name").isEmpty() || r.s("email").isEmpty() || r.s("mobile").isEmpty()) {
                return text("Failed: name, email and mobile are needed");
            }
            JsonObject other = byMobile(r.s("mobile"));
            if (other != null && other != me) return text("Failed: " + r.s("mobile") + " belongs to another account");
            me.addProperty("name", r.s("name"));
            me.addProperty("email", r.s("email"));
            me.addProperty("mobile", r.s("mobile"));
            return text("Profile Updated Successfully.");
        });
        on("/api/change_pin.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "de_pin").equals(r.s("oldpin"))) return text("Failed: the old PIN is wrong");
            if (!r.s("pin1").matches("\\d{4,6}")) return text("Failed: a PIN has 4 to 6 digits");
            if (!r.s("pin1").equals(r.s("pin2"))) return text("Failed: the new PINs differ");
            me.addProperty("de_pin", r.s("pin1"));
            return text("PIN Changed Successfully.");
        });
        on("/api/change_password.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "pass").equals(r.s("xpassword"))) return text("Failed: the old password is wrong");
            if (r.s("npassword").isEmpty() || !r.s("npassword").equals(r.s("cpassword"))) {
                return text("Failed: the new passwords are empty or differ");
            }
            me.addProperty("pass", r.s("npassword"));
            me.addProperty("key", newKey());
            return text("Password Changed Successfully.");
        });
        on("/api/forgot.php", r -> {
            JsonObject a = find("accounts", "username", r.s("user"));
            if (a == null || !sameNumber(s(a, "mobile"), r.s("number"))) return text("Failed: no account with this username and number");
            a.addProperty("reset_otp", code());
            sms(a, "Your password reset OTP is " + s(a, "reset_otp"));
            return text("OTP Sent Successfully to " + s(a, "mobile"));
        });
        // The reset form sends the phone number under "pin".
        on("/api/forgot_otp.php", r -> {
            JsonObject a = find("accounts", "username", r.s("user"));
            if (a == null || !a.has("reset_otp") || !s(a, "reset_otp").equals(r.s("otp"))) return text("Failed: wrong OTP");
            if (!sameNumber(s(a, "mobile"), r.s("pin"))) return text("Failed: the phone number does not match the account");
            if (r.s("password").isEmpty()) return text("Failed: the new password is empty");
            a.remove("reset_otp");
            a.addProperty("pass", r.s("password"));
            a.addProperty("key", newKey());
            return text("Password Reset Success. Sign in with the new password.");
        });
        on("/api/nidverification.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (r.s("fileToUpload").isEmpty() || r.s("fileToUpload2").isEmpty()) return text("Failed: both sides of the NID are needed");
            if (!r.s("nidnumber").matches("\\d{10}|\\d{13}|\\d{17}")) return text("Failed: an NID number has 10, 13 or 17 digits");
            me.addProperty("nid", r.s("nidnumber"));
            me.addProperty("nid_front", r.s("fileToUpload"));
            me.addProperty("nid_back", r.s("fileToUpload2"));
            return text("NID verified successfully.");
        });
        on("/api/profilepic.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (r.s("fileToUpload").isEmpty()) return text("Failed: no image");
            me.addProperty("photo", r.s("fileToUpload"));
            return text("Profile Photo Updated Successfully.");
        });
        on("/api/refundreq.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (r.s("fileToUpload").isEmpty()) return text("Failed: a screenshot is needed");
            JsonObject req = null;
            for (JsonObject h : rows("recharges")) if (mine(me, h) && s(h, "id").equals(r.s("reqid"))) req = h;
            if (req == null) return text("Failed: there is no request " + r.s("reqid") + " in your history");
            JsonObject t = add("refunds", me, "details", r.s("details"), "number", r.s("number"), "reqid", r.s("reqid"),
                    "admin_reply", "Waiting for review", "status", "Pending", "link", r.s("fileToUpload"));
            t.addProperty("time", s(t, "date"));
            return text("Refund request submitted successfully. Token: " + s(t, "id"));
        });

        // Lists that need no sign-in.
        // The seed names each slide's file; the link is this server's own address for it.
        on("/api/notice.php", r -> {
            JsonObject config = db.getAsJsonObject("config").deepCopy();
            for (Map.Entry<String, JsonElement> e : config.entrySet()) {
                if (e.getKey().startsWith("app_slide")) e.setValue(new JsonPrimitive(url + "/slides/" + e.getValue().getAsString()));
            }
            return json(as(AppConfig.class, config));
        });
        on("/api/app_notice.php", r -> json(all(AppNotice.class, rows("notices"))));
        on("/api/showbill.php", r -> json(all(Bill.class, rows("bills"))));
        on("/api/showbank.php", r -> json(all(Bank.class, rows("banks"))));
        on("/api/cardoperator.php", r -> json(all(CardOperator.class, rows("card_operators"))));
        on("/api/showcardamount.php", r -> json(all(Amount.class, where("card_amounts", "opcode", r.s("opcode")))));
        on("/api/packages.php", r -> {
            JsonObject op = operator(r.s("opname"));
            return json(all(BillPackage.class, where("packages", "opname", op == null ? r.s("opname") : s(op, "id"))));
        });
        on("/api/sim_offer_list.php", r -> {
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject o : rows("sim_offers")) {
                if (s(o, "operator").equalsIgnoreCase(r.s("opcode")) || s(o, "pcode").equalsIgnoreCase(r.s("opcode"))) offers.add(o);
            }
            return json(all(RechargeOffer.class, offers));
        });

        // The signed-in account's lists, newest first.
        list("/api/allhistory.php", "user", HistoryItem.class, "recharges", StandInServer::mine);
        list("/api/pending.php", "user", PendingRequest.class, "recharges", (me, t) -> mine(me, t) && "Pending".equals(s(t, "status")));
        list("/api/cardhistory.php", "user", CardHistory.class, "cards", StandInServer::mine);
        list("/api/billhistory.php", "user", BillStatus.class, "bills_paid", StandInServer::mine);
        list("/api/bankhistory.php", "user", BankAccount.class, "transfers", StandInServer::mine);
        list("/api/smshistory.php", "user", BalanceRecord.class, "balance_requests", StandInServer::mine);
        list("/api/showrefund.php", "user", Refund.class, "refunds", StandInServer::mine);
        list("/api/transaction.php", "user", TransactionRecord.class, "transactions",
                (me, t) -> mine(me, t) && !"bank_balance".equals(s(t, "wallet")));
        list("/api/transactionbank.php", "user", TransactionRecord.class, "transactions",
                (me, t) -> mine(me, t) && "bank_balance".equals(s(t, "wallet")));
        list("/api/paymenthistory.php", "user", HistoryRecord.class, "payments", (me, t) -> s(me, "username").equals(s(t, "sender")));
        list("/api/recivepayment.php", "user", HistoryRecord.class, "payments", (me, t) -> s(me, "username").equals(s(t, "receiver")));
        list("/api/showreseller.php", "user", Reseller.class, "accounts", (me, a) -> s(me, "username").equals(s(a, "parent")));
        list("/api/myrate.php", "user", Rate.class, "rates", (me, t) -> true);
        list("/api/getpoints.php", "username", LoyaltyPoints.class, "rewards", (me, t) -> true);
        on("/api/permission.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return fail(401, DENIED);
            JsonArray out = new JsonArray();
            for (JsonObject p : rows("permissions")) {
                JsonObject held = p.deepCopy();
                held.addProperty("isactive", me.has("per") && me.getAsJsonArray("per").contains(p.get("id")));
                out.add(as(Permission.class, held));
            }
            return json(out);
        });

        // Money: recharges and purchases from the main or drive balance, banking from the bank balance.
        on("/api/flexiload.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            JsonObject op = operator(r.s("opcode"));
            if (op == null) return text("Failed: unknown operator " + r.s("opcode"));
            return recharge(me, r, s(op, "name"), "FlexiLoad", FLEXI_TYPES, "Success", "Recharge Request Success");
        });
        // Wallet requests are carried out by hand, so they stay Pending; the amount is held at once.
        on("/api/mbanking.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "de_pin").equals(r.s("pincode"))) return text("Failed: wrong PIN");
            String wallet = r.s("service");
            if (!wallet.matches("bkash|rocket|nagad|mcash|ucash")) return text("Failed: unknown service " + wallet);
            String name = wallet.substring(0, 1).toUpperCase(Locale.ROOT) + wallet.substring(1);
            return recharge(me, r, wallet, "MobileBanking", WALLET_TYPES, "Pending", name + " Request Success");
        });
        on("/api/sim_offer_recharge.php", r -> {
            JsonObject me = auth(r, "username", "username", "key");
            if (me == null) return text(DENIED);
            JsonObject o = find("sim_offers", "id", r.s("offerid"));
            if (o == null) return text("Failed: no offer " + r.s("offerid"));
            if (!r.s("number").matches("\\+?\\d{10,14}")) return text("Failed: invalid number " + r.s("number"));
            // Drive packs are paid from the drive balance; the commission is kept back from the price.
            String wallet = "Drive Pack".equals(s(o, "operator")) ? "drive_bal" : "balance";
            double amount = num(o, "amount");
            String no = spend(me, wallet, amount, amount - num(o, "commission"), "SimOffer", s(o, "offer") + " " + r.s("number"));
            if (no != null) return text(no);
            me.addProperty("points", String.valueOf((long) (num(me, "points") + num(o, "point"))));
            JsonObject h = add("recharges", me, "number", r.s("number"), "amount", s(o, "amount"), "operator", s(o, "operator"),
                    "type", s(o, "offer"), "status", "Success");
            return text("Offer Request Success. ID: " + s(h, "id") + ", " + s(o, "offer") + " to " + r.s("number")
                    + ", " + s(o, "point") + " points earned");
        });
        on("/api/prepaidcard.php", r -> {
            JsonObject me = auth(r, "user", "id", "key");
            if (me == null) return text(DENIED);
            JsonObject op = find("card_operators", "id", r.s("operator"));
            if (op == null) return text("Failed: choose a card operator");
            boolean sold = false;
            for (JsonObject c : where("card_amounts", "opcode", r.s("operator"))) sold |= s(c, "amount").equals(r.s("amount"));
            if (!sold) return text("Failed: " + s(op, "name") + " has no card of " + r.s("amount") + " TK");
            String type = "2".equals(r.s("type")) ? "Post-paid" : "Pre-paid";
            double amount = number(r.s("amount"));
            String no = spend(me, "balance", amount, cost(s(op, "name"), "Card", amount), "Card", s(op, "name") + " " + type + " card");
            if (no != null) return text(no);
            JsonObject c = add("cards", me, "operator", s(op, "name"), "type", type, "amount", r.s("amount"), "status", "Success");
            return text("Request Success!!! " + s(op, "name") + " " + type + " card of " + r.s("amount") + " TK, ID: " + s(c, "id"));
        });
        // Bill pay names the account by id and sends its PIN instead of a key.
        on("/api/billpay.php", r -> {
            JsonObject me = find("accounts", "id", r.s("userId"));
            if (me == null || !active(me) || !s(me, "de_pin").equals(r.s("pincode"))) return text("Failed: wrong account or PIN");
            JsonObject bill = find("bills", "billcode", r.s("pcode"));
            if (bill == null) return text("Failed: choose a bill provider first");
            if (r.s("bill_no").isEmpty()) return text("Failed: the bill number is needed");
            double amount = number(r.s("amount"));
            if (amount <= 0) return text("Failed: invalid amount " + r.s("amount"));
            double cost = cost(s(bill, "name"), "Billpay", amount);
            String no = spend(me, "balance", amount, cost, "Billpay", s(bill, "name") + " bill " + r.s("bill_no"));
            if (no != null) return text(no);
            JsonObject b = add("bills_paid", me, "amount", money(amount), "phone", r.s("phone"), "month", r.s("month"), "year", r.s("year"),
                    "cost", money(cost), "msg", r.s("note"), "area", r.s("ac_area"), "op", s(bill, "name"), "ac", r.s("receiver"),
                    "ac_name", r.s("ac_title"), "description", r.s("provider"), "bill_no", r.s("bill_no"), "status", "Success",
                    "last_bal", s(me, "balance"));
            b.addProperty("trxid", "BP" + s(b, "id"));
            b.addProperty("idate", s(b, "date"));
            b.addProperty("lastupdate", s(b, "date"));
            return text("Bill Pay Successfully Complete. TrxID: " + s(b, "trxid"));
        });
        // Banking names the account by username under "userId"; bank_name carries the bank's code.
        on("/api/banking.php", r -> {
            JsonObject me = auth(r, "userId", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "de_pin").equals(r.s("pincode"))) return text("Failed: wrong PIN");
            JsonObject bank = find("banks", "bcode", r.s("bank_name"));
            if (bank == null) return text("Failed: choose a bank");
            if (r.s("number").isEmpty() || r.s("holdername").isEmpty()) return text("Failed: account number and holder name are needed");
            double amount = number(r.s("amount")), fee = Math.max(0, number(r.s("cost")));
            if (amount <= 0) return text("Failed: invalid amount " + r.s("amount"));
            String pre = s(me, "bank_balance");
            String no = spend(me, "bank_balance", amount, amount + fee, "Banking", s(bank, "name") + " A/C " + r.s("number"));
            if (no != null) return text(no);
            JsonObject t = add("transfers", me, "account", r.s("number"), "bank_name", s(bank, "name"), "holdername", r.s("holdername"),
                    "type", "2".equals(r.s("type")) ? "Current" : "Savings", "balance", money(amount), "status", "Pending",
                    "remark", r.s("note"), "branch", r.s("branch"), "prebal", pre, "cost", money(fee));
            t.addProperty("s_date", s(t, "date"));
            return text("Bank Transfer Successfully Submitted. ID: " + s(t, "id") + ", " + money(amount) + " TK to "
                    + s(bank, "name") + " A/C " + r.s("number"));
        });

        // Money between accounts.
        on("/api/newsendmoney.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "de_pin").equals(r.s("pin"))) return text("Failed: wrong PIN");
            JsonObject to = byMobile(r.s("number"));
            if (to == null || to == me) return text("Failed: no other reseller has the number " + r.s("number"));
            String type = r.s("type").isEmpty() ? "Topup SendMoney" : r.s("type");
            String wallet = type.startsWith("Drive") ? "drive_bal" : type.startsWith("Bank") ? "bank_balance" : "balance";
            return move(me, to, wallet, r.s("amount"), "SendMoney", "RecivedMoney", type);
        });
        on("/api/payment.php", r -> pay(r, false, "balance", "Payment"));
        on("/api/paymentreturn.php", r -> pay(r, true, "balance", "Payment Return"));
        on("/api/drivepayment.php", r -> pay(r, false, "drive_bal", "Drive Payment"));
        // An add-money request: a transaction ID found among the payments the server received
        // (sms_inbox) with the same amount and sender is credited at once, an unknown one waits.
        on("/autobalanceapp/withdrawmoney.php", r -> {
            JsonObject me = auth(r, "username", "username", "password");
            if (me == null) return text(DENIED);
            double amount = number(r.s("amount"));
            if (amount <= 0) return text("Failed: invalid amount " + r.s("amount"));
            if (r.s("transid").isEmpty()) return text("Failed: the transaction ID is needed");
            for (JsonObject b : rows("balance_requests")) {
                if (s(b, "transid").equalsIgnoreCase(r.s("transid"))) {
                    return text("Failed: transaction " + r.s("transid") + " was already submitted");
                }
            }
            JsonObject paid = null;
            for (JsonObject m : rows("sms_inbox")) if (s(m, "transid").equalsIgnoreCase(r.s("transid"))) paid = m;
            if (paid != null && (num(paid, "amount") != amount || !sameNumber(s(paid, "sender"), r.s("sender")))) {
                return text("Failed: amount or sender does not match transaction " + r.s("transid"));
            }
            String wallet = r.s("type").contains("Drive") ? "drive_bal" : "balance";
            if (paid != null) earn(me, wallet, amount, "AddMoney", "Add money " + r.s("transid"));
            add("balance_requests", me, "sender", r.s("sender"), "transid", r.s("transid"), "amount", money(amount),
                    "type", r.s("type"), "status", paid != null ? "Success" : "Pending");
            return text(paid != null ? money(amount) + " TK added to your " + walletName(wallet) + " wallet. TrxID: " + r.s("transid")
                    : "Request received: " + r.s("transid") + " is not matched yet and stays Pending until the payment arrives.");
        });

        // The account's resellers.
        on("/api/searchreseller.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return fail(401, DENIED);
            JsonObject found = byMobile(r.s("number"));
            if (found == null) return fail(404, "No reseller has the number " + r.s("number"));
            JsonObject shown = session(found).getAsJsonObject();
            shown.remove("password");
            shown.remove("de_pin");
            shown.remove("otp");
            return json(shown);
        });
        on("/api/active.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            JsonObject child = find("accounts", "id", r.s("resId"));
            if (child == null || !s(me, "username").equals(s(child, "parent"))) {
                return text("Failed: reseller " + r.s("resId") + " is not yours");
            }
            // The app sends the reseller's current status; the call switches it.
            boolean off = "Active".equals(r.s("action"));
            child.addProperty("status", off ? "Inactive" : "Active");
            return text("Reseller " + s(child, "username") + (off ? " Deactivated" : " Activated") + " Successfully");
        });
        on("/api/addreseller.php", r -> {
            JsonObject me = auth(r, "user", "username", "key");
            if (me == null) return text(DENIED);
            if (!s(me, "de_pin").equals(r.s("pincode"))) return text("Failed: wrong PIN");
            if (r.s("username").isEmpty() || r.s("password").isEmpty() || !r.s("pin").matches("\\d{4,6}")) {
                return text("Failed: username, password and a PIN of 4 to 6 digits are needed");
            }
            if (find("accounts", "username", r.s("username")) != null) return text("Failed: username " + r.s("username") + " is taken");
            if (byMobile(r.s("mobile")) != null) return text("Failed: " + r.s("mobile") + " belongs to another account");
            int level = level(r.s("typee"));
            if (level < 1 || level >= level(s(me, "type"))) return text("Failed: a new reseller must be below your own level");
            JsonArray per;
            try {
                per = GSON.fromJson(r.s("per"), JsonArray.class);
            } catch (RuntimeException e) {
                per = null;
            }
            int id = 0;
            for (JsonObject a : rows("accounts")) id = Math.max(id, Integer.parseInt(s(a, "id")));
            JsonObject a = new JsonObject();
            // The form offers 1 Google Authenticator, 2 Email, 3 PIN; sign-in knows them as 2, 3, 4.
            String mode = r.s("otptype").matches("[123]") ? String.valueOf(Integer.parseInt(r.s("otptype")) + 1) : "4";
            String[] kv = {"id", String.valueOf(id + 1), "userid", String.valueOf(id + 1), "username", r.s("username"),
                    "pass", r.s("password"), "key", newKey(), "de_pin", r.s("pin"), "enable_otp", mode, "otp", code(),
                    "name", r.s("name"), "mobile", r.s("mobile"), "email", r.s("email"), "type", "reseller" + level,
                    "custype", LEVELS[level], "parent", s(me, "username"), "status", "1".equals(r.s("active")) ? "Active" : "Inactive",
                    "balance", "0.00", "bank_balance", "0.00", "drive_bal", "0.00", "nid", "0", "points", "0", "note", r.s("note"),
                    "api", r.s("api"), "oversale", r.s("oversale"), "browser_allow", r.s("browser_allow")};
            for (int i = 0; i < kv.length; i += 2) a.addProperty(kv[i], kv[i + 1]);
            a.add("per", per == null ? new JsonArray() : per);
            db.getAsJsonArray("accounts").add(a);
            return text("Reseller " + r.s("username") + " Added Successfully");
        });
    }

    // --- requests and replies ---

    private static void on(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    private static void list(String path, String userField, Class<?> model, String table, BiPredicate<JsonObject, JsonObject> keep) {
        on(path, r -> {
            JsonObject me = auth(r, userField, "username", "key");
            if (me == null) return fail(401, DENIED);
            List<JsonObject> rows = rows(table);
            JsonArray out = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) if (keep.test(me, rows.get(i))) out.add(as(model, rows.get(i)));
            return json(out);
        });
    }

    private static synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Req r = new Req();
        form(x.getRequestURI().getRawQuery(), r);
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type, r);
        else form(new String(body, UTF_8), r);
        LAST.put(path, r);
        Handler handler = ROUTES.get(path);
        Reply reply;
        try {
            if (path.startsWith("/slides/")) {
                // A slide's image: the PNG file of that name beside the seed.
                reply = new Reply(200, "image/png", Files.readAllBytes(Paths.get(SEED).resolveSibling(Paths.get(path).getFileName())));
            } else {
                reply = handler == null ? fail(404, "No such path: " + path) : handler.handle(r);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, e.toString());
        }
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.sendResponseHeaders(reply.code, reply.body.length);
        x.getResponseBody().write(reply.body);
        x.close();
    }

    private static void form(String encoded, Req r) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            r.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Each part's text, or for a file part its file name; the boundary comes from the Content-Type. */
    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) return;
        // ISO-8859-1 maps bytes to chars one to one, so a part's bytes can be cut out as text.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) r.put(name.group(1), file.find() ? file.group(1) : new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain; charset=utf-8", body.getBytes(UTF_8));
    }

    private static Reply fail(int code, String body) {
        return new Reply(code, "text/plain; charset=utf-8", body.getBytes(UTF_8));
    }

    private static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    /** The row as the app's model class reads and writes it: fields the model lacks are dropped. */
    private static JsonElement as(Class<?> model, JsonObject row) {
        return GSON.toJsonTree(GSON.fromJson(row, model));
    }

    private static JsonArray all(Class<?> model, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(as(model, row));
        return out;
    }

    /** The account as login.php and reload.php answer it, its key in password. */
    private static JsonElement session(JsonObject a) {
        JsonObject copy = a.deepCopy();
        copy.addProperty("password", s(a, "key"));
        return as(UserSession.class, copy);
    }

    // --- state ---

    private static List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        if (db.has(table)) for (JsonElement e : db.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) if (s(row, field).equals(value)) out.add(row);
        return out;
    }

    private static JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return value.isEmpty() || found.isEmpty() ? null : found.get(0);
    }

    /** A new row owned by the account, with the table's next id and the time; kv are field, value pairs. */
    private static JsonObject add(String table, JsonObject owner, String... kv) {
        if (!db.has(table)) db.add(table, new JsonArray());
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(db.getAsJsonArray(table).size() + 1));
        row.addProperty("user", s(owner, "username"));
        row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        for (int i = 0; i < kv.length; i += 2) row.addProperty(kv[i], kv[i + 1]);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    /** The active account named by the request's userField (matched on prop) with the right key. */
    private static JsonObject auth(Req r, String userField, String prop, String keyField) {
        JsonObject a = find("accounts", prop, r.s(userField));
        return a != null && active(a) && s(a, "key").equals(r.s(keyField)) ? a : null;
    }

    private static boolean active(JsonObject a) {
        return "Active".equals(s(a, "status"));
    }

    private static boolean mine(JsonObject me, JsonObject row) {
        return s(me, "username").equals(s(row, "user"));
    }

    private static JsonObject byMobile(String number) {
        for (JsonObject a : rows("accounts")) if (sameNumber(s(a, "mobile"), number)) return a;
        return null;
    }

    /** Operator by code ("gp"), id ("14") or name ("Grameenphone"), any case. */
    private static JsonObject operator(String any) {
        for (JsonObject op : rows("operators")) {
            if (any.equalsIgnoreCase(s(op, "code")) || any.equals(s(op, "id")) || any.equalsIgnoreCase(s(op, "name"))) return op;
        }
        return null;
    }

    // --- money ---

    private static Reply recharge(JsonObject me, Req r, String operator, String service, String[] types, String status, String done) {
        if (!r.s("number").matches("\\+?\\d{10,14}")) return text("Failed: invalid number " + r.s("number"));
        double amount = number(r.s("amount"));
        if (amount <= 0) return text("Failed: invalid amount " + r.s("amount"));
        String type = r.s("type").matches("[123]") ? types[Integer.parseInt(r.s("type"))] : r.s("type");
        String no = spend(me, "balance", amount, cost(operator, service, amount), service, operator + " " + type + " " + r.s("number"));
        if (no != null) return text(no);
        JsonObject h = add("recharges", me, "number", r.s("number"), "amount", r.s("amount"), "operator", operator,
                "type", type, "status", status);
        return text(done + ". ID: " + s(h, "id") + ", " + r.s("amount") + " TK to " + r.s("number") + ", " + status);
    }

    private static Reply pay(Req r, boolean back, String wallet, String what) {
        JsonObject me = auth(r, "user", "username", "key");
        if (me == null) return text(DENIED);
        if (!s(me, "de_pin").equals(r.s("pincode"))) return text("Failed: wrong PIN");
        JsonObject child = find("accounts", "id", r.s("resId"));
        if (child == null || !s(me, "username").equals(s(child, "parent"))) return text("Failed: reseller " + r.s("resId") + " is not yours");
        return move(back ? child : me, back ? me : child, wallet, r.s("amount"), "Payment", "Payment", what);
    }

    private static Reply move(JsonObject from, JsonObject to, String wallet, String amountText, String outService, String inService, String what) {
        double amount = number(amountText);
        if (amount <= 0) return text("Failed: invalid amount " + amountText);
        String desc = what + " " + s(from, "username") + " -> " + s(to, "username");
        String no = spend(from, wallet, amount, amount, outService, desc);
        if (no != null) return text(no);
        earn(to, wallet, amount, inService, desc);
        JsonObject p = add("payments", from, "sender", s(from, "username"), "receiver", s(to, "username"), "amount", money(amount),
                "type", what);
        return text(what + " of " + money(amount) + " TK from " + s(from, "username") + " to " + s(to, "username")
                + " done. ID: " + s(p, "id"));
    }

    /** Takes cost from the wallet and records it; null when done, else the refusal. */
    private static String spend(JsonObject a, String wallet, double amount, double cost, String service, String desc) {
        double pre = num(a, wallet);
        if (cost > pre) return "Failed: " + money(cost) + " TK needed, the " + walletName(wallet) + " wallet has " + money(pre) + " TK";
        a.addProperty(wallet, money(pre - cost));
        add("transactions", a, "wallet", wallet, "service", service, "type", walletName(wallet) + " Minus", "amount", money(amount),
                "cost", money(cost), "prebalance", money(pre), "postbalance", money(pre - cost), "description", desc);
        return null;
    }

    private static void earn(JsonObject a, String wallet, double value, String service, String desc) {
        double pre = num(a, wallet);
        a.addProperty(wallet, money(pre + value));
        add("transactions", a, "wallet", wallet, "service", service, "type", walletName(wallet) + " Plus", "amount", money(value),
                "cost", money(value), "prebalance", money(pre), "postbalance", money(pre + value), "description", desc);
    }

    /**
     * What the account pays: the amount less the commission (per cent) plus the charge (TK), by
     * the operator's rate for the service, else the service's "All" rate, else the amount.
     */
    private static double cost(String operator, String service, double amount) {
        JsonObject rate = null;
        for (JsonObject r : where("rates", "service", service)) {
            if (s(r, "operator").equalsIgnoreCase(operator) || rate == null && "All".equals(s(r, "operator"))) rate = r;
        }
        return rate == null ? amount : amount * (1 - num(rate, "commission") / 100) + num(rate, "charge");
    }

    private static String walletName(String wallet) {
        return "drive_bal".equals(wallet) ? "Drive" : "bank_balance".equals(wallet) ? "Bank" : "Balance";
    }

    // --- small helpers ---

    private static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String field) {
        return Math.max(0, number(s(o, field)));
    }

    /** The number in the text, or -1 when it is not one. */
    private static double number(String text) {
        try {
            double d = Double.parseDouble(text.trim());
            return Double.isFinite(d) ? d : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", Math.round(value * 100) / 100.0);
    }

    private static int level(String type) {
        int level = (int) number(type.replace("reseller", ""));
        return level < LEVELS.length ? level : -1;
    }

    /** Same phone number, compared on the last ten digits, so "+8801711111111" matches "01711111111". */
    private static boolean sameNumber(String a, String b) {
        String x = a.replaceAll("\\D", ""), y = b.replaceAll("\\D", "");
        return x.length() >= 10 && y.length() >= 10 && x.substring(x.length() - 10).equals(y.substring(y.length() - 10));
    }

    private static String code() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The stand-in sends no SMS: the text goes to standard output. */
    private static void sms(JsonObject a, String message) {
        System.out.println("[stand-in SMS to " + s(a, "mobile") + "] " + message);
    }
}

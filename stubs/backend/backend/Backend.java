package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the agents' backend server, which can't be had here. One HTTPS server on
 * 127.0.0.1:443 answers, under /agentapi/, the endpoints that the app's jobs call, for every host
 * name of the app's base URLs (stubs/hosts points them here). Agents, operators, bills, transfer
 * modes, banks and accounts come from stubs/backend.json; every reply is computed from the request
 * and the state it keeps (balances, passwords, recorded transactions).
 */
public class Backend {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static JsonObject data;
    private static int lastId = 1000;
    private static final Map<String, Integer> failures = new HashMap<>();

    /** Starts the server once per JVM. */
    public static synchronized void start() throws Exception {
        if (data != null) {
            return;
        }
        data = JsonParser.parseReader(new FileReader(System.getProperty("backend.data"))).getAsJsonObject();
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // Robolectric makes Conscrypt the first security provider, which breaks the JDK's own TLS.
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/agentapi/", exchange -> {
            String endpoint = exchange.getRequestURI().getPath().substring("/agentapi/".length());
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject reply;
            Integer failure;
            synchronized (Backend.class) {
                failure = failures.remove(endpoint);
                reply = failure == null ? handle(endpoint, form) : null;
            }
            byte[] bytes = (failure != null ? "Server failure" : reply == null ? "" : reply.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(failure != null ? failure : reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The stored agent with that uUid, as JSON text, for checks from outside the server. */
    public static synchronized String agentState(String uUid) {
        return find(data.getAsJsonArray("agents"), "uUid", uUid).toString();
    }

    /**
     * The next request to endpoint gets that HTTP status and a body that isn't JSON, as a failing
     * server answers.
     */
    public static synchronized void fail(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    static JsonObject handle(String endpoint, Map<String, String> form) {
        JsonArray agents = data.getAsJsonArray("agents");
        JsonObject agent = find(agents, "uUid", form.get("uUid"));
        if (form.containsKey("uUid") && agent == null) {
            JsonObject reply = result("F", "message", "Unknown agent");
            reply.addProperty("Message", "Unknown agent");
            return reply;
        }
        switch (endpoint) {
            case "login": {
                JsonObject found = find(agents, "username", form.get("username"));
                if (found == null || !str(found, "password").equals(form.get("password"))) {
                    return result("F", "Message", "Invalid username or password");
                }
                JsonObject reply = result("S", "Message", "Welcome " + str(found, "name"));
                JsonObject user = new JsonObject();
                user.addProperty("uId", str(found, "uId"));
                user.addProperty("uUid", str(found, "uUid"));
                reply.add("data", user);
                return reply;
            }
            case "changePassword":
                if (!str(agent, "password").equals(form.get("oldPassword"))) {
                    return result("F", "Message", "Old password is wrong");
                }
                String newPassword = form.getOrDefault("newPassword", "");
                if (newPassword.isEmpty() || !newPassword.equals(form.get("confirmPassword"))) {
                    return result("F", "Message", "New password and confirmation do not match");
                }
                agent.addProperty("password", newPassword);
                return result("S", "Message", "Password changed");
            case "resetPassword": {
                JsonObject found = find(agents, "username", form.get("username"));
                if (found == null) {
                    return result("1", "Message", "No agent with username " + form.get("username"));
                }
                String mobile = str(found, "mobile");
                return result("0", "Message", "Reset link sent to mobile ******" + mobile.substring(mobile.length() - 4));
            }
            case "getBalance": {
                JsonObject found = find(agents, "uId", form.get("uId"));
                if (found == null) {
                    return result("F", "message", "Unknown agent");
                }
                JsonObject reply = result("S", "message", "Balance");
                reply.addProperty("balance", String.format("%.2f", found.get("balance").getAsDouble()));
                return reply;
            }
            case "getbbps2OperatorsList": {
                JsonElement operators = data.getAsJsonObject("bbpsOperators").get(form.get("service"));
                if (operators == null || operators.getAsJsonArray().size() == 0) {
                    return result("F", "message", "No operator for " + form.get("service"));
                }
                JsonObject reply = result("S", "message", "Operators");
                reply.add("data", operators);
                return reply;
            }
            case "bbps2BillFetch": {
                JsonObject bill = bill(form);
                if (bill == null) {
                    return result("F", "message", "No bill found for bill number " + form.get("billerNumber"));
                }
                JsonObject reply = result("S", "message", "Bill fetched");
                JsonObject inner = new JsonObject();
                inner.add("data", bill);
                reply.add("data", inner);
                return reply;
            }
            case "processBbps2Payment": {
                JsonObject bill = bill(form);
                if (bill == null) {
                    return result("F", "Message", "No bill found for bill number " + form.get("billerNumber"));
                }
                JsonObject record = new JsonObject();
                record.addProperty("operator", form.get("operator"));
                record.addProperty("billerNumber", form.get("billerNumber"));
                String error = debit(agent, form.get("amount"), record, "bills");
                return error != null ? result("F", "Message", error)
                        : result("S", "Message", "Bill " + form.get("billerNumber") + " paid, transaction " + str(record, "txnId"));
            }
            case "getDoopmeServices": {
                JsonObject reply = result("S", "message", "Services");
                reply.add("data", data.getAsJsonArray("rechargeServices"));
                return reply;
            }
            case "getDoopmeOperatorsList": {
                JsonObject service = find(data.getAsJsonArray("rechargeServices"), "name", form.get("service"));
                JsonObject reply = result(service == null ? "F" : "S", "message", "Operators");
                reply.add("data", service == null ? new JsonArray() : service.get("operators"));
                return reply;
            }
            case "processDoopmeRecharge": {
                JsonObject service = null;
                for (JsonElement candidate : data.getAsJsonArray("rechargeServices")) {
                    if (find(candidate.getAsJsonObject().getAsJsonArray("operators"), "id", form.get("SERCODE")) != null) {
                        service = candidate.getAsJsonObject();
                    }
                }
                if (service == null) {
                    return result("F", "message", "Unknown operator");
                }
                if (!form.getOrDefault("CUSTNO", "").matches("\\d{6,12}")) {
                    return result("F", "message", "Invalid number");
                }
                double amount = amount(form.get("AMT"));
                if (amount < service.get("minAmount").getAsDouble() || amount > service.get("maxAmount").getAsDouble()) {
                    return result("F", "message", "Amount must be between " + str(service, "minAmount") + " and " + str(service, "maxAmount"));
                }
                JsonObject record = new JsonObject();
                record.addProperty("operator", form.get("SERCODE"));
                record.addProperty("number", form.get("CUSTNO"));
                record.addProperty("stv", form.get("STV"));
                record.addProperty("refMobile", form.get("REFMOBILENO"));
                String error = debit(agent, form.get("AMT"), record, "recharges");
                JsonObject reply = result(error == null ? "S" : "F", "message", error == null ? "Recharge successful" : error);
                reply.addProperty("txnId", error == null ? str(record, "txnId") : null);
                return reply;
            }
            case "getHypDmtParams": {
                JsonObject reply = result("S", "message", "Transfer parameters");
                JsonObject params = new JsonObject();
                params.add("transferMode", data.get("transferModes"));
                params.add("banks", data.get("dmtBanks"));
                reply.add("data", params);
                return reply;
            }
            case "verifyHyDmtAccount": {
                JsonObject account = find(data.getAsJsonArray("accounts"), "accountNumber", form.get("accountNumber"));
                if (account == null || !str(account, "bankIfsc").equalsIgnoreCase(form.get("bankIfsc"))) {
                    return result("F", "message", "Account " + form.get("accountNumber") + " not found at " + form.get("bankIfsc"));
                }
                return result("S", "message", "Account holder: " + str(account, "name"));
            }
            case "sendHyDmtMoney":
                return transfer(agent, form);
            case "checkHyDmtTxnStatus":
                for (JsonElement each : agents) {
                    JsonObject record = find(each.getAsJsonObject().getAsJsonArray("transfers"), "txnId", form.get("id"));
                    if (record != null) {
                        return result(str(record, "status"), "message", "Transfer " + form.get("id") + " status " + str(record, "status"));
                    }
                }
                return result("F", "message", "No transfer " + form.get("id"));
            case "hyDmtTransactions": {
                JsonArray found = inRange(agent.getAsJsonArray("transfers"), "date", form);
                JsonObject reply = result(found.size() == 0 ? "F" : "S", "message", found.size() + " transfers");
                reply.add("data", found);
                return reply;
            }
            case "aepsTransactions": {
                JsonObject reply = result("S", "message", "AEPS transactions");
                reply.add("data", inRange(agent.getAsJsonArray("aepsTransactions"), "processDate", form));
                return reply;
            }
            case "aeps2Outlet": {
                if (!agent.has("outlet")) {
                    return result("0", "message", "No AEPS outlet registered for this agent");
                }
                JsonObject outlet = agent.getAsJsonObject("outlet");
                JsonObject reply = result("1", "message", "Outlet");
                JsonObject details = new JsonObject();
                JsonObject authKey = new JsonObject();
                for (String key : new String[]{"bc_id", "emailid", "phone1"}) {
                    details.add(key, outlet.get(key));
                }
                authKey.add("saltkey", outlet.get("saltkey"));
                authKey.add("secretkey", outlet.get("secretkey"));
                authKey.addProperty("userId", str(agent, "uId"));
                authKey.addProperty("clientRefId", "CR" + ++lastId);
                reply.add("data", details);
                reply.add("authKey", authKey);
                return reply;
            }
            case "microAtmTransaction": {
                JsonObject found = find(agents, "uUid", form.get("uUId"));
                if (found == null) {
                    return result("0", "message", "Unknown agent");
                }
                found.getAsJsonArray("microAtmTransactions").add(JsonParser.parseString(form.get("response")));
                return result("1", "message", "Transaction recorded");
            }
            case "getaepsbankList": {
                JsonObject reply = result("S", "message", "Banks");
                reply.add("data", data.get("aepsBanks"));
                return reply;
            }
            case "getUserBankAccounts": {
                JsonObject reply = result("S", "message", "Accounts");
                reply.add("data", agent.get("bankAccounts"));
                return reply;
            }
            default:
                return null;
        }
    }

    /**
     * A transfer: the mode's limits, then the payee (UPI id, or account and IFSC), then the
     * balance. NEFT/RTGS is settled in batches, so it stays pending ("P"); the others succeed.
     */
    private static JsonObject transfer(JsonObject agent, Map<String, String> form) {
        JsonObject mode = find(data.getAsJsonArray("transferModes"), "mode", form.get("transferType"));
        if (mode == null) {
            return result("F", "message", "Unknown transfer mode");
        }
        double amount = amount(form.get("amount"));
        if (amount < mode.get("minLimit").getAsDouble() || amount > mode.get("maxLimit").getAsDouble()) {
            return result("F", "message", "Amount out of the " + str(mode, "mode") + " limits");
        }
        boolean upi = str(mode, "mode").equals("UPI");
        if (upi ? form.getOrDefault("upiId", "").isEmpty()
                : form.getOrDefault("accountNumber", "").isEmpty() || form.getOrDefault("bankIfsc", "").isEmpty()) {
            return result("F", "message", upi ? "Enter the UPI id" : "Enter the account and IFSC");
        }
        JsonObject record = new JsonObject();
        record.addProperty("transferMode", str(mode, "mode"));
        record.addProperty("bankIfsc", form.get("bankIfsc"));
        record.addProperty("accountNumber", form.get("accountNumber"));
        record.addProperty("upiId", form.get("upiId"));
        record.addProperty("userAmount", form.get("amount"));
        record.addProperty("txn_type", "DR");
        record.addProperty("status", str(mode, "mode").equals("NEFT/RTGS") ? "P" : "S");
        record.addProperty("beneName", form.get("beneName"));
        record.addProperty("beneEmail", form.get("udf1"));
        record.addProperty("beneMobile", form.get("udf2"));
        record.addProperty("remarks", form.get("remarks"));
        String error = debit(agent, form.get("amount"), record, "transfers");
        if (error != null) {
            return result("F", "message", error);
        }
        JsonObject reply = result(str(record, "status"), "message",
                "Transfer " + str(record, "txnId") + (str(record, "status").equals("S") ? " successful" : " pending"));
        reply.addProperty("txnId", str(record, "txnId"));
        return reply;
    }

    /**
     * Takes amount from the agent's balance and records the transaction under kind, with an id
     * and today's date. Gives the reason when it can't.
     */
    private static String debit(JsonObject agent, String amountText, JsonObject record, String kind) {
        double amount = amount(amountText);
        if (amount <= 0) {
            return "Invalid amount";
        }
        double balance = agent.get("balance").getAsDouble();
        if (amount > balance) {
            return "Insufficient balance";
        }
        agent.addProperty("balance", balance - amount);
        record.addProperty("txnId", kind.substring(0, 3).toUpperCase() + ++lastId);
        record.addProperty("date", LocalDate.now().format(DATE));
        record.addProperty("amount", amount);
        if (!agent.has(kind)) {
            agent.add(kind, new JsonArray());
        }
        agent.getAsJsonArray(kind).add(record);
        return null;
    }

    private static JsonObject bill(Map<String, String> form) {
        for (JsonElement each : data.getAsJsonArray("bills")) {
            JsonObject bill = each.getAsJsonObject();
            if (str(bill, "operator").equals(form.get("operator")) && str(bill, "number").equals(form.get("billerNumber"))) {
                return bill;
            }
        }
        return null;
    }

    /** The records whose date field lies between startDate and endDate, both included. */
    private static JsonArray inRange(JsonArray records, String field, Map<String, String> form) {
        LocalDate start = LocalDate.parse(form.get("startDate"), DATE);
        LocalDate end = LocalDate.parse(form.get("endDate"), DATE);
        JsonArray found = new JsonArray();
        for (JsonElement each : records == null ? new JsonArray() : records) {
            LocalDate date = LocalDate.parse(str(each.getAsJsonObject(), field), DATE);
            if (!date.isBefore(start) && !date.isAfter(end)) {
                found.add(each);
            }
        }
        return found;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement each : array == null ? new JsonArray() : array) {
            JsonObject object = each.getAsJsonObject();
            if (object.has(key) && str(object, key).equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static JsonObject result(String status, String messageKey, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty(messageKey, message);
        return reply;
    }
}

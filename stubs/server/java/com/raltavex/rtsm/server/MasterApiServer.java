/*
 * Stand-in for the app's server (admin/MasterAPI/...), which can't be had here. It serves the
 * paths of ApiService that the app calls over HTTP on a loopback port, and keeps in memory what
 * the app sends: guardians, matrimonial profiles, one-time codes, interests, new-profile forms and
 * crash reports. The lookup lists come from lookups.json beside it. Multipart bodies are parsed
 * by commons-fileupload.
 */
package com.raltavex.rtsm.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MasterApiServer {

    private static final String BASE = "/admin/MasterAPI/";

    /** Every key of a guardian row: what GurdianLogin, MemberSearch and GuardianProfile answer. */
    private static final String[] GUARDIAN_KEYS = {"guardian_id", "guardian_name", "user_name", "education",
            "occupation", "company", "age", "job_location", "designation", "marital_status", "mobile", "email",
            "password", "city_id", "state_id", "district_id", "address", "gender", "sabha_id", "dob", "image_path",
            "image_name", "image", "date_time", "otp", "city_name", "state_name"};
    /** register1 and update_guardian fields stored under another key. */
    private static final Map<String, String> GUARDIAN_FIELDS = new HashMap<>();
    /** Every key of a matrimonial profile row. */
    private static final String[] CHILD_KEYS = {"child_id", "created_for", "guardian_id", "child_name", "mobile",
            "email", "education", "occupation", "job_location", "income", "marital_status", "complexion", "height",
            "about_me", "about_family", "password", "gender", "dob", "address", "image_path", "image", "date_time",
            "state_id", "city_id", "age", "manglik_status"};

    static {
        GUARDIAN_FIELDS.put("name", "user_name");
        GUARDIAN_FIELDS.put("status", "marital_status");
        GUARDIAN_FIELDS.put("city", "city_id");
        GUARDIAN_FIELDS.put("state", "state_id");
        GUARDIAN_FIELDS.put("vsabha", "sabha_id");
    }

    public final List<Map<String, String>> guardians = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> children = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> interests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> newProfiles = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> crashReports = new CopyOnWriteArrayList<>();
    /** The one-time code last made for each mobile. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Uploaded images by the path that rows carry as image_path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private final Map<String, List<Map<String, String>>> lookups;
    private final int port;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public MasterApiServer(int port) throws IOException {
        this.port = port;
        try (InputStream in = MasterApiServer.class.getResourceAsStream("/lookups.json")) {
            lookups = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(BASE.length()), form(exchange));
        } catch (FileUploadException e) {
            throw new IOException(e);
        }
        byte[] body = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> form) {
        switch (path) {
            case "get_state":
            case "get_city":
            case "get_education":
            case "get_occupation":
            case "get_height":
            case "income":
                return reply("data", lookups.get(path));
            case "city_by_state":
                return reply("data", select(lookups.get("get_city"), "state_id", form.get("state_id")));
            case "register1":
                return register(form);
            case "GurdianLogin":
                for (Map<String, String> guardian : select(guardians, "mobile", form.get("mobile"))) {
                    if (guardian.get("password").equals(form.get("password"))) {
                        return reply("success", "1", "message", "Login successful",
                                "data", Collections.singletonList(guardian));
                    }
                }
                return reply("success", "0", "message", "Wrong mobile number or password");
            case "update_guardian":
                return updateGuardian(form);
            case "forget_password":
                if (select(guardians, "mobile", form.get("mobile")).isEmpty()) {
                    return reply("sucess", "0", "message", "This mobile number is not registered");
                }
                String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
                otps.put(form.get("mobile"), otp);
                System.out.println("MasterApiServer: the OTP for " + form.get("mobile") + " is " + otp);
                return reply("sucess", "1", "message", "OTP sent to your mobile number");
            case "check_otp":
                if (form.get("otp") != null && form.get("otp").equals(otps.get(form.get("mobile")))) {
                    return reply("success", "1", "message", "OTP verified");
                }
                return reply("success", "0", "message", "Wrong OTP");
            case "password_update":
                List<Map<String, String>> found = select(guardians, "mobile", form.get("mobile"));
                if (found.isEmpty()) {
                    return reply("success", "0", "message", "This mobile number is not registered");
                }
                found.get(0).put("password", form.get("password"));
                return reply("success", "1", "message", "Password updated");
            case "MemberSearch":
                return found(memberSearch(form));
            case "GuardianProfile":
                return found(select(guardians, "guardian_id", form.get("guardian_id")));
            case "childregister":
                return registerChild(form);
            case "MatrimonialSearch":
                return found(matrimonialSearch(form));
            case "SelfMatrimonialSearch":
                return found(select(children, "guardian_id", form.get("user_id")));
            case "childProfile":
                return found(select(children, "child_id", form.get("child_id")));
            case "sendInterest":
                if (select(children, "child_id", form.get("child_id")).isEmpty()) {
                    return reply("success", "0", "message", "Profile not found");
                }
                Map<String, String> interest = new LinkedHashMap<>(form);
                interest.put("date_time", now());
                interests.add(interest);
                return reply("success", "1", "message", "Interest sent");
            case "new_profile":
                newProfiles.add(form);
                return reply("success", "1", "message", "Your profile has been submitted");
            case "send_crash":
                crashReports.add(form);
                return reply("success", "1", "message", "Report received");
            default:
                return null;
        }
    }

    private Object register(Map<String, String> form) {
        if (!select(guardians, "mobile", form.get("mobile")).isEmpty()) {
            return reply("success", 0, "message", "This mobile number is already registered");
        }
        Map<String, String> guardian = row(GUARDIAN_KEYS);
        fill(guardian, form);
        guardian.put("guardian_id", String.valueOf(guardians.size() + 1));
        guardian.put("date_time", now());
        guardians.add(guardian);
        return reply("success", 1, "message", "Registration successful");
    }

    private Object updateGuardian(Map<String, String> form) {
        List<Map<String, String>> found = select(guardians, "guardian_id", form.get("guardian_id"));
        if (found.isEmpty()) {
            return reply("success", 0, "message", "Member not found");
        }
        fill(found.get(0), form);
        return reply("success", 1, "message", "Profile updated");
    }

    /** Stores the guardian form's fields under the row's keys, with the state and city names. */
    private void fill(Map<String, String> guardian, Map<String, String> form) {
        copy(form, GUARDIAN_FIELDS, guardian);
        guardian.put("state_name", name("get_state", "state_id", guardian.get("state_id"), "state_name"));
        guardian.put("city_name", name("get_city", "city_id", guardian.get("city_id"), "city_name"));
    }

    private Object registerChild(Map<String, String> form) {
        Map<String, String> child = row(CHILD_KEYS);
        copy(form, Collections.singletonMap("income_range", "income"), child);
        child.put("child_id", String.valueOf(children.size() + 1));
        child.put("date_time", now());
        child.put("age", age(child.get("dob")));
        children.add(child);
        return reply("success", 1, "message", "Profile registered");
    }

    /**
     * Puts each form field that the row has a key for into the row, under its key in renamed when
     * it has one there, and the uploaded image.
     */
    private static void copy(Map<String, String> form, Map<String, String> renamed, Map<String, String> row) {
        for (Map.Entry<String, String> field : form.entrySet()) {
            String key = renamed.getOrDefault(field.getKey(), field.getKey());
            if (row.containsKey(key)) {
                row.put(key, field.getValue());
            }
        }
        image(row, form.get("image"));
    }

    private List<Map<String, String>> memberSearch(Map<String, String> form) {
        List<Map<String, String>> found = new ArrayList<>();
        String name = form.getOrDefault("guradian_name", "").toLowerCase(Locale.ROOT);
        for (Map<String, String> guardian : guardians) {
            if (guardian.get("user_name").toLowerCase(Locale.ROOT).contains(name)
                    && matches(guardian, form, "mobile", "state_id", "city_id", "sabha_id", "gender")) {
                found.add(guardian);
            }
        }
        return found;
    }

    private List<Map<String, String>> matrimonialSearch(Map<String, String> form) {
        List<Map<String, String>> found = new ArrayList<>();
        List<String> heights = titles("get_height", "height_title");
        List<String> incomes = titles("income", "income");
        for (Map<String, String> child : children) {
            if (matches(child, form, "gender", "state_id", "city_id")
                    && within(child.get("age"), form.get("min_age"), form.get("max_age"), null)
                    && within(child.get("height"), form.get("min_height"), form.get("max_height"), heights)
                    && within(child.get("income"), form.get("min_income"), form.get("max_income"), incomes)) {
                found.add(child);
            }
        }
        return found;
    }

    /** True when the row holds each of the form's non-empty values (case-blind). */
    private static boolean matches(Map<String, String> row, Map<String, String> form, String... keys) {
        for (String key : keys) {
            String wanted = form.get(key);
            if (wanted != null && !wanted.isEmpty() && !wanted.equalsIgnoreCase(row.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when value lies between the bounds that are given. Values are numbers, or with a scale
     * their places on it, as heights and incomes are ordered by their lookup list.
     */
    private static boolean within(String value, String min, String max, List<String> scale) {
        double rank = rank(value, scale);
        return (min == null || min.isEmpty() || rank >= rank(min, scale))
                && (max == null || max.isEmpty() || rank <= rank(max, scale));
    }

    private static double rank(String value, List<String> scale) {
        if (scale != null) {
            int index = scale.indexOf(value);
            return index < 0 ? Double.NaN : index;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private List<String> titles(String lookup, String key) {
        List<String> titles = new ArrayList<>();
        for (Map<String, String> entry : lookups.get(lookup)) {
            titles.add(entry.get(key));
        }
        return titles;
    }

    private String name(String lookup, String idKey, String id, String nameKey) {
        List<Map<String, String>> found = select(lookups.get(lookup), idKey, id);
        return found.isEmpty() ? "" : found.get(0).get(nameKey);
    }

    private static List<Map<String, String>> select(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** An uploaded image: the row carries its path, and its file name where the row has those keys. */
    private static void image(Map<String, String> row, String path) {
        if (path != null && path.startsWith("uploads/")) {
            row.put("image_path", path);
            String file = path.substring(path.lastIndexOf('/') + 1);
            row.replace("image", file);
            row.replace("image_name", file);
        }
    }

    private static Map<String, Object> found(List<Map<String, String>> rows) {
        return reply("success", rows.isEmpty() ? "0" : "1",
                "message", rows.isEmpty() ? "No record found" : "Records found", "data", rows);
    }

    private static Map<String, String> row(String[] keys) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : keys) {
            row.put(key, "");
        }
        return row;
    }

    private static Map<String, Object> reply(Object... keysAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Whole years since a date of birth given as day/month/year, "" when it can't be read. */
    private static String age(String dob) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("d/M/yyyy", Locale.US).parse(dob));
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException e) {
            return "";
        }
    }

    /** The request's fields: a form body or a multipart one, whose file parts go to uploads. */
    private Map<String, String> form(HttpExchange exchange) throws IOException, FileUploadException {
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            FileItemIterator items = new FileUpload().getItemIterator(context(exchange, type));
            while (items.hasNext()) {
                FileItemStream item = items.next();
                byte[] content = item.openStream().readAllBytes();
                if (item.isFormField()) {
                    form.put(item.getFieldName(), new String(content, StandardCharsets.UTF_8));
                } else if (content.length > 0) {
                    String path = "uploads/" + (uploads.size() + 1) + "/"
                            + item.getName().replaceAll("[^A-Za-z0-9._-]", "");
                    uploads.put(path, content);
                    form.put(item.getFieldName(), path);
                }
            }
        } else {
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static RequestContext context(final HttpExchange exchange, final String type) {
        return new RequestContext() {
            @Override
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            @Override
            public String getContentType() {
                return type;
            }

            @Override
            public int getContentLength() {
                return -1;
            }

            @Override
            public InputStream getInputStream() {
                return exchange.getRequestBody();
            }
        };
    }
}

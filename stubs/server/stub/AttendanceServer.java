/*
 * Stand-in for the attendance server (the app's ApiService), which can't be had here. A small
 * working HTTP server over the data file beside it (users, offices, holidays, remarks, assigned
 * activities); it keeps in memory what the app sends (marks, activities, tours, office locations,
 * photos, faces, tokens, passwords) and checks access tokens. Each call answers the app's Response
 * envelope {IsSuccess, Message, Data, Error{ErrorCode, ErrorMessage}}; an unknown token answers 403.
 * The OTP that a real SMS gateway would send is written to <state dir>/otp-<username>.txt.
 * A random attendance check is issued with issueRandomCheck, the server's side of the push message
 * that asks a user for one; GetRandomAttendance then lists it until it is answered.
 *
 * Run: java -cp <gson.jar> stubs/server/stub/AttendanceServer.java [port] [data.json] [state dir]
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

public final class AttendanceServer {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** The calls made before login; every other one needs a valid AccessToken. */
    private static final java.util.Set<String> OPEN_CALLS = java.util.Set.of("Login", "VerifyUser", "SendOtp", "ResetPassword");

    private final JsonObject data;
    private final Path stateDir;
    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, BiFunction<JsonObject, JsonObject, JsonElement>> calls = new HashMap<>();
    /** Every mark, random-check answer, activity and tour received, each with its user id. */
    public final List<JsonObject> marks = new ArrayList<>();
    public final List<JsonObject> randomMarks = new ArrayList<>();
    /** Marks made before this run, from the data file, in the form mark() keeps them. */
    private final List<JsonObject> earlierMarks = new ArrayList<>();
    public final List<JsonObject> activities = new ArrayList<>();
    public final List<JsonObject> tours = new ArrayList<>();
    /** The name of every call received, in order. */
    public final List<String> received = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Pending random checks by user id. */
    private final Map<Integer, String> pendingChecks = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();

    public AttendanceServer(int port, Path dataFile, Path stateDir) throws IOException {
        this.data = new JsonParser().parse(Files.readString(dataFile)).getAsJsonObject();
        this.stateDir = Files.createDirectories(stateDir);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        if (data.has("earlierMarks")) {
            data.getAsJsonArray("earlierMarks").forEach(m -> earlierMarks.add(m.getAsJsonObject()));
        }
        register();
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        Path state = Paths.get(args.length > 2 ? args[2] : "target/stub-server");
        AttendanceServer server = new AttendanceServer(port, file, state).start();
        System.out.println("Attendance stub server on " + server.baseUrl() + " (OTPs in " + state + ")");
    }

    public AttendanceServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The server goes down (connections are refused) until comeBack(); what it holds is kept. */
    public void goOffline() {
        http.stop(0);
    }

    /** The server answers again on the same address. */
    public void comeBack() throws IOException {
        InetSocketAddress address = http.getAddress();
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL to give the app (the sarthak.server system property). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/WCF/";
    }

    public JsonObject user(String username) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private void register() {
        calls.put("Login", (u, req) -> login(req));
        calls.put("VerifyUser", (u, req) -> verifyUser(req));
        calls.put("SendOtp", (u, req) -> sendOtp(req));
        calls.put("ResetPassword", (u, req) -> resetPassword(req));
        calls.put("UpdateDeviceInformation", (u, req) -> update(u));
        calls.put("UpdateToken", (u, req) -> { u.addProperty("pushToken", str(req, "Notification_token")); return null; });
        calls.put("ChangePassword", this::changePassword);
        calls.put("UpdateProfilePicture", this::updateProfilePicture);
        calls.put("UpdateFace", (u, req) -> { u.addProperty("face", str(req, "Base64String")); return null; });
        calls.put("ResetFace", (u, req) -> { u.remove("face"); return null; });
        calls.put("MarkOfficeLocation", this::markOfficeLocation);
        calls.put("MarkAttendance", (u, req) -> mark(u, req, null));
        calls.put("MarkRandomAttendance", this::markRandom);
        calls.put("MarkActivity", (u, req) -> keep(activities, u, req));
        calls.put("MarkTour", (u, req) -> keep(tours, u, req));
        calls.put("CheckLocation", (u, req) -> remarks(u));
        calls.put("RequestWithToken", (u, req) -> remarks(u));
        calls.put("GetRandomAttendance", this::randomCheck);
        calls.put("CheckActivityStatus", (u, req) -> assignedActivities(u));
        calls.put("GetHolidays", (u, req) -> holidays());
        calls.put("GetAttendanceByMonth", this::attendanceByMonth);
        calls.put("GetMyActivityByMonth", (u, req) -> byMonth(activities, u, req, "ActivityName"));
        calls.put("GetMyTourByMonth", (u, req) -> byMonth(tours, u, req, "WorkName"));
        calls.put("GetTeamAvailableStatus", this::teamStatus);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if ("GET".equals(exchange.getRequestMethod()) && path.contains("/photos/")) {
            Path file = stateDir.resolve(name);
            send(exchange, Files.exists(file) ? 200 : 404, Files.exists(file) ? Files.readAllBytes(file) : new byte[0], "image/jpeg");
            return;
        }
        BiFunction<JsonObject, JsonObject, JsonElement> call = calls.get(name);
        received.add(name);
        if (call == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        JsonObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            JsonObject user = null;
            if (!OPEN_CALLS.contains(name)) {
                user = userByToken(str(request, "AccessToken"));
                if (user == null) {
                    reply = failure(403, "Your session has expired. Please log in again.");
                    send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
            }
            synchronized (this) {
                reply = envelope(call.apply(user, request));
            }
        } catch (Refusal refusal) {
            reply = failure(refusal.code, refusal.getMessage());
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A refused call: its message goes to the app in the envelope's Message and Error. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonObject envelope(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", true);
        reply.addProperty("Message", "Success");
        reply.add("Data", payload);
        return reply;
    }

    private static JsonObject failure(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", false);
        reply.addProperty("Message", message);
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorMessage", message);
        reply.add("Error", error);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject userByToken(String token) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (token.equals(str(u.getAsJsonObject(), "token"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject office(JsonObject user) {
        for (JsonElement o : data.getAsJsonArray("offices")) {
            if (o.getAsJsonObject().get("id").getAsInt() == user.get("office").getAsInt()) {
                return o.getAsJsonObject();
            }
        }
        throw new Refusal(500, "No office for the user.");
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    // Log in, and the forgotten-password steps

    private JsonElement login(JsonObject req) {
        JsonObject user = user(str(req, "Username"));
        if (user == null || !str(user, "password").equals(str(req, "Password"))) {
            throw new Refusal(401, "Invalid username or password.");
        }
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("pushToken", str(req, "Notification_token"));
        return userJson(user);
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject office = office(user);
        JsonObject u = new JsonObject();
        u.addProperty("AccessToken", str(user, "token"));
        u.addProperty("UserID", user.get("id").getAsInt());
        u.addProperty("Username", str(user, "name"));
        u.addProperty("LoginId", str(user, "username"));
        u.addProperty("Designation", str(user, "designation"));
        u.addProperty("Role", str(user, "role"));
        u.addProperty("EmailID", str(user, "email"));
        u.addProperty("MobileNumber", str(user, "mobile"));
        u.addProperty("Gender", str(user, "gender"));
        u.addProperty("Office", str(office, "name"));
        u.addProperty("OfficeID", office.get("id").getAsInt());
        u.addProperty("Block", str(office, "block"));
        u.addProperty("BlockName", office.get("id").getAsInt());
        u.addProperty("DistrictCode", office.get("districtCode").getAsInt());
        u.addProperty("TehsilName", office.get("id").getAsInt());
        u.addProperty("DesignationID", user.get("id").getAsInt() % 10);
        u.addProperty("RoleID", user.get("id").getAsInt() % 10);
        u.addProperty("GenderID", "Female".equals(str(user, "gender")) ? 2 : 1);
        u.addProperty("District", str(office, "district"));
        u.addProperty("Tehsil", str(office, "tehsil"));
        u.addProperty("lat", str(office, "lat"));
        u.addProperty("_long", str(office, "long"));
        u.addProperty("IsOfficeLocationMarked", !str(office, "lat").isEmpty());
        u.addProperty("OfficeLocation", str(office, "address"));
        u.add("ContactUs", office.get("contact"));
        u.addProperty("ProfilePicture", str(user, "photo"));
        u.addProperty("Isfaceactive", user.get("faceActive").getAsBoolean());
        u.addProperty("faceidentityPicture", str(user, "face"));
        u.addProperty("Shift_Check_In_Time", str(user, "shiftIn"));
        u.addProperty("Shift_Check_out_Time", str(user, "shiftOut"));
        u.addProperty("IsShift_flag", true);
        u.addProperty("mid_time", user.get("midTime").getAsInt());
        u.addProperty("user_activity_mandatory", user.get("activityMandatory").getAsInt());
        u.addProperty("MinimumNumberOfTour", user.get("minimumTours").getAsInt());
        u.addProperty("alert_check_in_msg", "Please mark your check-in.");
        u.addProperty("alert_check_out_msg", "Please mark your check-out.");
        JsonArray shifts = shifts(user);
        u.addProperty("user_multi_shift", shifts.size() > 1 ? 1 : 0);
        u.addProperty("SelectedShift", shifts.size() > 0 ? shifts.get(0).getAsJsonObject().get("id").getAsInt() : 0);
        u.add("multishiftlst", shifts);
        JsonObject day = day(user, 0);
        u.addProperty("CheckIn", str(day, "CheckIn"));
        u.addProperty("CheckOut", str(day, "CheckOut"));
        return u;
    }

    private JsonArray shifts(JsonObject user) {
        JsonArray out = new JsonArray();
        if (!user.has("shifts")) {
            return out;
        }
        for (JsonElement e : user.getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("userID", user.get("id").getAsInt());
            s.addProperty("date", today());
            JsonObject day = day(user, s.get("id").getAsInt());
            s.addProperty("checkIn", str(day, "CheckIn"));
            s.addProperty("checkOut", str(day, "CheckOut"));
            out.add(s);
        }
        return out;
    }

    private JsonElement verifyUser(JsonObject req) {
        JsonObject user = user(str(req, "Username"));
        if (user == null) {
            throw new Refusal(404, "Please enter correct username.");
        }
        boolean verified = user.get("mobileVerified").getAsBoolean();
        if (verified) {
            makeOtp(user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobile_number", str(user, "mobile"));
        out.addProperty("verify", verified ? 1 : 0);
        return out;
    }

    private JsonElement sendOtp(JsonObject req) {
        JsonObject user = user(str(req, "Username"));
        if (user == null) {
            throw new Refusal(404, "Please enter correct username.");
        }
        // Step 2 of the app lets the user verify or change the number: the OTP goes to the one sent.
        user.addProperty("mobile", str(req, "Mobileno"));
        makeOtp(user);
        return null;
    }

    /** Makes a 4-digit OTP and hands it over as an SMS gateway stand-in: a file a run can read. */
    private void makeOtp(JsonObject user) {
        String otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        otps.put(str(user, "username").toLowerCase(Locale.ENGLISH), otp);
        try {
            Files.writeString(stateDir.resolve("otp-" + str(user, "username").toLowerCase(Locale.ENGLISH) + ".txt"), otp);
        } catch (IOException e) {
            throw new Refusal(500, "Could not send the OTP.");
        }
    }

    private JsonElement resetPassword(JsonObject req) {
        JsonObject user = user(str(req, "Username"));
        String otp = user == null ? null : otps.get(str(user, "username").toLowerCase(Locale.ENGLISH));
        if (otp == null || !otp.equals(str(req, "Otp"))) {
            throw new Refusal(400, "Invalid OTP.");
        }
        otps.remove(str(user, "username").toLowerCase(Locale.ENGLISH));
        user.addProperty("password", str(req, "Password"));
        return null;
    }

    // Home, profile and password

    private JsonElement update(JsonObject user) {
        JsonObject out = new JsonObject();
        String version = str(user, "appVersion");
        out.addProperty("NewVersionName", version);
        out.addProperty("NewVersionCode", version.replace(".", ""));
        out.addProperty("IsNewVersionAvailable", !"5.7".equals(version));
        out.addProperty("IsRequiredToForceUpdate", !"5.7".equals(version));
        out.addProperty("UpdateUrl", "market://details?id=com.ralrobex.sarthak");
        out.addProperty("Message", "");
        JsonObject day = day(user, 0);
        JsonObject info = new JsonObject();
        info.addProperty("CheckIn", str(day, "CheckIn"));
        info.addProperty("CheckOut", str(day, "CheckOut"));
        out.add("AttendanceInfo", info);
        out.add("Multishiftlst", shifts(user));
        return out;
    }

    private JsonElement changePassword(JsonObject user, JsonObject req) {
        if (!str(user, "password").equals(str(req, "CurrentPassword"))) {
            throw new Refusal(400, "The current password is wrong.");
        }
        user.addProperty("password", str(req, "NewPassword"));
        return null;
    }

    private JsonElement updateProfilePicture(JsonObject user, JsonObject req) {
        String file = "profile-" + user.get("id").getAsInt() + "-" + System.nanoTime() + ".jpg";
        try {
            Files.write(stateDir.resolve(file), Base64.getMimeDecoder().decode(str(req, "Base64String")));
        } catch (IOException | IllegalArgumentException e) {
            throw new Refusal(400, "The picture could not be read.");
        }
        String url = baseUrl() + "photos/" + file;
        user.addProperty("photo", url);
        JsonObject out = new JsonObject();
        out.addProperty("PhotoPath", url);
        return out;
    }

    private JsonElement markOfficeLocation(JsonObject user, JsonObject req) {
        JsonObject office = office(user);
        office.addProperty("lat", str(req, "Latitude"));
        office.addProperty("long", str(req, "Longitude"));
        office.addProperty("address", str(req, "Address"));
        return null;
    }

    // Attendance

    /** Today's first mark is the check-in and the next the check-out, per shift (0 without shifts). */
    private JsonObject day(JsonObject user, int shift) {
        JsonObject day = new JsonObject();
        for (JsonObject m : marks) {
            if (m.get("user").getAsInt() == user.get("id").getAsInt() && m.get("shift").getAsInt() == shift
                    && str(m, "time").startsWith(today())) {
                day.addProperty(day.has("CheckIn") ? "CheckOut" : "CheckIn", str(m, "time"));
            }
        }
        return day;
    }

    private JsonElement mark(JsonObject user, JsonObject req, String notification) {
        JsonObject office = office(user);
        if (!str(office, "lat").isEmpty() && !str(req, "Latitude").isEmpty()) {
            double metres = distance(office, req);
            if (metres > Double.parseDouble(str(office, "distance")) && str(req, "Remark").isEmpty()
                    && str(req, "Remark_New").isEmpty()) {
                throw new Refusal(400, "You are " + Math.round(metres) + " m from your office: choose a remark.");
            }
        }
        int shift = req.has("Shift_id") ? req.get("Shift_id").getAsInt() : 0;
        if (!user.has("shifts")) {
            shift = 0;
        }
        JsonObject m = req.deepCopy();
        m.addProperty("user", user.get("id").getAsInt());
        m.addProperty("shift", shift);
        // a mark is held at the time the user made it (a check-in kept offline is sent later)
        m.addProperty("time", str(req, "CaptureDateTime").isEmpty() ? now() : str(req, "CaptureDateTime"));
        if (notification != null) {
            // A random check's answer is kept apart: it is not the day's check-in or check-out.
            m.addProperty("notification", notification);
            randomMarks.add(m);
            return null;
        }
        marks.add(m);
        JsonObject day = day(user, shift);
        JsonObject out = new JsonObject();
        out.addProperty("CheckIn", str(day, "CheckIn"));
        out.addProperty("CheckOut", str(day, "CheckOut"));
        out.addProperty("AttendanceMarkedDateTime", str(m, "time"));
        return out;
    }

    private JsonElement markRandom(JsonObject user, JsonObject req) {
        String id = str(req, "Notification_id");
        if (!id.equals(pendingChecks.get(user.get("id").getAsInt()))) {
            throw new Refusal(404, "No such random attendance check.");
        }
        mark(user, req, id);
        pendingChecks.remove(user.get("id").getAsInt());
        return null;
    }

    /**
     * Issues a random attendance check for the user, as the server does before it sends the push
     * message that asks for it: one pending check per user, answered by MarkRandomAttendance.
     */
    public synchronized String issueRandomCheck(String username) {
        return pendingChecks.computeIfAbsent(user(username).get("id").getAsInt(), k -> String.valueOf(1000 + random.nextInt(9000)));
    }

    /** The user's pending random check, or an empty list when none is pending. */
    private JsonElement randomCheck(JsonObject user, JsonObject req) {
        JsonArray out = new JsonArray();
        String id = pendingChecks.get(user.get("id").getAsInt());
        if (id != null) {
            JsonObject check = new JsonObject();
            check.addProperty("NotificationToken", id);
            out.add(check);
        }
        return out;
    }

    private static double distance(JsonObject office, JsonObject req) {
        double lat1 = Math.toRadians(Double.parseDouble(str(office, "lat")));
        double lat2 = Math.toRadians(Double.parseDouble(str(req, "Latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(str(req, "Longitude")) - Double.parseDouble(str(office, "long")));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonElement remarks(JsonObject user) {
        String allowed = str(office(user), "distance");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("remarks")) {
            JsonObject r = new JsonObject();
            r.addProperty("remark_name", str(e.getAsJsonObject(), "name"));
            r.addProperty("remark_value", str(e.getAsJsonObject(), "value"));
            r.addProperty("office_distance", allowed);
            out.add(r);
        }
        return out;
    }

    /** The data file's earlier marks, then those received, in time order per user. */
    private List<JsonObject> allMarks() {
        List<JsonObject> all = new ArrayList<>(earlierMarks);
        all.addAll(marks);
        return all;
    }

    private JsonElement attendanceByMonth(JsonObject user, JsonObject req) {
        String month = String.format(Locale.ENGLISH, "%s-%02d", str(req, "Year"), Integer.parseInt(str(req, "Month")));
        int shift = user.has("shifts") && req.has("Shift_id") ? req.get("Shift_id").getAsInt() : 0;
        Map<String, JsonObject> days = new java.util.TreeMap<>();
        for (JsonObject m : allMarks()) {
            String time = str(m, "time");
            if (m.get("user").getAsInt() == user.get("id").getAsInt() && m.get("shift").getAsInt() == shift
                    && time.startsWith(month)) {
                JsonObject d = days.computeIfAbsent(time.substring(0, 10), k -> new JsonObject());
                if (!d.has("CheckIn")) {
                    d.addProperty("AttendanceId", String.valueOf(days.size()));
                    d.addProperty("AttendanceDate", time);
                    d.addProperty("CheckIn", time);
                    d.addProperty("CheckOut", "");
                } else {
                    d.addProperty("CheckOut", time);
                }
            }
        }
        JsonArray out = new JsonArray();
        days.values().forEach(out::add);
        return out;
    }

    // Activities, tours and reports

    private JsonElement keep(List<JsonObject> into, JsonObject user, JsonObject req) {
        JsonObject item = req.deepCopy();
        item.addProperty("user", user.get("id").getAsInt());
        item.addProperty("time", now());
        if (!str(req, "Base64String").isEmpty()) {
            // the photo is kept as a file and served at the path the reports give
            String file = (into == tours ? "tour-" : "activity-") + user.get("id").getAsInt() + "-" + System.nanoTime() + ".jpg";
            try {
                Files.write(stateDir.resolve(file), Base64.getMimeDecoder().decode(str(req, "Base64String")));
            } catch (IOException | IllegalArgumentException e) {
                throw new Refusal(400, "The picture could not be read.");
            }
            item.addProperty("Photo", baseUrl() + "photos/" + file);
        }
        into.add(item);
        String assigned = str(req, "AssignedActivityId");
        if (!assigned.isEmpty()) {
            data.getAsJsonArray("assignedActivities").forEach(a -> {
                if (assigned.equals(str(a.getAsJsonObject(), "id"))) {
                    a.getAsJsonObject().addProperty("done", true);
                }
            });
        }
        return null;
    }

    private JsonElement byMonth(List<JsonObject> from, JsonObject user, JsonObject req, String nameKey) {
        String month = String.format(Locale.ENGLISH, "%s-%02d", str(req, "Year"), Integer.parseInt(str(req, "Month")));
        JsonArray out = new JsonArray();
        for (JsonObject item : from) {
            if (item.get("user").getAsInt() == user.get("id").getAsInt() && str(item, "time").startsWith(month)) {
                JsonObject row = new JsonObject();
                row.addProperty(nameKey, str(item, nameKey));
                row.addProperty("Remark", str(item, "Remark"));
                row.addProperty("Address", str(item, "Address"));
                row.addProperty("Date", str(item, "time"));
                row.addProperty("Latitude", str(item, "Latitude"));
                row.addProperty("Longitude", str(item, "Longitude"));
                row.addProperty("Photo", str(item, "Photo"));
                out.add(row);
            }
        }
        return out;
    }

    private JsonElement assignedActivities(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("assignedActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user").getAsInt() == user.get("id").getAsInt() && !a.has("done")) {
                JsonObject row = new JsonObject();
                row.addProperty("NotificationId", str(a, "id"));
                row.addProperty("NotificationTypeId", str(a, "type"));
                row.addProperty("Title", str(a, "title"));
                row.addProperty("Description", str(a, "description"));
                row.addProperty("Expires", str(a, "expires"));
                out.add(row);
            }
        }
        return out;
    }

    private JsonElement holidays() {
        JsonArray out = new JsonArray();
        String today = today();
        // The data file's holidays fall on the same day each year ("MM-dd"): this year's calendar is
        // sent, and the app adds the year to the "dd MMMM" date it receives.
        for (JsonElement e : data.getAsJsonArray("holidays")) {
            JsonObject h = e.getAsJsonObject();
            String date = today.substring(0, 5) + str(h, "date");
            Date day;
            try {
                day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            } catch (java.text.ParseException ex) {
                throw new Refusal(500, "Bad holiday date " + date);
            }
            JsonObject row = new JsonObject();
            row.addProperty("HolidayId", h.get("id").getAsInt());
            row.addProperty("HolidayName", str(h, "name"));
            row.addProperty("HolidayType", str(h, "type"));
            row.addProperty("HolidayDate", new SimpleDateFormat("dd MMMM", Locale.ENGLISH).format(day));
            row.addProperty("HolidayDayName", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day));
            row.addProperty("HolidayMonthName", new SimpleDateFormat("MMMM", Locale.ENGLISH).format(day));
            row.addProperty("IsUpcomming", date.compareTo(today) >= 0);
            out.add(row);
        }
        return out;
    }

    private JsonElement teamStatus(JsonObject user, JsonObject req) {
        String date;
        try {
            // The app sends yyyy/MM/dd, or yyyy/M/d once a date is picked.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                    new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH).parse(str(req, "QueryDate")));
        } catch (java.text.ParseException e) {
            throw new Refusal(400, "Bad date " + str(req, "QueryDate"));
        }
        int start = Integer.parseInt(str(req, "StartIndex"));
        int count = Integer.parseInt(str(req, "Count"));
        JsonObject office = office(user);
        List<JsonObject> team = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("office").getAsInt() == office.get("id").getAsInt()) {
                team.add(e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(team.size(), start + count); i++) {
            JsonObject member = team.get(i);
            JsonObject last = null;
            int count0 = 0;
            for (JsonObject m : allMarks()) {
                if (m.get("user").getAsInt() == member.get("id").getAsInt() && str(m, "time").startsWith(date)) {
                    last = m;
                    count0++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Name", str(member, "name"));
            row.addProperty("Designation", str(member, "designation"));
            row.addProperty("Photo", str(member, "photo"));
            row.addProperty("Status", last == null ? "Absent" : count0 % 2 == 1 ? "In" : "Out");
            row.addProperty("Time", last == null ? "" : str(last, "time").substring(11));
            row.addProperty("Address", last == null ? "" : str(last, "Address"));
            row.addProperty("Distance", last == null || str(office, "lat").isEmpty() || str(last, "Latitude").isEmpty()
                    ? "" : Math.round(distance(office, last)) + " m");
            out.add(row);
        }
        return out;
    }
}

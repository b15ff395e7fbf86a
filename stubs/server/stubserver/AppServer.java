/*
 * A stand-in for the app's server, which can't be had. It serves every POST path of
 * com.pritavik.rest.api.CommonApi on 127.0.0.1 and keeps what it is sent in memory: listings
 * (web_addAnimal) get a server id and time and are answered near a point, page by page, recently
 * added, by id, by owner and by the advanced-search fields; comments, likes, profiles, buyers and
 * device tokens are kept and answered from. JSON keys are the app models' @SerializedName keys;
 * status and message texts are the ones the app's code compares against.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AppServer {
    /** Rows per page; the app sends the count of rows it already holds as pagination_id. */
    static final int PAGE_SIZE = 10;
    private static final String[] IMAGES = {"frontImage", "backImage", "leftImage", "rightImage"};
    /** Keys of a listing that web_update_data leaves alone. */
    private static final List<String> KEPT = List.of("id", "animal_time", "soldStatus", "totalLikes", "totalUnlikes", "comment");

    private final HttpServer http;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private int nextId = 1;
    private final Map<String, Listing> listings = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** "animalId|contact" → "like" or "unlike". */
    private final Map<String, String> votes = new LinkedHashMap<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<String, JsonObject> buyers = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();

    private static class Listing {
        JsonObject info;
        long added;
        long updated;
    }

    /** Ends a request: HTTP 400 for one the server cannot read, else a "failure" answer. */
    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        // the dispatcher thread takes its daemon flag from the thread that starts it
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new Failure(400, "POST only");
            }
            JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                answer = answer(path, body);
            }
            if (answer == null) {
                code = 404;
                answer = reply("failure", "No such path: " + path);
            }
        } catch (Failure e) {
            code = e.code;
            answer = reply("failure", e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = reply("failure", "Unreadable request");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonElement body) {
        JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "web_getAnimals":
                return page(near(req, forSale(0, l -> true)), req);
            case "recent_addanimal_previousday": {
                long since = System.currentTimeMillis() - (long) (num(req, "time") * 24 * 60 * 60 * 1000);
                return page(near(req, forSale(0, l -> l.added >= since && matches(req, "categoryId", l, "group_id")
                        && matches(req, "subCategoryId", l, "type_id"))), req);
            }
            case "web_advance_serch":
                return page(near(req, forSale(0, l -> advanced(req, l))), req);
            case "web_getAnimals_by_time":
                return animals(near(req, forSale(time(str(req, "last_time")), l -> true)));
            case "web_myAnimal":
                return animals(near(req, ownedBy(req)));
            case "web_get_animal_by_id":
                return animals(near(req, new ArrayList<>(List.of(listing(required(req, "animalId"))))));
            case "get_animal_detail": {
                // the app sends the bare id here
                JsonObject detail = out(listing(body.isJsonPrimitive() ? body.getAsString() : required(req, "id")), Double.NaN, Double.NaN);
                detail.addProperty("status", "success");
                detail.addProperty("message", "Animal detail");
                return detail;
            }
            case "web_addAnimal": {
                Listing listing = new Listing();
                listing.info = req.deepCopy();
                listing.added = listing.updated = System.currentTimeMillis();
                String id = String.valueOf(nextId++);
                listing.info.addProperty("id", id);
                listing.info.addProperty("animal_time", timeFormat.format(listing.added));
                listing.info.addProperty("soldStatus", "0");
                if (str(listing.info, "demoStatus").isEmpty()) {
                    listing.info.addProperty("demoStatus", "0");
                }
                listings.put(id, listing);
                return with(reply("success", "Animal added successfully"), "lastId", id);
            }
            case "web_update_data": {
                Listing listing = listing(required(req, "id"));
                req.keySet().stream().filter(key -> !KEPT.contains(key)).forEach(key -> listing.info.add(key, req.get(key)));
                listing.updated = System.currentTimeMillis();
                return reply("success", "Animal updated successfully");
            }
            case "soldstatus": {
                Listing listing = listing(required(req, "id"));
                listing.info.addProperty("soldStatus", "1");
                listing.updated = System.currentTimeMillis();
                return with(reply("success", "Animal marked as sold"), "deleteMessage", "Succefully Sold");
            }
            case "delete_animal": {
                String id = required(req, "id");
                listing(id);
                listings.remove(id);
                comments.removeIf(comment -> str(comment, "animalId").equals(id));
                votes.keySet().removeIf(key -> key.startsWith(id + "|"));
                return with(reply("success", "Animal deleted"), "deleteMessage", "Succefully deleted");
            }
            case "web_addComments": {
                listing(required(req, "animalId"));
                if (str(req, "comment").isEmpty()) {
                    throw new Failure(200, "Comment is empty");
                }
                JsonObject comment = new JsonObject();
                for (String key : new String[]{"animalId", "userName", "contactNo", "comment"}) {
                    comment.addProperty(key, str(req, key));
                }
                comment.addProperty("time", timeFormat.format(System.currentTimeMillis()));
                comments.add(comment);
                return reply("success", "Comment added successfully");
            }
            case "web_getComments": {
                String id = required(req, "animalId");
                return list("Comment list", comments.stream().filter(c -> str(c, "animalId").equals(id)));
            }
            case "web_myAnimalComments": {
                List<String> ids = ownedBy(req).stream().map(l -> str(l.info, "id")).collect(Collectors.toList());
                return list("Comment list", comments.stream().filter(c -> ids.contains(str(c, "animalId"))));
            }
            case "web_like_unlike_animal":
                return vote(req);
            case "web_like_unlike_status": {
                String contact = required(req, "owner_cont");
                return list("Like unlike list", votes.entrySet().stream()
                        .filter(vote -> vote.getKey().endsWith("|" + contact))
                        .map(vote -> with(with(with(new JsonObject(), "animalId", vote.getKey().split("\\|")[0]),
                                "owner_cont", contact), "clickStatus", vote.getValue())));
            }
            case "update_user_ImagePost": {
                String contact = required(req, "userContact");
                JsonObject profile = profiles.computeIfAbsent(contact, c -> new JsonObject());
                for (String key : new String[]{"userImage", "userAbout", "postalcode", "tokenId"}) {
                    if (req.has(key) && !req.get(key).isJsonNull()) {
                        profile.add(key, req.get(key));
                    }
                }
                JsonObject saved = with(reply("success", "Profile updated"), "userContact", contact);
                saved.add("userImage", profile.get("userImage"));
                saved.add("userAbout", profile.get("userAbout"));
                return saved;
            }
            case "web_getUserData": {
                // a user is known by a profile, a buyer registration or a listing; one without a
                // profile yet has no photo or "about" text
                String contact = required(req, "userContact");
                JsonObject profile = profiles.getOrDefault(contact, new JsonObject());
                if (!profiles.containsKey(contact) && !buyers.containsKey(contact)
                        && listings.values().stream().noneMatch(l -> str(l.info, "ownerCont").equals(contact))) {
                    return reply("failure", "User not found");
                }
                JsonObject row = new JsonObject();
                row.add("userImage", profile.get("userImage"));
                row.add("userAbout", profile.get("userAbout"));
                return list("User data", Stream.of(row));
            }
            case "buyer_model":
                // the device token a buyer registers with is the one update_token later replaces
                tokens.put(required(req, "ownerCont"), str(req, "device_token"));
                return reply("success", buyers.put(required(req, "ownerCont"), req) == null ? "Buyer registered" : "Buyer updated");
            case "forgot_password": {
                String contact = required(req, "owner_cont");
                boolean seller = listings.values().stream().anyMatch(l -> str(l.info, "ownerCont").equals(contact));
                return buyers.containsKey(contact) || seller
                        ? reply("success", "Your PIN is sent to your mobile number")
                        : reply("failure", "Mobile number is not registered");
            }
            case "update_token": {
                String token = required(req, "device_token");
                String old = tokens.put(required(req, "ownerCont"), token);
                return reply("success", old == null ? "Token saved" : old.equals(token) ? "Token unchanged" : "Token updated");
            }
            default:
                return null;
        }
    }

    /** Likes and unlikes, one vote per animal and contact; the messages are the app's. */
    private JsonObject vote(JsonObject req) {
        String id = required(req, "animalId");
        String click = required(req, "clickStatus");
        if (!click.equals("like") && !click.equals("unlike")) {
            throw new Failure(400, "clickStatus must be like or unlike");
        }
        listing(id);
        String contact = str(req, "owner_cont");
        if (contact.isEmpty()) {
            return reply("failure", "Mobile number is required");
        }
        String before = votes.put(id + "|" + contact, click);
        boolean like = click.equals("like");
        if (click.equals(before)) {
            return reply("success", like ? "You Already like" : "You Already unlike");
        }
        if (before == null) {
            return reply("success", like ? "You like succefully" : "You unlike succefully");
        }
        return reply("success", like ? "unlike to like" : "like to unlike");
    }

    private Listing listing(String id) {
        Listing listing = listings.get(id);
        if (listing == null) {
            throw new Failure(200, "No animal found");
        }
        return listing;
    }

    /** Listings not sold, changed at or after the given time, that pass the test. */
    private List<Listing> forSale(long updatedSince, Predicate<Listing> test) {
        return listings.values().stream()
                .filter(l -> !str(l.info, "soldStatus").equals("1") && l.updated / 1000 * 1000 >= updatedSince && test.test(l))
                .collect(Collectors.toList());
    }

    /** Milk and price are upper limits; a price past 100000 (the app's top choice) means "more than 100000". */
    private static boolean advanced(JsonObject req, Listing listing) {
        double milk = num(req, "milkQty");
        double price = num(req, "price");
        double animalPrice = num(listing.info, "estiPrice");
        return matches(req, "categoryId", listing, "group_id")
                && matches(req, "subCategoryId", listing, "type_id")
                && matches(req, "countryId", listing, "ownerCountry_id")
                && matches(req, "stateId", listing, "ownerState_id")
                && matches(req, "postalcode", listing, "postalcode")
                && matches(req, "city", listing, "ownerCity")
                && (Double.isNaN(milk) || num(listing.info, "milkQty") <= milk)
                && (Double.isNaN(price) || (price > 100000 ? animalPrice > 100000 : animalPrice <= price));
    }

    /** An unset field ("", 0 or absent) matches every listing. */
    private static boolean matches(JsonObject req, String key, Listing listing, String field) {
        String asked = str(req, key);
        return asked.isEmpty() || asked.equals("0") || asked.equalsIgnoreCase(str(listing.info, field));
    }

    private List<Listing> ownedBy(JsonObject req) {
        String contact = str(req, "owner_cont");
        String imei = str(req, "ownerImei");
        if (contact.isEmpty() && imei.isEmpty()) {
            throw new Failure(400, "owner_cont or ownerImei is required");
        }
        return listings.values().stream().filter(l -> !contact.isEmpty() && contact.equals(str(l.info, "ownerCont"))
                || !imei.isEmpty() && imei.equals(str(l.info, "imeiNo"))).collect(Collectors.toList());
    }

    /** Listings within the asked distance (if any) of the request's point, nearest first, then newest. */
    private List<JsonObject> near(JsonObject req, List<Listing> found) {
        double lat = num(req, "ownerLat");
        double lng = num(req, "ownerLong");
        double within = num(req, "distance");
        found.sort(Comparator.comparingLong((Listing l) -> l.added).reversed());
        return found.stream().map(l -> out(l, lat, lng))
                .filter(row -> Double.isNaN(within) || within <= 0 || num(row, "distance") <= within)
                .sorted(Comparator.comparingDouble(row -> Double.isNaN(num(row, "distance")) ? Double.MAX_VALUE : num(row, "distance")))
                .collect(Collectors.toList());
    }

    /** A listing as the app reads it: counts, images, owner photo and distance filled in, PIN left out. */
    private JsonObject out(Listing listing, double lat, double lng) {
        JsonObject row = listing.info.deepCopy();
        row.remove("password");
        row.remove("device_token");
        row.remove("distance");
        String id = str(row, "id");
        row.addProperty("totalLikes", String.valueOf(votes.entrySet().stream()
                .filter(v -> v.getKey().startsWith(id + "|") && v.getValue().equals("like")).count()));
        row.addProperty("totalUnlikes", String.valueOf(votes.entrySet().stream()
                .filter(v -> v.getKey().startsWith(id + "|") && v.getValue().equals("unlike")).count()));
        row.addProperty("comment", String.valueOf(comments.stream().filter(c -> str(c, "animalId").equals(id)).count()));
        JsonArray files = new JsonArray();
        Stream.of(IMAGES).map(image -> str(row, image)).filter(image -> !image.isEmpty()).forEach(files::add);
        row.add("file", files);
        JsonObject profile = profiles.get(str(row, "ownerCont"));
        if (profile != null && profile.has("userImage")) {
            row.add("User_Image", profile.get("userImage"));
        }
        double km = distance(lat, lng, num(row, "ownerLat"), num(row, "ownerLong"));
        if (!Double.isNaN(km)) {
            row.addProperty("distance", String.format(Locale.ROOT, "%.2f", km));
        }
        return row;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject page(List<JsonObject> rows, JsonObject req) {
        double asked = num(req, "pagination_id");
        int from = Double.isNaN(asked) ? 0 : Math.min(rows.size(), Math.max(0, (int) asked));
        return animals(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private JsonObject animals(List<JsonObject> rows) {
        return with(list(rows.isEmpty() ? "No animal found" : "Animal list", rows.stream()),
                "lastUpdateTime", timeFormat.format(System.currentTimeMillis()));
    }

    private static JsonObject list(String message, Stream<JsonObject> rows) {
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject answer = reply("success", message);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject reply(String status, String message) {
        return with(with(new JsonObject(), "status", status), "message", message);
    }

    private static JsonObject with(JsonObject object, String key, String value) {
        object.addProperty(key, value);
        return object;
    }

    private long time(String text) {
        try {
            return timeFormat.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String required(JsonObject req, String key) {
        String value = str(req, key);
        if (value.isEmpty()) {
            throw new Failure(400, key + " is required");
        }
        return value;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonObject object, String key) {
        try {
            return Double.parseDouble(str(object, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}

// Stand-in for the site's dispatch server, which cannot be had here: the JSON API that the app
// calls (http/URLs.kt), on the JDK's HTTP server at 127.0.0.1. The site's content comes from a data
// file (site.json beside this file); users, their confirmation and their alert topics live in this
// process. Start: java -cp <classes and gson> dispatch.DispatchServer <port> <site.json>
package dispatch;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;

public class DispatchServer {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    private static final String DISPATCH = "/dispatch";
    private static final String CONFIRM = "/app/register/";

    static class User {
        final int id;
        final String name;
        final String email;
        final String accessToken = UUID.randomUUID().toString().replace("-", "");
        String deviceToken;
        String zipcode;
        boolean newsletter;
        boolean emailConfirmed;

        User(int id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    private final JsonObject site;
    private final String website;
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    /** The topics of each device token, and of each user's access token. */
    private final Map<String, Set<String>> topics = new HashMap<>();

    DispatchServer(String siteJson, String website) {
        this.website = website;
        this.site = JsonParser.parseString(siteJson.replace("{site}", website)
                .replace("{dispatch}", website + DISPATCH)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String website = "http://127.0.0.1:" + port;
        DispatchServer dispatch = new DispatchServer(
                new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8), website);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", dispatch::handle);
        server.start();
        System.out.println("dispatch server on " + website + DISPATCH);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int status = 200;
        String type = "application/json";
        String body;
        synchronized (this) {
            if (path.startsWith(CONFIRM)) {
                type = "text/html";
                body = confirm(path.substring(CONFIRM.length()));
            } else {
                JsonElement answer = answer(exchange.getRequestMethod(), path, form);
                if (answer == null) status = 404;
                body = answer == null ? "{\"success\":\"false\",\"msg\":\"no such page\"}" : new Gson().toJson(answer);
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + form.keySet() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String method, String path, Map<String, String> form) {
        if (!path.startsWith(DISPATCH)) return null;
        String api = path.substring(DISPATCH.length());
        if (method.equals("GET")) {
            if (api.equals("/homepage")) return site.get("homepage");
            if (api.startsWith("/services/")) return site.getAsJsonObject("services").get(api.substring("/services/".length()));
            return null;
        }
        switch (api) {
            case "/application/startup": return startup(form);
            case "/users/register_site_user": return register(form);
            case "/users/login_site_user": return login(form);
            case "/users/verify_access_token": return verify(form);
            case "/sns/subscribe_topic": return topics(form, true);
            case "/sns/unsubscribe_topic": return topics(form, false);
            default: return null;
        }
    }

    private JsonObject startup(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        User user = usersByToken.get(form.get("access_token"));
        answer.addProperty("success", true);
        answer.add("Application", site.get("application"));
        answer.addProperty("userVerified", user != null && user.emailConfirmed);
        answer.add("navigation_tags", site.get("navigation_tags"));
        answer.add("app_bottom_nav", site.get("app_bottom_nav"));
        if (user != null) answer.add("user", user(user, form.get("device_token")));
        return answer;
    }

    private JsonObject register(Map<String, String> form) {
        String name = form.getOrDefault("fullname", "").trim();
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        // The registration form shows errors.email alone, so it says what is wrong with either field.
        String error = name.isEmpty() ? "Please enter your full name"
                : !EMAIL.matcher(email).matches() ? "Please enter a valid email address"
                : usersByEmail.containsKey(email) ? "An account with this email address already exists" : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        if (error != null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("email", error);
            answer.add("errors", errors);
            answer.addProperty("email_duplicate", usersByEmail.containsKey(email));
            return answer;
        }
        User user = new User(usersByEmail.size() + 1, name, email);
        user.deviceToken = form.get("device_token");
        user.zipcode = form.get("zipcode");
        user.newsletter = "1".equals(form.get("newsletter_signup"));
        usersByEmail.put(email, user);
        usersByToken.put(user.accessToken, user);
        System.out.println("mail to " + email + ": confirm at " + website + CONFIRM + user.accessToken);
        answer.addProperty("access_token", user.accessToken);
        answer.add("user", user(user, user.deviceToken));
        return answer;
    }

    private JsonObject login(Map<String, String> form) {
        User user = usersByEmail.get(form.getOrDefault("email", "").trim().toLowerCase());
        JsonObject answer = new JsonObject();
        if (user == null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("login", "unknown email");
            answer.addProperty("success", "false");
            answer.add("errors", errors);
            answer.addProperty("msg", "No account uses this email address. Sign up instead.");
            return answer;
        }
        if (form.get("device_token") != null) user.deviceToken = form.get("device_token");
        answer.addProperty("success", "true");
        answer.addProperty("access_token", user.accessToken);
        answer.add("user", user(user, user.deviceToken));
        return answer;
    }

    private JsonObject verify(Map<String, String> form) {
        User user = usersByToken.get(form.get("access_token"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", user == null ? "false" : "true");
        if (user != null) {
            answer.addProperty("access_token", user.accessToken);
            answer.add("user", user(user, form.get("device_token")));
        }
        return answer;
    }

    private JsonObject topics(Map<String, String> form, boolean subscribe) {
        User user = usersByToken.get(form.get("access_token"));
        for (String owner : new String[] {form.get("device_token"), user == null ? null : user.accessToken}) {
            if (owner == null) continue;
            Set<String> owned = topics.computeIfAbsent(owner, key -> new TreeSet<>());
            for (String topic : form.getOrDefault("topic", "").split("\\|")) {
                if (topic.isEmpty()) continue;
                if (subscribe) owned.add(topic);
                else owned.remove(topic);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        if (user != null) answer.addProperty("access_token", user.accessToken);
        String owner = form.get("device_token") != null ? form.get("device_token") : user == null ? "" : user.accessToken;
        answer.addProperty("topics", String.join("|", topics.getOrDefault(owner, new TreeSet<>())));
        return answer;
    }

    /** What clicking the mailed link does: confirms that user's email address. */
    private String confirm(String token) {
        User user = usersByToken.get(token.replace("/", ""));
        if (user == null) return "<html><body><p>This link is not valid.</p></body></html>";
        user.emailConfirmed = true;
        return "<html><body><p>Thank you, " + user.name + ": your email address is confirmed.</p></body></html>";
    }

    private JsonObject user(User user, String deviceToken) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("id", String.valueOf(user.id));
        attributes.addProperty("email", user.email);
        attributes.addProperty("name", user.name);
        attributes.addProperty("display_name", user.name);
        attributes.addProperty("first_name", user.name.split(" ")[0]);
        attributes.addProperty("username", user.email.substring(0, user.email.indexOf('@')));
        attributes.addProperty("email_confirmed", user.emailConfirmed ? "1" : "0");
        attributes.addProperty("device_matches", user.deviceToken != null && user.deviceToken.equals(deviceToken));
        attributes.addProperty("access_token", user.accessToken);
        attributes.addProperty("zipcode", user.zipcode);
        attributes.addProperty("newsletter_signup", user.newsletter ? "1" : "0");
        attributes.addProperty("new_notifications", false);
        JsonObject links = new JsonObject();
        links.addProperty("api", website + DISPATCH + "/users/" + user.id);
        links.addProperty("content", website + "/users/" + user.id);
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(user.id));
        json.addProperty("type", "users");
        json.add("attributes", attributes);
        json.add("links", links);
        return json;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}

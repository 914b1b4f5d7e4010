/*
 * Serves every request through one handler on the root context: handle records it, sends
 * two-segment /oauth paths and /debug files aside, looks up the site named by the first segment
 * and passes the URL-decoded rest to route while holding the server's lock. Route checks the
 * site's sign-in, then dispatches api calls on the segment after api to per-area methods. Those
 * methods read and change the seed JsonObject in place, which data() exposes. Sessions, tokens and
 * codes live in maps shared by all handlers. Handle turns any RuntimeException into a 500 reply
 * and always closes the exchange.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the dashboards backend (the real server can't be had here): a small HTTP server on
 * a loopback port that holds its data in memory, seeded from standin/seed.json, and answers the
 * requests the app makes on the paths of com.branerix.dashboards.backend_communicator.UrlBuilder.
 * Replies are {"success": true, ...} or {"success": false, "error": {...}} as ApiError reads them.
 *
 * The first path segment names a "site", the server entry the app is given; each site signs in
 * its own way (seed "sites"): "basic" (user name and password in the login request), "windows"
 * (HTTP authentication challenges), "ifs" (an IFS/ADFS-style HTML login form) and "oauth" (bearer
 * tokens from the stand-in OAuth provider under /oauth/). Sign-in sets the session cookie; API
 * calls without a live session are refused with 401.
 *
 * Start: {@code new StandInServer(0).start()} (port 0: the system picks a free one; see
 * {@link #url(String)}), or {@code java standin.StandInServer [port]}.
 */
public final class StandInServer {
    public static final String SESSION_COOKIE = "SESSIONID";
    public static final String AUTH_COOKIE = "AuthToken";

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int nextId = 1000;

    /** A signed-in user; the session ends after the seed's sessionTimeOut minutes without a call. */
    public static final class Session {
        public final String user;
        public String project;
        public long lastAccess = System.currentTimeMillis();

        Session(String user) {
            this.user = user;
        }
    }

    public StandInServer(int port) throws IOException {
        this(port, StandInServer.class.getResourceAsStream("/standin/seed.json"));
    }

    public StandInServer(int port, InputStream seed) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL of a site, as a server entry of the app takes it (ends with a slash). */
    public String url(String site) {
        return "http://127.0.0.1:" + port() + "/" + site + "/";
    }

    /** The seed data and everything the app saved since. */
    public JsonObject data() {
        return data;
    }

    /** Each request so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized Map<String, Session> sessions() {
        return sessions;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Stand-in server: " + server.url("basic") + " (user demo, password demo)");
    }

    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (requests) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        try {
            String path = exchange.getRequestURI().getRawPath();
            String[] segments = path.substring(1).split("/", -1);
            if (segments[0].equals("oauth") && segments.length == 2) {
                handleOAuth(exchange, segments);
                return;
            }
            if (segments[0].equals("debug")) {
                // The developer tools' test downloads, at the server's root.
                sendFile(exchange, path.substring(1));
                return;
            }
            JsonObject site = data.getAsJsonObject("sites").getAsJsonObject(segments[0]);
            if (site == null) {
                sendError(exchange, 404, "No site " + segments[0], null);
                return;
            }
            String auth = site.get("auth").getAsString();
            List<String> rest = new ArrayList<>();
            for (int i = 1; i < segments.length; i++) {
                rest.add(URLDecoder.decode(segments[i], "UTF-8"));
            }
            synchronized (this) {
                route(exchange, segments[0], auth, rest);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e), null);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String site, String auth, List<String> path) throws IOException {
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange);
        String first = path.isEmpty() ? "" : path.get(0);
        String second = path.size() > 1 ? path.get(1) : "";
        if (first.equals("adfs")) {
            handleAdfs(exchange, site, query);
            return;
        }
        Session session = session(exchange, auth);
        if (auth.equals("windows") && session == null && !checkBasicAuthorization(exchange)) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"dashboards\"");
            sendError(exchange, 401, "Authentication required", null);
            return;
        }
        if (auth.equals("ifs") && session == null && !first.equals("ionapi")) {
            // Unauthenticated calls go to the identity provider's login page.
            String back = exchange.getRequestURI().toString();
            redirect(exchange, "/" + site + "/adfs/ls/?wctx=" + URLEncoder.encode(back, "UTF-8"));
            return;
        }
        if (first.equals("Default") && second.equals("Empty")) {
            if (session == null) {
                sendError(exchange, 401, "Session expired", "SessionExpired");
            } else {
                sendOk(exchange, new JsonObject());
            }
            return;
        }
        if (first.equals("ionapi")) {
            if (session == null) {
                sendError(exchange, 401, "Invalid token", "OAuthAuthenticationFailed");
            } else {
                sendOk(exchange, new JsonObject());
            }
            return;
        }
        if (first.equals("widget")) {
            requireOr401(exchange, session);
            if (session != null) {
                sendWidgetPage(exchange, query);
            }
            return;
        }
        if (first.equals("files")) {
            sendFile(exchange, String.join("/", path.subList(1, path.size())));
            return;
        }
        if (first.equals("link")) {
            sendHtml(exchange, 200, "<html><body>Dashboard " + escape(query.get("dashboard")) + "</body></html>");
            return;
        }
        if (!first.equals("api")) {
            sendError(exchange, 404, "Not found", null);
            return;
        }
        String endpoint = second;
        List<String> args = path.subList(Math.min(2, path.size()), path.size());
        JsonObject body = "GET".equals(method) ? new JsonObject() : readJson(exchange);
        switch (endpoint) {
            case "status":
            case "appstatus":
                sendJson(exchange, 200, status(session));
                return;
            case "info": {
                JsonObject info = new JsonObject();
                info.addProperty("version", data.get("version").getAsString());
                sendData(exchange, info);
                return;
            }
            case "repositories":
                sendData(exchange, data.get("repositories"));
                return;
            case "login":
                login(exchange, auth, body, !args.isEmpty() && args.get(0).equals("changepassword"));
                return;
            default:
                break;
        }
        if (session == null && endpoint.equals("openproject") && auth.equals("basic")) {
            // The open-project request carries the user's credentials (password in Base64): with
            // no live session (e.g. the automatic sign-in at launch) they sign in again.
            JsonObject user = user(string(body, "username"));
            String password = string(body, "password");
            if (user != null && password != null && user.get("password").getAsString()
                    .equals(new String(Base64.getDecoder().decode(password), StandardCharsets.UTF_8))) {
                session = newSession(exchange, user.get("username").getAsString());
            }
        }
        if (session == null) {
            sendError(exchange, 401, "Not signed in", "SessionExpired");
            return;
        }
        switch (endpoint) {
            case "openproject": {
                String project = string(body, "project");
                JsonObject found = find(data.getAsJsonArray("projects"), "id", project);
                if (found == null) {
                    sendError(exchange, 404, "No project " + project, "ProjectNotAvailable");
                    return;
                }
                session.project = project;
                JsonObject reply = status(session);
                reply.addProperty("application", project);
                reply.add("project", found);
                sendJson(exchange, 200, reply);
                return;
            }
            case "logout":
                sessions.values().remove(session);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
                sendOk(exchange, new JsonObject());
                return;
            case "changepassword": {
                if ("GET".equals(method)) {
                    // The password rules the server enforces.
                    sendData(exchange, data.get("passwordPolicy"));
                    return;
                }
                JsonObject user = user(session.user);
                if (!user.get("password").getAsString().equals(string(body, "oldPassword"))) {
                    sendError(exchange, 400, "The old password is wrong", null);
                    return;
                }
                user.addProperty("password", string(body, "newPassword"));
                sendOk(exchange, new JsonObject());
                return;
            }
            case "settings": {
                JsonObject settings = user(session.user).getAsJsonObject("settings");
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                    settings.add(entry.getKey(), entry.getValue());
                }
                sendData(exchange, settings);
                return;
            }
            case "connections":
                sendData(exchange, data.get("connections"));
                return;
            case "contents":
                contents(exchange, method, args, query, body);
                return;
            case "dashboardexists":
            case "widgetexists":
            case "dialogexists": {
                // dialogexists (STANDALONE_DIALOG_EXISTS, a widget's content jump): body {connectionId, query, projectId}
                JsonObject node = findNode(endpoint.equals("dashboardexists") ? string(body, "name") : string(body, "query"));
                sendData(exchange, node == null ? JsonNull.INSTANCE : node);
                return;
            }
            case "dashboards":
            case "dashboardstate":
                dashboards(exchange, method, args, body);
                return;
            case "widgets":
                widgets(exchange, method, args, query, body);
                return;
            case "networks":
                networks(exchange, method, args, query, body);
                return;
            case "dashboard":
                dashboardAction(exchange, args, query, body);
                return;
            case "languages":
                if (args.isEmpty()) {
                    sendData(exchange, data.get("languages"));
                } else {
                    JsonObject language = find(data.getAsJsonArray("languages"), "code", query.get("code"));
                    if (language != null) {
                        user(session.user).getAsJsonObject("settings").add(args.get(0).equals("ui") ? "uiLanguage" : "contentLanguage", language);
                    }
                    sendOk(exchange, new JsonObject());
                }
                return;
            case "licenses":
                sendData(exchange, data.get("licenses"));
                return;
            case "user":
                userProfile(exchange, method, args, query, body);
                return;
            case "admin":
                admin(exchange, args, body);
                return;
            case "permissions":
                permissions(exchange, method, args, body);
                return;
            default:
                sendError(exchange, 404, "No endpoint " + endpoint, null);
        }
    }

    // --- permissions -------------------------------------------------------------------------

    /** The permissions there are; the roles of an item with their permissions, and changing them. */
    private void permissions(HttpExchange exchange, String method, List<String> args, JsonObject body) throws IOException {
        JsonObject permissions = data.getAsJsonObject("permissions");
        if (args.size() < 2) {
            sendData(exchange, permissions.get("available"));
            return;
        }
        JsonArray roles = permissions.getAsJsonArray("roles");
        if ("POST".equals(method) && body.has("array")) {
            for (JsonElement element : body.getAsJsonArray("array")) {
                JsonObject changed = element.getAsJsonObject();
                JsonObject role = find(roles, "id", string(changed, "id"));
                if (role != null) {
                    for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
                        role.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            sendOk(exchange, new JsonObject());
            return;
        }
        sendData(exchange, roles);
    }

    // --- content connections editor ------------------------------------------------------------

    /** The editable content connections, the kinds the server can make, their forms; update, delete, test. */
    private void admin(HttpExchange exchange, List<String> args, JsonObject body) throws IOException {
        JsonObject admin = data.getAsJsonObject("admin");
        JsonArray connections = admin.getAsJsonArray("connections");
        String what = args.size() > 0 ? args.get(0) : "";
        String action = args.size() > 1 ? args.get(1) : "";
        switch (what + "/" + action) {
            case "connections/":
                sendData(exchange, connections);
                return;
            case "providers/":
                sendData(exchange, admin.get("providers"));
                return;
            case "dialogs/":
                sendData(exchange, admin.get("dialogs"));
                return;
            case "connections/update": {
                JsonObject connection = find(connections, "id", string(body, "id"));
                if (connection == null) {
                    connection = new JsonObject();
                    connection.addProperty("id", newId());
                    connections.add(connection);
                }
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                    if (!entry.getKey().equals("id")) {
                        connection.add(entry.getKey(), entry.getValue());
                    }
                }
                sendData(exchange, connection);
                return;
            }
            case "connections/delete": {
                JsonObject connection = find(connections, "id", string(body, "id"));
                if (connection != null) {
                    connections.remove(connection);
                }
                sendOk(exchange, new JsonObject());
                return;
            }
            case "connections/test":
                sendOk(exchange, new JsonObject());
                return;
            case "datasource/":
                sendData(exchange, new JsonArray());
                return;
            default:
                sendError(exchange, 404, "No endpoint admin/" + what, null);
        }
    }

    // --- sign-in -----------------------------------------------------------------------------

    private Session session(HttpExchange exchange, String auth) {
        String id = cookie(exchange, SESSION_COOKIE);
        Session session = id == null ? null : sessions.get(id);
        if (auth.equals("oauth")) {
            String token = bearer(exchange);
            if (token == null) {
                token = cookie(exchange, AUTH_COOKIE);
            }
            String user = token == null ? null : tokens.get(token);
            if (user != null) {
                session = sessions.computeIfAbsent("oauth:" + token, key -> new Session(user));
            }
        }
        long timeout = (long) (data.get("sessionTimeOut").getAsDouble() * 60000);
        if (session != null && System.currentTimeMillis() - session.lastAccess > timeout) {
            sessions.values().remove(session);
            return null;
        }
        if (session != null) {
            session.lastAccess = System.currentTimeMillis();
        }
        return session;
    }

    private Session newSession(HttpExchange exchange, String user) {
        String id = UUID.randomUUID().toString();
        Session session = new Session(user);
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/; HttpOnly");
        return session;
    }

    private JsonObject status(Session session) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("isAuthenticated", session != null);
        reply.addProperty("version", data.get("version").getAsString());
        reply.add("mobileApiSupportedVersions", data.get("mobileApiSupportedVersions"));
        reply.addProperty("sessionTimeOut", data.get("sessionTimeOut").getAsDouble());
        if (session != null) {
            reply.addProperty("requestVerificationToken", "csrf-" + Integer.toHexString(session.hashCode()));
            reply.add("user", user(session.user).get("settings"));
            reply.add("projects", data.get("projects"));
            if (session.project != null) {
                reply.addProperty("application", session.project);
            }
        }
        return reply;
    }

    private void login(HttpExchange exchange, String auth, JsonObject body, boolean changePassword) throws IOException {
        String name = string(body, "username");
        Session existing = session(exchange, auth);
        if (!auth.equals("basic") && existing != null) {
            sendJson(exchange, 200, status(existing));
            return;
        }
        if (auth.equals("windows")) {
            name = basicUser(exchange);
        }
        JsonObject user = name == null ? null : user(name);
        if (user == null) {
            sendError(exchange, 401, "Unknown user or wrong password", "AuthenticationFailed");
            return;
        }
        if (changePassword) {
            if (!user.get("password").getAsString().equals(string(body, "oldPassword"))) {
                sendError(exchange, 401, "Unknown user or wrong password", "AuthenticationFailed");
                return;
            }
            user.addProperty("password", string(body, "newPassword"));
            user.addProperty("passwordExpired", false);
        } else if (auth.equals("basic") && !user.get("password").getAsString().equals(string(body, "password"))) {
            sendError(exchange, 401, "Unknown user or wrong password", "AuthenticationFailed");
            return;
        } else if (user.has("passwordExpired") && user.get("passwordExpired").getAsBoolean()) {
            JsonObject error = error(401, "The password has expired and must be changed.", "PasswordChangeRequired");
            error.add("body", data.get("passwordPolicy"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", false);
            reply.add("error", error);
            sendJson(exchange, 401, reply);
            return;
        }
        sendJson(exchange, 200, status(newSession(exchange, name)));
    }

    private boolean checkBasicAuthorization(HttpExchange exchange) {
        return basicUser(exchange) != null;
    }

    /** The user of a valid Basic authorization header, or null. */
    private String basicUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        // The scheme name is compared case-sensitively here, whereas HTTP treats authentication
        // scheme names as case-insensitive. A value that is not valid Base64 throws, and handle
        // answers that with a 500 rather than a 401.
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JsonObject user = user(pair[0]);
        return user != null && pair.length == 2 && user.get("password").getAsString().equals(pair[1]) ? pair[0] : null;
    }

    /** The IFS/ADFS-style login page: a form that posts UserName and Password back here. */
    private void handleAdfs(HttpExchange exchange, String site, Map<String, String> query) throws IOException {
        String back = query.get("wctx");
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseForm(new String(readBody(exchange), StandardCharsets.UTF_8));
            JsonObject user = user(form.get("UserName"));
            if (user != null && user.get("password").getAsString().equals(form.get("Password"))) {
                newSession(exchange, form.get("UserName"));
                redirect(exchange, back != null ? back : "/" + site + "/api/status");
                return;
            }
        }
        String action = "/" + site + "/adfs/ls/?wctx=" + URLEncoder.encode(back == null ? "" : back, "UTF-8");
        sendHtml(exchange, 200, "<html><head><title>Sign in (adfs)</title></head><body>"
                + "<form id=\"loginForm\" method=\"post\" action=\"" + escape(action) + "\">"
                + "<input id=\"userNameInput\" name=\"UserName\" type=\"text\"/>"
                + "<input id=\"passwordInput\" name=\"Password\" type=\"password\"/>"
                + "<input name=\"AuthMethod\" type=\"hidden\" value=\"FormsAuthentication\"/>"
                + "<input id=\"submitButton\" type=\"submit\" value=\"Sign in\"/></form></body></html>");
    }

    /**
     * The OAuth identity provider: /oauth/authorize signs the seed's OAuth user in at once and
     * sends the browser back with a code; /oauth/token exchanges a code or refresh token for
     * tokens; /oauth/revoke forgets a token.
     */
    private void handleOAuth(HttpExchange exchange, String[] segments) throws IOException {
        String step = segments.length > 1 ? segments[1] : "";
        synchronized (this) {
            // Unlike an OAuth 2.0 authorization server, this endpoint checks neither response_type
            // nor client_id nor scope. A missing redirect_uri ends in a 500 from handle rather
            // than falling back to a registered address.
            if (step.equals("authorize")) {
                Map<String, String> query = query(exchange);
                String code = UUID.randomUUID().toString();
                codes.put(code, data.getAsJsonObject("oauth").get("user").getAsString());
                String redirect = query.get("redirect_uri");
                redirect += (redirect.contains("?") ? "&" : "?") + "code=" + code + (query.containsKey("state") ? "&state=" + URLEncoder.encode(query.get("state"), "UTF-8") : "");
                redirect(exchange, redirect);
            } else if (step.equals("token")) {
                Map<String, String> form = parseForm(new String(readBody(exchange), StandardCharsets.UTF_8));
                // Any grant_type other than refresh_token is taken as a code exchange, so no
                // unsupported_grant_type error is given. OAuth 2.0 has the token endpoint compare
                // the client and the redirect_uri with those of the authorize request, and neither
                // is checked here.
                String user = "refresh_token".equals(form.get("grant_type")) ? tokens.remove("refresh:" + form.get("refresh_token")) : codes.remove(form.get("code"));
                if (user == null) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("error", "invalid_grant");
                    sendJson(exchange, 400, reply);
                    return;
                }
                String access = UUID.randomUUID().toString();
                String refresh = UUID.randomUUID().toString();
                tokens.put(access, user);
                tokens.put("refresh:" + refresh, user);
                JsonObject reply = new JsonObject();
                reply.addProperty("access_token", access);
                reply.addProperty("token_type", "Bearer");
                // The lifetime is only announced: an access token stays in tokens, and keeps
                // signing calls in, until it is revoked.
                reply.addProperty("expires_in", 3600);
                reply.addProperty("refresh_token", refresh);
                sendJson(exchange, 200, reply);
            } else if (step.equals("revoke")) {
                Map<String, String> form = parseForm(new String(readBody(exchange), StandardCharsets.UTF_8));
                // Only access tokens can be forgotten here, because refresh tokens are stored
                // under a "refresh:" key and passing one removes nothing. The OAuth token
                // revocation standard requires refresh tokens to be revocable.
                tokens.remove(form.get("token"));
                sendJson(exchange, 200, new JsonObject());
            } else {
                sendError(exchange, 404, "Not found", null);
            }
        }
        exchange.close();
    }

    // --- content -----------------------------------------------------------------------------

    private void contents(HttpExchange exchange, String method, List<String> args, Map<String, String> query, JsonObject body) throws IOException {
        String connection = args.isEmpty() ? "" : args.get(0);
        String nodeId = args.size() > 1 ? args.get(1) : "";
        JsonObject tree = data.getAsJsonObject("contents");
        if (nodeId.equals("duplicate")) {
            JsonObject original = findNode(query.get("id"));
            JsonObject parent = findNode(string(body, "parentId"));
            if (original == null || parent == null) {
                sendError(exchange, 404, "No such node", "NotFound");
                return;
            }
            JsonObject copy = original.deepCopy();
            copy.addProperty("id", newId());
            copy.addProperty("unique", string(body, "unique") != null ? string(body, "unique") : copy.get("id").getAsString());
            copy.addProperty("text", string(body, "text") != null ? string(body, "text") : string(body, "name"));
            children(parent).add(copy);
            sendData(exchange, copy);
            return;
        }
        if ("POST".equals(method)) {
            JsonObject parent = findNode(string(body, "parentId"));
            JsonObject folder = new JsonObject();
            folder.addProperty("id", newId());
            folder.addProperty("unique", string(body, "unique"));
            folder.addProperty("text", string(body, "text"));
            folder.addProperty("description", string(body, "description"));
            folder.addProperty("type", "folder");
            folder.addProperty("leaf", false);
            folder.add("data", new JsonArray());
            children(parent != null ? parent : tree.getAsJsonObject(connection)).add(folder);
            sendData(exchange, folder);
            return;
        }
        if ("DELETE".equals(method)) {
            JsonObject node = findNode(nodeId);
            JsonObject parent = node == null ? null : parentOf(tree, node);
            if (parent != null) {
                children(parent).remove(node);
            }
            sendOk(exchange, new JsonObject());
            return;
        }
        if ("PUT".equals(method)) {
            JsonObject node = findNode(nodeId);
            if (node == null) {
                sendError(exchange, 404, "No such node", "NotFound");
                return;
            }
            for (String key : new String[]{"position", "unique", "text", "description"}) {
                if (body.has(key)) {
                    node.add(key, body.get(key));
                }
            }
            if (body.has("parentId")) {
                JsonObject newParent = findNode(string(body, "parentId"));
                JsonObject oldParent = parentOf(tree, node);
                if (newParent != null && oldParent != null) {
                    children(oldParent).remove(node);
                    children(newParent).add(node);
                }
            }
            sendData(exchange, withoutChildren(node));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        if (!nodeId.isEmpty()) {
            JsonObject node = findNode(nodeId);
            if (node == null) {
                sendError(exchange, 404, "No such node", "NotFound");
                return;
            }
            reply.add("data", withoutChildren(node));
        } else {
            String parentId = query.get("parentId");
            JsonObject parent = parentId != null && !parentId.isEmpty() ? findNode(parentId) : tree.getAsJsonObject(connection);
            if (parent == null) {
                sendError(exchange, 404, "No such node", "NotFound");
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonElement child : children(parent)) {
                list.add(withoutChildren(child.getAsJsonObject()));
            }
            reply.add("data", list);
            reply.addProperty("browseable", true);
        }
        sendJson(exchange, 200, reply);
    }

    // --- dashboards, widgets, networks -------------------------------------------------------

    private void dashboards(HttpExchange exchange, String method, List<String> args, JsonObject body) throws IOException {
        String id = args.size() > 1 ? args.get(1) : "";
        JsonObject dashboards = data.getAsJsonObject("dashboards");
        if ("POST".equals(method)) {
            // A new, not yet saved dashboard: it exists on the server until it is saved or closed.
            String newId = newId();
            JsonObject dashboard = body.deepCopy();
            dashboard.addProperty("id", newId);
            dashboard.addProperty("odid", newId);
            dashboard.addProperty("persistent", false);
            if (!dashboard.has("sizeType")) {
                dashboard.addProperty("sizeType", "fit");
            }
            dashboard.add("widgets", new JsonArray());
            dashboard.add("networks", new JsonArray());
            dashboards.add(newId, dashboard);
            if (body.has("content")) {
                // A temporary dashboard that shows one widget's content over the whole screen: the source dashboard's
                // widget with that content, with what its page needs (config, params, properties).
                JsonObject source = dashboard(string(body, "sourceId"));
                JsonObject widget = find(source == null ? null : source.getAsJsonArray("widgets"), "content", string(body, "content"));
                widget = widget == null ? new JsonObject() : widget.deepCopy();
                widget.addProperty("id", newId());
                widget.addProperty("type", "Dashboard.WebView");
                widget.addProperty("caption", string(body, "name"));
                widget.add("content", dashboard.remove("content"));
                widget.addProperty("left", 0);
                widget.addProperty("top", 0);
                widget.addProperty("width", 300);
                widget.addProperty("height", 200);
                dashboard.getAsJsonArray("widgets").add(widget);
                sendData(exchange, dashboardReply(dashboard));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", newId);
            reply.addProperty("odid", newId);
            reply.addProperty("protected", false);
            reply.addProperty("isContentLocked", false);
            sendData(exchange, args.get(0).isEmpty() || id.isEmpty() ? reply : dashboardReply(dashboard));
            return;
        }
        JsonObject dashboard = dashboard(id);
        if (dashboard == null) {
            sendError(exchange, 404, "No dashboard " + id, "NotFound");
            return;
        }
        if ("PUT".equals(method)) {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (!entry.getKey().equals("id") && !entry.getKey().equals("widgets")) {
                    dashboard.add(entry.getKey(), entry.getValue());
                }
            }
            JsonObject node = findNode(id);
            if (node != null && body.has("name")) {
                node.add("text", body.get("name"));
            }
        }
        sendData(exchange, dashboardReply(dashboard));
    }

    private void widgets(HttpExchange exchange, String method, List<String> args, Map<String, String> query, JsonObject body) throws IOException {
        JsonObject dashboard = dashboard(query.get("dashboardId"));
        if (dashboard == null) {
            sendError(exchange, 404, "No dashboard " + query.get("dashboardId"), "DashboardDeleted");
            return;
        }
        JsonArray widgets = dashboard.getAsJsonArray("widgets");
        String widgetId = args.size() > 1 ? args.get(1) : "";
        if (widgetId.isEmpty() && "DELETE".equals(method)) {
            // The app names the widget to delete in a header.
            widgetId = exchange.getRequestHeaders().getFirst("id");
        }
        JsonObject widget = find(widgets, "id", widgetId);
        switch (method) {
            case "GET":
                if (widget != null) {
                    sendData(exchange, widget);
                } else {
                    sendData(exchange, widgets);
                }
                return;
            case "POST": {
                JsonObject created = body.deepCopy();
                created.addProperty("id", newId());
                widgets.add(created);
                JsonObject reply = new JsonObject();
                reply.add("id", created.get("id"));
                reply.add("params", created.has("params") ? created.get("params") : JsonNull.INSTANCE);
                sendData(exchange, reply);
                return;
            }
            case "PUT":
                if (widget == null) {
                    sendError(exchange, 404, "No widget " + widgetId, "NotFound");
                    return;
                }
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                    widget.add(entry.getKey(), entry.getValue());
                }
                sendOk(exchange, new JsonObject());
                return;
            case "DELETE":
                if (widget != null) {
                    widgets.remove(widget);
                }
                sendOk(exchange, new JsonObject());
                return;
            default:
                sendError(exchange, 405, "Method not allowed", null);
        }
    }

    private void networks(HttpExchange exchange, String method, List<String> args, Map<String, String> query, JsonObject body) throws IOException {
        JsonObject dashboard = dashboard(query.get("dashboardId"));
        if (dashboard == null) {
            sendError(exchange, 404, "No dashboard " + query.get("dashboardId"), "DashboardDeleted");
            return;
        }
        JsonArray networks = dashboard.getAsJsonArray("networks");
        String networkId = args.size() > 1 ? args.get(1) : "";
        if ("PUT".equals(method)) {
            JsonObject network = find(networks, "id", networkId);
            if (network == null) {
                network = new JsonObject();
                networks.add(network);
            }
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                network.add(entry.getKey(), entry.getValue());
            }
            sendData(exchange, network);
            return;
        }
        sendData(exchange, networks);
    }

    /** The actions on an open dashboard: api/dashboard/{home}/{action}. */
    private void dashboardAction(HttpExchange exchange, List<String> args, Map<String, String> query, JsonObject body) throws IOException {
        String action = args.size() > 1 ? args.get(1) : "";
        switch (action) {
            case "close":
                sendOk(exchange, new JsonObject());
                return;
            case "save": {
                JsonObject dashboard = dashboard(string(body, "id"));
                if (dashboard == null) {
                    sendError(exchange, 404, "The dashboard was deleted.", "DashboardDeleted");
                    return;
                }
                dashboard.addProperty("persistent", true);
                sendData(exchange, dashboardReply(dashboard));
                return;
            }
            case "duplicate": {
                JsonObject original = dashboard(query.get("dashboardId"));
                if (original == null) {
                    sendError(exchange, 404, "No dashboard", "DashboardDeleted");
                    return;
                }
                // A unique name that another dashboard holds is refused, unless that dashboard is the one replaced.
                JsonObject taken = dashboard(string(body, "unique"));
                if (taken != null && !string(taken, "id").equals(query.get("targetId"))) {
                    sendError(exchange, 400, "The unique name " + string(body, "unique") + " is already in use.", null);
                    return;
                }
                JsonObject copy = original.deepCopy();
                String newId = newId();
                copy.addProperty("id", newId);
                copy.addProperty("odid", newId);
                copy.addProperty("unique", string(body, "unique"));
                copy.addProperty("name", string(body, "name"));
                copy.addProperty("description", string(body, "description"));
                copy.addProperty("persistent", true);
                data.getAsJsonObject("dashboards").add(newId, copy);
                JsonObject node = new JsonObject();
                node.addProperty("id", newId);
                node.addProperty("unique", string(body, "unique"));
                node.addProperty("text", string(body, "name"));
                node.addProperty("type", "dashboard");
                node.addProperty("leaf", true);
                JsonObject parent = findNode(query.get("targetId"));
                if (parent != null) {
                    children(parent).add(node);
                }
                sendData(exchange, dashboardReply(copy));
                return;
            }
            case "movewidget": {
                JsonObject source = dashboard(query.get("sourceId"));
                JsonObject target = dashboard(query.get("targetId"));
                if (source == null || target == null) {
                    sendError(exchange, 404, "No dashboard", "DashboardDeleted");
                    return;
                }
                JsonObject widget = find(source.getAsJsonArray("widgets"), "id", query.get("widgetId"));
                if (widget != null) {
                    source.getAsJsonArray("widgets").remove(widget);
                }
                JsonObject moved = body.deepCopy();
                moved.addProperty("id", newId());
                target.getAsJsonArray("widgets").add(moved);
                JsonObject reply = new JsonObject();
                reply.add("id", moved.get("id"));
                sendData(exchange, reply);
                return;
            }
            case "networksync": {
                JsonObject dashboard = dashboard(query.get("dashboardId"));
                if (dashboard != null && body.has("data")) {
                    dashboard.add("networks", body.get("data"));
                }
                sendData(exchange, dashboard == null ? new JsonArray() : dashboard.get("networks"));
                return;
            }
            case "linkextension": {
                JsonObject reply = new JsonObject();
                reply.addProperty("fullContextLinkSuffix", "");
                reply.addProperty("relativeContextLinkSuffix", "");
                sendData(exchange, reply);
                return;
            }
            default:
                sendError(exchange, 404, "No action " + action, null);
        }
    }

    private void userProfile(HttpExchange exchange, String method, List<String> args, Map<String, String> query, JsonObject body) throws IOException {
        JsonObject profile = data.getAsJsonObject("profile");
        String part = args.size() > 1 ? args.get(1) : args.isEmpty() ? "" : args.get(0);
        switch (part) {
            case "detail":
                sendData(exchange, profile.get("detail"));
                return;
            case "profile":
                if (args.size() > 2) {
                    JsonObject personal = profile.getAsJsonObject("UserList").getAsJsonObject("PersonalInfo");
                    for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                        personal.add(entry.getKey().equals("Nickname") ? "NickName" : entry.getKey(), entry.getValue());
                    }
                    sendOk(exchange, new JsonObject());
                } else {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("success", true);
                    JsonArray list = new JsonArray();
                    list.add(profile.get("UserList"));
                    reply.add("UserList", list);
                    sendJson(exchange, 200, reply);
                }
                return;
            case "filetoken": {
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.addProperty("token", "upload-" + newId());
                sendJson(exchange, 200, reply);
                return;
            }
            case "photo":
                if ("DELETE".equals(method)) {
                    profile.remove("avatar");
                } else if ("POST".equals(method)) {
                    profile.add("avatar", body.get("raw"));
                } else if (profile.has("avatar")) {
                    byte[] png = Base64.getDecoder().decode(profile.get("avatar").getAsString());
                    exchange.getResponseHeaders().add("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.length);
                    exchange.getResponseBody().write(png);
                    return;
                } else {
                    sendError(exchange, 404, "No photo", "NotFound");
                    return;
                }
                sendOk(exchange, new JsonObject());
                return;
            default:
                sendError(exchange, 404, "No user endpoint " + part, null);
        }
    }

    private void sendWidgetPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject dashboard = dashboard(query.get("dashboardId"));
        JsonObject widget = dashboard == null ? null : find(dashboard.getAsJsonArray("widgets"), "id", query.get("widgetId"));
        String caption = widget != null && widget.has("caption") ? widget.get("caption").getAsString() : "";
        String content = widget != null && widget.has("content") && !widget.get("content").isJsonNull() ? widget.get("content").getAsString() : "";
        // The page tells the app it is ready, as a widget page does (by navigating to bidashboard:).
        sendHtml(exchange, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(caption) + "</title></head>"
                + "<body><h3>" + escape(caption) + "</h3><div id=\"content\">" + escape(content) + "</div>"
                + "<script>window.location.href = 'bidashboard://ready?' + encodeURIComponent('{\"key\":null,\"data\":{}}');</script>"
                + "</body></html>");
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        JsonObject files = data.getAsJsonObject("files");
        JsonObject file = files == null ? null : files.getAsJsonObject(name);
        if (file == null) {
            sendError(exchange, 404, "No file " + name, "NotFound");
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(file.get("base64").getAsString());
        exchange.getResponseHeaders().add("Content-Type", file.get("type").getAsString());
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + name.substring(name.lastIndexOf('/') + 1) + "\"");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // --- data helpers ------------------------------------------------------------------------

    private JsonObject user(String name) {
        return name == null ? null : find(data.getAsJsonArray("users"), "username", name);
    }

    private JsonObject dashboard(String idOrUnique) {
        if (idOrUnique == null) {
            return null;
        }
        JsonObject dashboards = data.getAsJsonObject("dashboards");
        if (dashboards.has(idOrUnique)) {
            return dashboards.getAsJsonObject(idOrUnique);
        }
        for (Map.Entry<String, JsonElement> entry : dashboards.entrySet()) {
            JsonObject dashboard = entry.getValue().getAsJsonObject();
            if (dashboard.has("unique") && idOrUnique.equals(dashboard.get("unique").getAsString())) {
                return dashboard;
            }
        }
        return null;
    }

    /** The dashboard as the app reads it: without its widgets and networks. */
    private static JsonObject dashboardReply(JsonObject dashboard) {
        JsonObject reply = dashboard.deepCopy();
        reply.remove("widgets");
        reply.remove("networks");
        return reply;
    }

    private JsonObject findNode(String idOrUnique) {
        if (idOrUnique == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> root : data.getAsJsonObject("contents").entrySet()) {
            JsonObject found = findNode(root.getValue().getAsJsonObject(), idOrUnique);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject findNode(JsonObject node, String idOrUnique) {
        if (idOrUnique.equals(string(node, "id")) || idOrUnique.equals(string(node, "unique"))) {
            return node;
        }
        for (JsonElement child : children(node)) {
            JsonObject found = findNode(child.getAsJsonObject(), idOrUnique);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject parentOf(JsonObject tree, JsonObject node) {
        for (Map.Entry<String, JsonElement> root : tree.entrySet()) {
            JsonObject found = parentOf(root.getValue().getAsJsonObject(), node, null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject parentOf(JsonObject current, JsonObject node, JsonObject parent) {
        if (current == node) {
            return parent;
        }
        for (JsonElement child : children(current)) {
            JsonObject found = parentOf(child.getAsJsonObject(), node, current);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonArray children(JsonObject node) {
        if (!node.has("data")) {
            node.add("data", new JsonArray());
        }
        return node.getAsJsonArray("data");
    }

    private static JsonObject withoutChildren(JsonObject node) {
        JsonObject copy = node.deepCopy();
        copy.remove("data");
        return copy;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(string(object, key))) {
                return object;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private String newId() {
        return "n" + (nextId++);
    }

    // --- HTTP helpers ------------------------------------------------------------------------

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw == null ? new HashMap<>() : parseForm(raw);
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            values.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name) && !pair[1].isEmpty()) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        // As with Basic, the scheme is matched case-sensitively. The access_token form and query
        // parameters that OAuth bearer usage also allows are not read.
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream input = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = input.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    /** Request bodies are JSON whatever their Content-Type says; an empty body is {}, another one (a photo) is kept as "raw" (Base64). */
    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        byte[] raw = readBody(exchange);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("[")) {
            // A JSON array body (such as changed permission roles) is read as {"array": [...]}.
            JsonObject wrapped = new JsonObject();
            wrapped.add("array", JsonParser.parseString(text));
            return wrapped;
        }
        if (text.isEmpty() || !text.startsWith("{")) {
            JsonObject other = new JsonObject();
            if (!text.isEmpty()) other.addProperty("raw", Base64.getEncoder().encodeToString(raw));
            return other;
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject error(int status, String message, String type) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", message);
        error.addProperty("source", "stand-in server");
        if (type != null) {
            error.addProperty("type", type);
        }
        return error;
    }

    private static void requireOr401(HttpExchange exchange, Session session) throws IOException {
        if (session == null) {
            sendError(exchange, 401, "Not signed in", "SessionExpired");
        }
    }

    /**
     * A 401 sent from here carries no WWW-Authenticate header, although HTTP asks for one on every
     * 401 and OAuth bearer usage names a Bearer challenge. Only the windows branch of route adds a
     * header, and it does so before calling this.
     */
    private static void sendError(HttpExchange exchange, int status, String message, String type) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.add("error", error(status, message, type));
        sendJson(exchange, status, reply);
    }

    private static void sendOk(HttpExchange exchange, JsonObject reply) throws IOException {
        reply.addProperty("success", true);
        sendJson(exchange, 200, reply);
    }

    private static void sendData(HttpExchange exchange, JsonElement value) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", value);
        sendJson(exchange, 200, reply);
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString());
    }

    private static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

/*
 * Stand-in for the REST servers that the app reads its content from, which cannot be had here:
 * the content API (PureSocleApi, the widget's home call included), the app-profile config
 * (AppProfileApi and PureSocleApi.config) and the oEmbed providers (IoEmbedApi). It serves its own
 * small data set, data/*.json beside this class, and one placeholder image. The app reaches it
 * through the system property purepeople.api.base (see LocalBaseInterceptor).
 *
 * Start: new ContentServer(port).start(), or main with the port as its argument.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every request goes through handle, which picks a route by path and builds a fresh JSON answer
 * from mData; the data files are parsed once in the constructor and only read afterwards, because
 * each route works on new lists, deep copies or rebuilt trees.
 */
public class ContentServer {

    /** Content paths follow the app's base URLs, ".../mobile/v3/". */
    private static final String CONTENT = "/mobile/v3/";
    /** Replaced in every answer by the address the client used, so images point at this server. */
    private static final String BASE = "{base}";
    /** Keys whose numbers, in the data files, are ids of another file's items. */
    private static final Map<String, String> REFS = new HashMap<>();

    static {
        // Each "key:file" pair says where a number under that key is looked up; "images:medias",
        // for instance, makes expand replace each id under "images" with that item of medias.json.
        for (String ref : ("tags:tags entity_linked:entities entity:entities medias:medias images:medias"
                + " videos:medias media:medias articles:articles folder:articles data:articles"
                + " people_related_articles:articles article:articles").split(" ")) {
            // Splitting "tags:tags" gives the key "tags" and the file "tags".
            REFS.put(ref.split(":")[0], ref.split(":")[1]);
        }
    }

    private final HttpServer mServer;
    /**
     * Parsed data files by name, such as "articles" for data/articles.json; filled in the
     * constructor only.
     */
    private final Map<String, JsonElement> mData = new HashMap<>();
    /**
     * The bytes sent for every /img/ path, whatever image is asked for.
     */
    private final byte[] mImage;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    /** Port 0 picks a free one; see {@link #getPort()}. */
    public ContentServer(int port) throws IOException {
        // Each of these resources must exist: a missing one gives a null stream, and reading it
        // makes the constructor fail.
        for (String name : new String[]{"articles", "entities", "medias", "tags", "home", "stories",
                "social", "toasters", "movies", "audiences", "config"}) {
            try (InputStream in = ContentServer.class.getResourceAsStream("data/" + name + ".json")) {
                mData.put(name, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        }
        try (InputStream in = ContentServer.class.getResourceAsStream("data/placeholder.png")) {
            mImage = in.readAllBytes();
        }
        // Bound to the loopback address, so only this machine can connect; a backlog of 0 leaves
        // the queue length to the system.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context for "/" takes every path, and handle does all the routing.
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        // The port is the first argument; 0 picks a free one, and the line printed shows which.
        ContentServer server = new ContentServer(Integer.parseInt(args[0])).start();
        System.out.println("Content server on http://127.0.0.1:" + server.getPort()
                + " (run the app with -Dpurepeople.api.base=http://127.0.0.1:" + server.getPort() + ")");
    }

    public ContentServer start() {
        mServer.start();
        // Returning this lets a caller construct, start and keep the server in one expression.
        return this;
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * Routes are tried in order: /img/ paths, then any path that contains "oembed" anywhere, then
     * the app config, then content paths; anything else, or a route that finds nothing, gets 404
     * with an empty object, and a RuntimeException from any route (a bad number, a missing field)
     * gets 400 with the exception's text.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        int code = 200;
        byte[] body;
        try {
            JsonElement answer = null;
            if (path.startsWith("/img/")) {
                // The image leaves before the {base} replacement, which only applies to JSON.
                send(exchange, 200, "image/png", mImage);
                return;
            } else if (path.contains("oembed")) {
                answer = oembed(query(exchange.getRequestURI().getRawQuery()));
            } else if (path.matches("/api/app/[^/]+/config")) {
                answer = expand(mData.get("config"), null);
            } else if (path.startsWith(CONTENT)) {
                List<String> segments = new ArrayList<>();
                // split drops trailing empty strings, so "/mobile/v3/hp/page/1/" gives ["hp",
                // "page", "1"].
                for (String segment : path.substring(CONTENT.length()).split("/")) {
                    segments.add(decode(segment));
                }
                answer = content(segments, query(exchange.getRequestURI().getRawQuery()));
            }
            if (answer == null) {
                code = 404;
                answer = new JsonObject();
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = mGson.toJson(answer).replace(BASE, "http://" + (host != null ? host : "127.0.0.1:" + getPort()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.toString());
            body = mGson.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, code, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        // Headers must be set before sendResponseHeaders, which sends them.
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------------------------------- //
    // Routes

    /**
     * A content path is its first segment and then key/value segment pairs, e.g.
     * "people/id/12/nb_max_articles/30/page/2".
     */
    private JsonElement content(List<String> segments, Map<String, String> query) {
        Map<String, String> p = new HashMap<>();
        String kind = null;
        // Pairs start after the route name, and an odd last segment is dropped;
        // "people/id/12/nb_max_articles/30/page/2" gives id 12, nb_max_articles 30 and page 2, and
        // kind "_articles".
        for (int i = 1; i + 1 < segments.size(); i += 2) {
            p.put(segments.get(i), segments.get(i + 1));
            // The text after "nb_max" names the list asked for; if there are several such keys,
            // the last one decides.
            if (segments.get(i).startsWith("nb_max")) {
                kind = segments.get(i).substring("nb_max".length());
            }
        }
        switch (segments.get(0)) {
            case "hp":
                return home(p);
            case "article":
                return article(find("articles", p.get("id")), p);
            case "photos":
                return feed("medias", "medias", page(medias(1), p));
            case "videos":
                return feed("medias", "medias", page(medias(2), p));
            case "audiences":
                return feed("list", "audiences", page(all("audiences"), p));
            case "lastyear":
                // Taken from the newest article, so an empty articles file throws and the answer
                // is 400.
                long newest = articles().get(0).get("date_published").getAsLong();
                return feed("list", "articles", page(filter(articles(),
                        a -> a.get("date_published").getAsLong() <= newest - 365 * 24 * 3600), p));
            case "flash_news":
                // Only the presence of "flash" counts, not its value.
                return feed("list", "articles", page(filter(articles(), a -> a.has("flash")), p));
            case "birthdays":
                return feed("birthdays", "entities", page(birthdays(), p));
            case "search":
                return search(p);
            case "stories":
                // Stories are all sent, newest first, without paging.
                return feed("list", "stories", sorted(all("stories")));
            case "topsocialnews":
                return social(all("social"), query, p);
            case "crm_toaster":
                JsonObject toaster = new JsonObject();
                for (JsonObject t : all("toasters")) {
                    if (t.get("session").getAsString().equals(p.get("session"))) {
                        // If several toasters match the session, the last one replaces the others;
                        // with none, the answer is an empty object with status 200.
                        toaster.add("crm_toaster", t);
                    }
                }
                return toaster;
            case "tag":
                JsonObject tag = find("tags", p.get("id"));
                if (tag == null) {
                    return null;
                }
                // With nb_max_socialnews, the tag route gives the social news that carry the tag;
                // with any other kind, its articles.
                if ("_socialnews".equals(kind)) {
                    return social(filter(all("social"), s -> refs(s, "tags").contains(tag.get("id").getAsLong())), query, p);
                }
                return feed("list", "articles", page(filter(articles(), a -> refs(a, "tags").contains(tag.get("id").getAsLong())), p));
            default:
                // the entity of that type: "compagny" is the code's other spelling of "company", and
                // "emission" its French name for a "show"
                JsonObject entity = find("entities", p.get("id"));
                // Any other route name is taken as the type itself, e.g. "people".
                String type = Map.of("compagny", "company", "emission", "show").getOrDefault(segments.get(0), segments.get(0));
                // The entity must have the route's type, so asking for a company's id under
                // "people" gives 404.
                return entity(entity != null && type.equals(entity.get("type").getAsString()) ? entity : null, kind, query, p);
        }
    }

    /** The home feed; its first page also carries the birthdays, teasers, sponso and toaster. */
    private JsonElement home(Map<String, String> p) {
        // Only the literal page "1" counts as the first page; it starts from home.json with its
        // ids expanded, and the "list" added below replaces any "list" that file holds.
        JsonObject home = "1".equals(p.get("page")) ? expand(mData.get("home"), null).getAsJsonObject() : new JsonObject();
        // Without an nb_max key the page is empty (see page).
        home.add("list", summaries("articles", page(articles(), p)));
        if ("1".equals(p.get("page"))) {
            home.add("birthdays", summaries("entities", first(birthdays(), 10)));
        }
        return home;
    }

    /** The article with its body; its related articles are the others on the same entities. */
    private JsonElement article(JsonObject article, Map<String, String> p) {
        if (article == null) {
            return null;
        }
        long id = article.get("id").getAsLong();
        // Related articles are the others that share at least one entity_linked id with this one.
        List<JsonObject> related = filter(articles(), a -> a.get("id").getAsLong() != id
                && refs(a, "entity_linked").stream().anyMatch(refs(article, "entity_linked")::contains));
        JsonObject full = article.deepCopy();
        // Only ids are stored here; the expand below turns them into summaries, since
        // people_related_articles is a key of REFS.
        full.add("people_related_articles", ids(p.containsKey("page") ? page(related, p) : first(related, 10)));
        return expand(full, null);
    }

    /** An entity's page, or one of its lists (articles, images, videos, movies, social news). */
    private JsonElement entity(JsonObject entity, String kind, Map<String, String> query, Map<String, String> p) {
        if (entity == null) {
            return null;
        }
        long id = entity.get("id").getAsLong();
        // An item belongs to the entity if its entity_linked names it or its "entity" field is its
        // id.
        Predicate<JsonObject> linked = o -> refs(o, "entity_linked").contains(id)
                || (o.has("entity") && o.get("entity").getAsLong() == id);
        List<JsonObject> articles = filter(articles(), linked);
        List<JsonObject> images = filter(medias(1), linked);
        List<JsonObject> videos = filter(medias(2), linked);
        // Without a list kind, the entity's page: nb_images counts all its images, while at most
        // 10 images, 10 videos and 10 articles are listed, as ids that expand replaces with
        // summaries.
        if (kind == null) {
            JsonObject people = entity.deepCopy();
            JsonObject stats = new JsonObject();
            stats.addProperty("nb_images", images.size());
            people.add("stats", stats);
            JsonObject medias = new JsonObject();
            medias.add("images", ids(first(images, 10)));
            medias.add("videos", ids(first(videos, 10)));
            people.add("medias", medias);
            people.add("articles", ids(first(articles, 10)));
            return expand(people, null);
        }
        switch (kind) {
            case "_articles":
                return feed("articles", "articles", page(articles, p));
            case "_images":
                return feed("images", "medias", page(images, p));
            case "_videos":
                return feed("videos", "medias", page(videos, p));
            case "_movies":
                return feed("movies", "movies", page(filter(all("movies"), m -> refs(m, "people").contains(id)), p));
            case "_socialnews":
                // Social news counts when its peopleid is the entity or when it is linked the same
                // way as the other items.
                return social(filter(all("social"), s -> s.get("peopleid").getAsLong() == id || linked.test(s)), query, p);
            default:
                // Unknown list kinds give 404.
                return null;
        }
    }

    /** Social news, filtered by network and by the account's own entity ("personal") if given. */
    private JsonElement social(List<JsonObject> items, Map<String, String> query, Map<String, String> p) {
        String network = query.get("network");
        String personal = query.get("personal");
        // An absent or empty network keeps every network; personal is compared with peopleid as
        // text, and an item without socialnetwork fails with 400 when a network is given.
        return feed("topsocialnews", "social", page(filter(items,
                s -> (network == null || network.isEmpty() || network.equals(s.get("socialnetwork").getAsString()))
                        && (personal == null || personal.equals(s.get("peopleid").getAsString()))), p));
    }

    /**
     * Titles, names and legends that hold the query, per category, with their count. With a
     * category ("cat"), only that one, paged.
     */
    private JsonElement search(Map<String, String> p) {
        // Without a "q" segment, Normalizer throws on null and the answer is 400.
        String q = normalize(p.get("q"));
        String cat = p.get("cat");
        Map<String, List<JsonObject>> found = new HashMap<>();
        found.put("articles", filter(articles(), a -> normalize(a.get("title").getAsString()).contains(q)));
        found.put("entity", filter(all("entities"), e -> normalize(e.get("name").getAsString()).contains(q)));
        // "entity" keeps every matching entity and "people" only those of type people, so a person
        // counts in both.
        found.put("people", filter(found.get("entity"), e -> "people".equals(e.get("type").getAsString())));
        found.put("photos", filter(medias(1), m -> normalize(m.get("legend").getAsString()).contains(q)));
        found.put("videos", filter(medias(2), m -> normalize(m.get("legend").getAsString()).contains(q)));
        if (cat != null && !found.containsKey(cat)) {
            // An unknown category gives 404.
            return null;
        }
        JsonObject search = new JsonObject();
        // The category keys are written in HashMap order, which is not fixed.
        for (Map.Entry<String, List<JsonObject>> category : found.entrySet()) {
            if (cat == null || cat.equals(category.getKey())) {
                JsonObject stats = new JsonObject();
                stats.addProperty("founds", category.getValue().size());
                JsonObject result = new JsonObject();
                result.add("stats", stats);
                String kind = category.getKey().equals("articles") ? "articles"
                        : category.getKey().equals("photos") || category.getKey().equals("videos") ? "medias" : "entities";
                // founds counts every match; without a category each list shows its first 10, with
                // one it is paged.
                result.add("results", summaries(kind, cat == null ? first(category.getValue(), 10) : page(category.getValue(), p)));
                search.add(category.getKey(), result);
            }
        }
        return search;
    }

    /** An oEmbed answer: HTML that links to the embedded URL, at the width asked for. */
    private static JsonElement oembed(Map<String, String> query) {
        String url = query.get("url");
        if (url == null) {
            return null;
        }
        // A non-numeric maxwidth throws and gives 400.
        int width = query.containsKey("maxwidth") ? Integer.parseInt(query.get("maxwidth")) : 480;
        // "&" is escaped first, so the entities added after it are not escaped again; "a&b"
        // becomes "a&amp;b".
        String href = url.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "rich");
        answer.addProperty("version", "1.0");
        answer.addProperty("html", "<blockquote class=\"oembed\"><a href=\"" + href + "\">" + href + "</a></blockquote>");
        answer.addProperty("width", width);
        // Height keeps 16:9 with integer division: 480 gives 270, and 500 gives 281.
        answer.addProperty("height", width * 9 / 16);
        return answer;
    }

    // ---------------------------------------------------------------------------------------- //
    // Data

    private List<JsonObject> all(String name) {
        // A new list on each call, so callers can sort it without reordering mData.
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : mData.get(name).getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject find(String name, String id) {
        for (JsonObject item : all(name)) {
            // Ids are compared as text, so the path segment "12" matches the number 12; a null id
            // matches nothing.
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private List<JsonObject> articles() {
        return sorted(all("articles"));
    }

    /** Photos (type 1) or videos (type 2), newest first. */
    private List<JsonObject> medias(int type) {
        // type_id 1 marks photos and 2 videos.
        return sorted(filter(all("medias"), m -> m.get("type_id").getAsInt() == type));
    }

    /** People by their next birthday, today first. */
    private List<JsonObject> birthdays() {
        LocalDate today = LocalDate.now();
        List<JsonObject> people = filter(all("entities"), e -> e.has("date_of_birth"));
        people.sort(Comparator.comparingLong(e -> {
            // withYear moves a 29 February birth to 28 February in a non-leap year.
            LocalDate next = LocalDate.parse(e.get("date_of_birth").getAsString()).withYear(today.getYear());
            // A birthday today counts 0 days and comes first; one already past this year counts to
            // next year's date, so yesterday's comes last.
            return ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
        }));
        return people;
    }

    private static List<JsonObject> sorted(List<JsonObject> items) {
        // Negating the date sorts newest first; the list is sorted in place and returned.
        items.sort(Comparator.comparingLong(o -> -o.get("date_published").getAsLong()));
        return items;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> predicate) {
        return items.stream().filter(predicate).collect(Collectors.toList());
    }

    private static List<JsonObject> first(List<JsonObject> items, int count) {
        // A view of the list's first count items, or all of them when there are fewer.
        return items.subList(0, Math.min(count, items.size()));
    }

    /** The items of page "page" (from 1) with "nb_max…" items a page. */
    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> p) {
        int nbMax = 0;
        for (Map.Entry<String, String> entry : p.entrySet()) {
            if (entry.getKey().startsWith("nb_max")) {
                // With no nb_max key, nbMax stays 0 and every page is empty.
                nbMax = Integer.parseInt(entry.getValue());
            }
        }
        // Pages below 1 count as 1, and from is capped at the size, so a page past the end is
        // empty; with 25 items, nb_max 10 and page 3, from is 20 and the page holds items 20 to
        // 24.
        int from = Math.min(items.size(), (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * nbMax);
        return items.subList(from, Math.min(items.size(), from + nbMax));
    }

    /** The ids an item names under key, whether as numbers or as objects with an id. */
    private static List<Long> refs(JsonObject item, String key) {
        List<Long> ids = new ArrayList<>();
        if (item.has(key)) {
            for (JsonElement ref : item.getAsJsonArray(key)) {
                // An absent key gives an empty list.
                ids.add(ref.isJsonObject() ? ref.getAsJsonObject().get("id").getAsLong() : ref.getAsLong());
            }
        }
        return ids;
    }

    private static JsonArray ids(List<JsonObject> items) {
        JsonArray ids = new JsonArray();
        // The id element is added as it stands, number or string.
        items.forEach(item -> ids.add(item.get("id")));
        return ids;
    }

    private JsonObject feed(String key, String name, List<JsonObject> items) {
        JsonObject feed = new JsonObject();
        feed.add(key, summaries(name, items));
        return feed;
    }

    private JsonArray summaries(String name, List<JsonObject> items) {
        JsonArray summaries = new JsonArray();
        items.forEach(item -> summaries.add(expand(summary(name, item), null)));
        return summaries;
    }

    /** An item as lists show it: an article without its body, an entity without its links. */
    private static JsonObject summary(String name, JsonObject item) {
        JsonObject summary = item.deepCopy();
        // Any other name keeps every field.
        String[] drop = name.equals("articles")
                ? new String[]{"body", "author", "entity", "audience", "folder_news", "people_related_articles"}
                : name.equals("entities") ? new String[]{"entity_linked", "allocine"} : new String[0];
        for (String key : drop) {
            summary.remove(key);
        }
        return summary;
    }

    /** Replaces the ids that the data gives under the keys of REFS by the items they name. */
    private JsonElement expand(JsonElement element, String key) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            // The key is passed on to the array's elements, so each number in an array under
            // "tags" is looked up in tags.json.
            element.getAsJsonArray().forEach(item -> array.add(expand(item, key)));
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            // Rebuilt rather than changed in place, so mData is never altered.
            element.getAsJsonObject().entrySet().forEach(entry -> object.add(entry.getKey(), expand(entry.getValue(), entry.getKey())));
            return object;
        }
        // Only numbers are looked up; a number that names no item stays a number.
        if (REFS.containsKey(key) && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            JsonObject item = find(REFS.get(key), element.getAsString());
            // The item found is summarized and then expanded in turn, so its own ids become
            // summaries too.
            return item == null ? element : expand(summary(REFS.get(key), item), null);
        }
        return element;
    }

    // ---------------------------------------------------------------------------------------- //
    // Text

    /** A path segment: "+" stays a plus, as Retrofit leaves it unencoded there. */
    private static String decode(String text) {
        // URLDecoder turns "+" into a space; escaping it first keeps "a+b" as it is, while "%20"
        // still becomes a space.
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                // A pair without "=" gets an empty value, and a repeated name keeps its last
                // value; unlike path segments, "+" here decodes to a space.
                int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Lower case without accents, so "celine" finds "Céline". */
    private static String normalize(String text) {
        // NFD splits "é" into "e" and a combining accent, and removing the marks (\p{M}) leaves
        // the bare letter.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }
}

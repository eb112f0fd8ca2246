/*
 * Stand-in for the app's backend (the "Kindergarten" server): a small HTTP server serving every
 * endpoint the app calls under /Kindergarten/app/, with the data of a seed file (seed.json: a school,
 * classes, accounts, chat groups, notices, circles, albums, banners, web pages and images; the chat groups
 * and their members are made on the chat SDK stand-in, as the backend makes them on the chat service). What the
 * app sends (posts, comments, notices, attendance, albums, uploads, password and profile changes)
 * is kept in memory, uploads in a temp folder, until stop().
 * Login sets a JSESSIONID cookie; getNotiList, queryNewCircle and queryNewAlbum answer errNo "F5000"
 * without a valid one, the other endpoints go by the ids they carry.
 * Listens on the ports the app names (80 JSON API, 9380 images, 9480 head images; every path on each),
 * bound to the system property k12.server.host (default 127.0.0.1).
 */
package server;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class KindergartenServer {

	public static final int[] PORTS = {80, 9380, 9480};
	private static final String BASE = "/Kindergarten/app/";
	private static final List<String> SESSION_ENDPOINTS = Arrays.asList("getNotiList", "queryNewCircle", "queryNewAlbum");

	private final List<HttpServer> servers = new ArrayList<>();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Path store;
	private final JsonObject school;
	private final JsonArray classes, groups, notices, circles, albums, attendance;
	private final JsonObject pages;
	private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private long seq;

	private KindergartenServer(JsonObject seed) throws IOException {
		school = seed.getAsJsonObject("school");
		classes = seed.getAsJsonArray("classes");
		groups = seed.getAsJsonArray("groups");
		notices = seed.getAsJsonArray("notices");
		circles = seed.getAsJsonArray("circles");
		albums = seed.getAsJsonArray("albums");
		attendance = seed.getAsJsonArray("attendance");
		pages = seed.getAsJsonObject("pages");
		for (JsonElement e : seed.getAsJsonArray("accounts")) {
			accounts.put(string(e.getAsJsonObject(), "accId"), e.getAsJsonObject());
		}
		for (JsonArray list : Arrays.asList(notices, circles, albums, attendance)) {
			for (JsonElement e : list) {
				for (String k : new String[] {"notiId", "circleId", "albumId", "attendId"}) {
					seq = Math.max(seq, num(string(e.getAsJsonObject(), k)));
				}
			}
		}
		// As the backend does on the chat service: each class's chat group, with its teachers and parents.
		for (JsonObject g : objects(groups)) {
			List<String> members = new ArrayList<>();
			for (JsonObject a : accounts.values()) {
				if (!string(a, "userType").equals("2") && classesOf(a).contains(string(g, "classId"))) {
					members.add(string(a, "imUuId"));
				}
			}
			EMGroup group = new EMGroup(string(g, "imUuId"));
			group.setMembers(members);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
		}
		store = Files.createTempDirectory("k12-server");
		for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
			Files.write(store.resolve(f.getKey()), Base64.getDecoder().decode(f.getValue().getAsString()));
		}
	}

	/** Loads the seed and listens on the three ports; stop() ends it. */
	public static KindergartenServer start(String seedPath) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
		KindergartenServer server = new KindergartenServer(JsonParser.parseString(text).getAsJsonObject());
		String host = System.getProperty("k12.server.host", "127.0.0.1");
		try {
			for (int port : PORTS) {
				HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
				http.createContext("/", server::handle);
				http.setExecutor(server.pool);
				http.start();
				server.servers.add(http);
			}
		} catch (IOException e) {
			server.stop();
			throw e;
		}
		return server;
	}

	public void stop() {
		for (HttpServer http : servers) {
			http.stop(0);
		}
		servers.clear();
		pool.shutdownNow();
		try (Stream<Path> files = Files.walk(store)) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException ignored) {
		}
	}

	public static void main(String[] args) throws IOException {
		KindergartenServer server = start(args.length > 0 ? args[0] : "stubs/server/seed.json");
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("Kindergarten server stand-in on " + System.getProperty("k12.server.host", "127.0.0.1")
				+ " ports " + Arrays.toString(PORTS) + "; Ctrl-C stops it");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			JsonObject json = new JsonObject();
			if (type.contains("json")) {
				json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
			} else if (type.startsWith("application/x-www-form-urlencoded")) {
				p.putAll(form(new String(body, StandardCharsets.UTF_8)));
			}
			if (name.equals("imageDownload") || name.equals("headImageDownload")) {
				Path file = file(p.get("filename"));
				if (file == null || !Files.isRegularFile(file)) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					String n = file.getFileName().toString().toLowerCase();
					send(ex, 200, n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg"
							: "application/octet-stream", Files.readAllBytes(file));
				}
			} else if (name.equals("imageUpload") || name.equals("headImageUpload")) {
				send(ex, upload(name, body, type) ? 200 : 400, "application/json", "{\"rec\":\"SUC\"}".getBytes(StandardCharsets.UTF_8));
			} else if (name.equals("page") && pages.has(String.valueOf(p.get("name")))) {
				send(ex, 200, "text/html; charset=UTF-8", ("<html><body>" + string(pages, p.get("name"))
						+ "</body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				JsonObject reply;
				synchronized (this) {
					reply = api(name, p, json, ex);
				}
				String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
				send(ex, reply == null ? 404 : 200, "application/json; charset=UTF-8", (reply == null ? fal()
						: reply).toString().replace("{host}", host).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Answers one JSON endpoint; null for an unknown name. */
	private JsonObject api(String name, Map<String, String> p, JsonObject json, HttpExchange ex) {
		String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
		Matcher sid = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie);
		JsonObject me = sid.find() ? accounts.get(sessions.get(sid.group(1))) : null;
		if (me == null && SESSION_ENDPOINTS.contains(name)) {
			JsonObject r = fal();
			r.addProperty("errNo", "F5000");
			return r;
		}
		JsonObject who = accounts.get(p.get("accId"));
		JsonObject r = suc();
		switch (name) {
		case "guardianLogin": {
			JsonObject a = null;
			for (JsonObject acc : accounts.values()) {
				if (acc.has("password") && string(acc, "userAcc").equals(p.get("userAcc"))) {
					a = acc;
				}
			}
			if (a == null || !string(a, "password").equals(p.get("passwd"))) {
				return fal();
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			sessions.put(token, string(a, "accId"));
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
			List<String> cls = classesOf(a);
			r.addProperty("errNo", "");
			copy(a, r, "accId", "userType", "imUuId", "portraitName");
			r.addProperty("schoolId", string(school, "schoolId"));
			r.addProperty("classId", cls.isEmpty() ? "" : cls.get(0));
			r.addProperty("childId", string(a, "childId"));
			return r;
		}
		case "getFriendAndGroupList": {
			if (who == null) {
				return fal();
			}
			List<String> cls = classesOf(who);
			JsonArray friends = new JsonArray();
			for (JsonObject a : accounts.values()) {
				if (a != who && !string(a, "userType").equals("2") && classesOf(a).stream().anyMatch(cls::contains)) {
					friends.add(friend(a, classesOf(a).stream().filter(cls::contains).findFirst().get()));
				}
			}
			JsonArray list = new JsonArray();
			for (JsonObject g : objects(groups)) {
				if (cls.contains(string(g, "classId"))) {
					JsonObject o = copy(g, new JsonObject(), "groupId", "imUuId", "groupName", "groupNote");
					o.addProperty("grpGrouping", string(g, "classId"));
					list.add(o);
				}
			}
			r.add("friendList", friends);
			r.add("groupList", list);
			return r;
		}
		case "getUserInfo": {
			if (who == null) {
				return fal();
			}
			for (Map.Entry<String, JsonElement> e : who.entrySet()) {
				if (!Arrays.asList("userAcc", "password", "classes", "childId").contains(e.getKey())) {
					r.add(e.getKey(), e.getValue());
				}
			}
			r.addProperty("accType", string(who, "userType"));
			r.add("list", classList(classesOf(who)));
			return r;
		}
		case "modifyUserInfo": {
			if (who == null || "".equals(p.getOrDefault("passWord", "x"))) {
				return fal();
			}
			for (String k : new String[] {"passWord", "nickName", "phone", "eMail"}) {
				if (p.get(k) != null) {
					who.addProperty(k.equals("passWord") ? "password" : k, p.get(k));
				}
			}
			return r;
		}
		case "getFrontpageWebURL":
			return copy(school.getAsJsonObject("webUrl"), r, "checkUrl", "dietaryUrl", "eventUrl");
		case "getFrontpageBanner":
			if (!string(school, "schoolId").equals(p.get("schoolId"))) {
				return fal();
			}
			r.add("list", school.get("banners"));
			return r;
		case "getClassList": {
			List<String> cls = who == null ? new ArrayList<>() : classesOf(who);
			if (!string(school, "schoolId").equals(p.get("schoolId"))) {
				return fal();
			}
			if (cls.isEmpty()) {
				for (JsonObject c : objects(classes)) {
					cls.add(string(c, "classId"));
				}
			}
			r.add("list", classList(cls));
			return r;
		}
		case "getNotiList": {
			JsonObject reader = who != null ? who : me;
			List<String> cls = classesOf(reader);
			JsonArray list = new JsonArray();
			List<JsonObject> sorted = objects(notices);
			sorted.sort(Comparator.comparingLong(n -> -num(string(n, "timeSend"))));
			for (JsonObject n : sorted) {
				if (string(n, "sendId").equals(string(reader, "accId"))
						|| Arrays.stream(string(n, "rcvId").split(";")).anyMatch(cls::contains)) {
					list.add(copy(n, new JsonObject(), "notiId", "rcvId", "rcvName", "sendId", "sendName", "timeSend", "title"));
				}
			}
			r.add("list", list);
			return r;
		}
		case "getNotiInfo": {
			JsonObject n = find(notices, "notiId", p.get("notiId"));
			return n == null ? fal() : copy(n, r, "notiMsg");
		}
		case "addNewNoti": {
			if (!accounts.containsKey(p.get("sendId")) || p.getOrDefault("rcvId", "").isEmpty()) {
				return fal();
			}
			JsonObject n = new JsonObject();
			n.addProperty("notiId", String.valueOf(++seq));
			for (String k : new String[] {"rcvId", "rcvName", "sendId", "sendName", "title", "notiMsg"}) {
				n.addProperty(k, p.getOrDefault(k, ""));
			}
			n.addProperty("timeSend", String.valueOf(System.currentTimeMillis()));
			notices.add(n);
			return r;
		}
		case "getAttendanceList": {
			int offset = Arrays.asList("yesterday", "today", "tomorrow").indexOf(p.get("dateType")) - 1;
			if (who == null || offset < -1) {
				return fal();
			}
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DATE, offset);
			String date = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
			List<String> cls = classesOf(who);
			JsonArray list = new JsonArray();
			for (JsonObject a : objects(attendance)) {
				if (string(a, "date").equals(date) && cls.contains(string(a, "classId"))) {
					list.add(copy(a, new JsonObject(), "attendId", "classId", "accId", "childName", "msg"));
				}
			}
			r.add("list", list);
			return r;
		}
		case "addAttendance": {
			JsonObject child = accounts.get(string(json, "accId"));
			JsonArray dates = json.has("dateList") ? json.getAsJsonArray("dateList") : new JsonArray();
			if (child == null || !string(child, "userType").equals("2") || dates.size() == 0) {
				return fal();
			}
			for (JsonObject d : objects(dates)) {
				JsonObject a = new JsonObject();
				a.addProperty("attendId", String.valueOf(++seq));
				a.addProperty("classId", string(json, "classId").isEmpty() ? classesOf(child).get(0) : string(json, "classId"));
				a.addProperty("accId", string(child, "accId"));
				a.addProperty("childName", string(child, "childName"));
				a.addProperty("msg", string(json, "msg"));
				a.addProperty("date", string(d, "date"));
				attendance.add(a);
			}
			return r;
		}
		case "getCircleList": {
			int comments = (int) num(p.getOrDefault("commentAmount", "20"));
			JsonArray list = new JsonArray();
			for (JsonObject c : page(circles, "circleId", p.get("circleID"), p.getOrDefault("getAmount", "10"),
					c -> string(c, "classId").equals(p.get("classId")))) {
				JsonObject o = copy(c, new JsonObject(), "circleId", "accId", "dateTime", "circleMsg", "imageList");
				o.add("commentList", slice(c.getAsJsonArray("commentList"), 0, comments));
				list.add(o);
			}
			r.add("list", list);
			return r;
		}
		case "getCommentList": {
			JsonObject c = find(circles, "circleId", p.get("circleId"));
			if (c == null) {
				return fal();
			}
			r.add("list", slice(c.getAsJsonArray("commentList"), (int) num(p.get("originIndex")),
					(int) num(p.getOrDefault("amount", "20"))));
			return r;
		}
		case "postComment": {
			JsonObject c = find(circles, "circleId", string(json, "circleId"));
			if (c == null || !accounts.containsKey(string(json, "senderId")) || string(json, "comment").isEmpty()) {
				return fal();
			}
			JsonObject o = copy(json, new JsonObject(), "senderId", "receiverId", "comment");
			o.addProperty("dateTime", now());
			JsonArray list = new JsonArray();
			list.add(o);
			list.addAll(c.getAsJsonArray("commentList"));
			c.add("commentList", list);
			return r;
		}
		case "delCircle": {
			JsonObject c = find(circles, "circleId", p.get("circleID"));
			return c != null && circles.remove(c) ? r : fal();
		}
		case "postCircle": {
			if (!accounts.containsKey(string(json, "accId")) || string(json, "classId").isEmpty()) {
				return fal();
			}
			JsonObject c = copy(json, new JsonObject(), "classId", "accId", "circleMsg");
			c.addProperty("circleId", String.valueOf(++seq));
			c.addProperty("dateTime", now());
			c.add("imageList", images(json));
			c.add("commentList", new JsonArray());
			circles.add(c);
			return copy(c, r, "circleId");
		}
		case "queryNewCircle":
		case "queryNewAlbum": {
			boolean circle = name.equals("queryNewCircle");
			List<String> children = who == null ? new ArrayList<>() : Arrays.asList(string(who, "accId"), string(who, "childId"));
			List<JsonObject> fresh = page(circle ? circles : albums, circle ? "circleId" : "albumId", "0", "1",
					o -> (circle ? string(o, "classId").equals(p.get("classId")) : hasChild(o, children))
							&& num(string(o, circle ? "circleId" : "albumId")) > num(p.get(circle ? "circleID" : "albumID")));
			r.addProperty("hasNew", fresh.isEmpty() ? "NO" : "YES");
			if (circle && !fresh.isEmpty()) {
				copy(fresh.get(0), r, "accId");
			}
			return r;
		}
		case "getAlbumList": {
			JsonArray list = new JsonArray();
			for (JsonObject a : page(albums, "albumId", p.get("albumID"), p.getOrDefault("getAmount", "8"),
					a -> hasChild(a, Arrays.asList(p.get("accId"))))) {
				list.add(copy(a, new JsonObject(), "albumId", "accId", "dateTime", "albumMsg", "imageList"));
			}
			r.add("list", list);
			return r;
		}
		case "getAlbumCover": {
			Map<String, JsonObject> covers = new LinkedHashMap<>();
			for (JsonObject a : page(albums, "albumId", "0", "100000", a -> hasChild(a, Arrays.asList(p.get("accId"))))) {
				int year = (int) num(string(a, "dateTime").substring(0, 4)), month = (int) num(string(a, "dateTime").substring(5, 7));
				String schoolYear = String.valueOf(month >= 9 ? year : year - 1), semester = month >= 2 && month < 9 ? "2" : "1";
				if (!covers.containsKey(schoolYear + "/" + semester)) {
					JsonObject o = copy(a, new JsonObject(), "albumId", "dateTime", "albumMsg", "imageList");
					o.addProperty("schoolYear", schoolYear);
					o.addProperty("semester", semester);
					covers.put(schoolYear + "/" + semester, o);
				}
			}
			JsonArray list = new JsonArray();
			covers.values().forEach(list::add);
			r.add("list", list);
			return r;
		}
		case "getStudentListWithStaff": {
			List<String> cls = who == null ? new ArrayList<>() : classesOf(who);
			JsonArray list = new JsonArray();
			for (JsonObject a : accounts.values()) {
				if (string(a, "userType").equals("2") && classesOf(a).stream().anyMatch(cls::contains)) {
					JsonObject o = copy(a, new JsonObject(), "accId");
					o.addProperty("name", string(a, "childName"));
					list.add(o);
				}
			}
			r.add("list", list);
			return r;
		}
		case "getGroupMemList": {
			JsonObject g = find(groups, "groupId", p.get("groupId"));
			if (g == null) {
				return fal();
			}
			JsonArray list = new JsonArray();
			for (JsonObject a : accounts.values()) {
				if (!string(a, "userType").equals("2") && classesOf(a).contains(string(g, "classId"))) {
					list.add(friend(a, string(g, "classId")));
				}
			}
			r.add("list", list);
			return r;
		}
		case "postAlbum": {
			JsonArray children = new JsonArray();
			if (json.has("childIdList")) {
				for (JsonObject c : objects(json.getAsJsonArray("childIdList"))) {
					if (accounts.containsKey(string(c, "accId"))) {
						children.add(string(c, "accId"));
					}
				}
			}
			JsonArray imgs = images(json);
			if (children.size() == 0 || imgs == null || imgs.size() == 0) {
				return fal();
			}
			String first = string(imgs.get(0).getAsJsonObject(), "bigImage");
			JsonObject a = new JsonObject();
			a.addProperty("albumId", String.valueOf(++seq));
			a.addProperty("accId", first.contains("_") ? first.substring(0, first.indexOf('_')) : "");
			a.add("children", children);
			a.addProperty("dateTime", now());
			a.addProperty("albumMsg", string(json, "albumMsg"));
			a.add("imageList", imgs);
			albums.add(a);
			return copy(a, r, "albumId");
		}
		default:
			return null;
		}
	}

	/** Saves the "file" part of a multipart upload under its name; a head image becomes its owner's portrait. */
	private boolean upload(String name, byte[] body, String type) throws IOException {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!b.find()) {
			return false;
		}
		byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, String> texts = new HashMap<>();
		String fileName = null;
		byte[] data = null;
		for (int i = indexOf(body, delimiter, 0), next; i >= 0; i = next) {
			int start = i + delimiter.length + 2;
			next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			String part = n.find() ? n.group(1) : "";
			if (part.equals("file")) {
				fileName = f.find() ? f.group(1) : null;
				data = content;
			} else {
				texts.put(part, new String(content, StandardCharsets.UTF_8));
			}
		}
		Path file = file(texts.getOrDefault("filename", fileName));
		if (data == null || file == null) {
			return false;
		}
		Files.write(file, data);
		if (name.equals("headImageUpload")) {
			synchronized (this) {
				for (JsonObject a : accounts.values()) {
					if (file.getFileName().toString().startsWith(string(school, "schoolId") + "_" + string(a, "accId") + "_")) {
						a.addProperty("portraitName", file.getFileName().toString());
					}
				}
			}
		}
		return true;
	}

	/** The stored file of a plain file name, null for an empty or path-like one. */
	private Path file(String name) {
		if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
			return null;
		}
		return store.resolve(name);
	}

	/** The classes of an account: its own, or a parent's child's. */
	private List<String> classesOf(JsonObject a) {
		List<String> list = new ArrayList<>();
		JsonObject holder = a == null ? null : a.has("classes") ? a : accounts.get(string(a, "childId"));
		if (holder != null && holder.has("classes")) {
			holder.getAsJsonArray("classes").forEach(c -> list.add(c.getAsString()));
		}
		return list;
	}

	private JsonArray classList(List<String> ids) {
		JsonArray list = new JsonArray();
		for (String id : new LinkedHashSet<>(ids)) {
			JsonObject c = find(classes, "classId", id);
			if (c != null) {
				list.add(c.deepCopy());
			}
		}
		return list;
	}

	private JsonObject friend(JsonObject a, String grouping) {
		JsonObject o = copy(a, new JsonObject(), "accId", "imUuId", "portraitName");
		o.addProperty("accType", string(a, "userType"));
		o.addProperty("accNickName", string(a, "nickName"));
		o.addProperty("friGrouping", string(find(classes, "classId", grouping), "className"));
		return o;
	}

	private static boolean hasChild(JsonObject album, List<String> ids) {
		for (JsonElement c : album.getAsJsonArray("children")) {
			if (ids.contains(c.getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** Items matching the filter, newest (highest id) first, older than the cursor unless it is "0" or empty. */
	private static List<JsonObject> page(JsonArray items, String idKey, String cursor, String amount,
			java.util.function.Predicate<JsonObject> filter) {
		long before = num(cursor) > 0 ? num(cursor) : Long.MAX_VALUE;
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : objects(items)) {
			if (filter.test(o) && num(string(o, idKey)) < before) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparingLong(o -> -num(string(o, idKey))));
		return list.subList(0, Math.min(list.size(), (int) Math.max(0, num(amount))));
	}

	/** CircleMsgImage entries for the uploaded names of a post, null without images. */
	private static JsonArray images(JsonObject json) {
		JsonArray list = null;
		if (json.has("imageList") && json.get("imageList").isJsonArray()) {
			list = new JsonArray();
			for (JsonObject i : objects(json.getAsJsonArray("imageList"))) {
				JsonObject o = copy(i, new JsonObject(), "index");
				for (String k : new String[] {"smallImage", "middleImage", "bigImage"}) {
					o.addProperty(k, string(i, "imageName"));
				}
				list.add(o);
			}
		}
		return list;
	}

	private static JsonArray slice(JsonArray list, int from, int amount) {
		JsonArray out = new JsonArray();
		for (int i = Math.max(0, from); i < list.size() && i < from + amount; i++) {
			out.add(list.get(i));
		}
		return out;
	}

	private static JsonObject find(JsonArray items, String key, String value) {
		for (JsonObject o : objects(items)) {
			if (string(o, key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static List<JsonObject> objects(JsonArray items) {
		List<JsonObject> list = new ArrayList<>();
		items.forEach(e -> list.add(e.getAsJsonObject()));
		return list;
	}

	private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) {
			to.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
		}
		return to;
	}

	private static String string(JsonObject json, String key) {
		return json == null || key == null || !json.has(key) || !json.get(key).isJsonPrimitive() ? "" : json.get(key).getAsString();
	}

	private static long num(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject suc() {
		JsonObject r = new JsonObject();
		r.addProperty("rec", "SUC");
		return r;
	}

	private static JsonObject fal() {
		JsonObject r = new JsonObject();
		r.addProperty("rec", "FAL");
		return r;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}

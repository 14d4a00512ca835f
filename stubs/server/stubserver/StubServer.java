// Replacement backend of api.service.example: one in-memory server on 127.0.0.1:80.
//
// Update descriptor (the Update_Url of src/main/resources/update.properties):
//   http://api.service.example/xunta/app/update.properties
// Every file under <data>/app/ is served at http://api.service.example/xunta/app/<name> (the APK,
// the package images).
// API: POST http://api.service.example/xunta/api/v1/<module>/<action>, form fields v, format, t and
// data (the parameters as JSON, see com.zalnoro.crypto.RequestEncryptor); the reply is JSON
// {code, msg, obj, timestamp} (login/login and login/dynamicLogin: an AuthResult; feedback/submit
// and alipay/trade: text). The package list is <data>/packages.json; pay/smsPay (pid) answers an
// SmsOrder {orderNo, price, subject, outcode}, alipay/getTradeParameter an RSAOrder {orderNo,
// orderInfo}; every order stays unpaid. pay/checkSmsPay (imsi) answers code 0 (SMS pay offered) for a
// China Telecom IMSI only. Only Control (tests) grants packages and creates coupon codes.
// Start alone (from the project root, as root for port 80):
//   mvn -q -o test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
//   [-Dexec.args=<positions.json>]   (default positions: stubs/server/data/positions.json)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer implements Control {
	/** How far the request time t may be from this server's clock before code 9. */
	static final long MAX_SKEW_MS = 10 * 60 * 1000L;
	static final long CODE_TTL_MS = 10 * 60 * 1000L;
	static final long DAY_MS = 24 * 3600 * 1000L;
	static final String API = "/xunta/api/v1/";
	static final String FILES = "/xunta/app/";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static StubServer shared;

	static class Account {
		String mdn, password, userId, token, nickName, regTime, validDays;
		JsonObject pack;
		final Map<String, Map<String, Object>> cares = new LinkedHashMap<>();
		final Map<Integer, Group> groups = new LinkedHashMap<>();
		final List<Map<String, Object>> history = new ArrayList<>(); // newest first
		final Set<String> pending = new HashSet<>(); // careMdn with a locate request not yet answered
		final List<Map<String, Object>> coupons = new ArrayList<>();
		final List<Map<String, Object>> orders = new ArrayList<>(); // newest first
	}

	static class Group {
		int id, type;
		String name, createTime, updateTime;
		final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
	}

	/** One line of the positions file: a phone as the carrier's positioning sees it. */
	static class Position {
		String mdn, address;
		double latitude, longitude;
		boolean agreed;
	}

	final File data;
	final HttpServer http;
	final JsonArray packages;
	final SecureRandom random = new SecureRandom();
	final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, String[]> codes = new HashMap<>(); // mdn -> {code, sent at ms}
	final Map<String, String> lastSms = new HashMap<>();
	final Map<String, Position> positions = new HashMap<>();
	final Map<String, List<String>> consents = new HashMap<>();
	final Map<String, Object[]> couponCodes = new HashMap<>(); // code -> {packageId, redeemed by}
	final List<Map<String, String>> feedback = new ArrayList<>();
	int nextId = 10001;
	int updateVercode = -1;
	Boolean updateForce;

	public static void main(String[] args) throws IOException {
		StubServer s = start(dataDir(), args.length > 0 ? new File(args[0]) : null);
		System.out.println("stub server for api.service.example listening on http://127.0.0.1:80, data "
				+ s.data + ", " + s.packages.size() + " packages, " + s.positions.size() + " positions; SMS texts follow");
	}

	/** The one server of this JVM, started on first use with the default data (for tests). */
	public static synchronized StubServer shared() throws IOException {
		if (shared == null) {
			shared = start(dataDir(), null);
		}
		return shared;
	}

	static File dataDir() {
		return new File("stubs/server/data");
	}

	static StubServer start(File data, File positionsFile) throws IOException {
		StubServer s = new StubServer(data, positionsFile != null ? positionsFile : new File(data, "positions.json"));
		s.http.start();
		return s;
	}

	StubServer(File data, File positionsFile) throws IOException {
		this.data = data;
		try (Reader r = Files.newBufferedReader(new File(data, "packages.json").toPath())) {
			packages = GSON.fromJson(r, JsonArray.class);
		}
		try (Reader r = Files.newBufferedReader(positionsFile.toPath())) {
			for (Position p : GSON.fromJson(r, Position[].class)) {
				positions.put(p.mdn, p);
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::handle);
	}

	// ---------------------------------------------------------------- HTTP

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(FILES) && !path.contains("..")) {
				serveFile(ex, path.substring(FILES.length()));
				return;
			}
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			Map<String, String> p = form.get("data") == null ? null
					: GSON.<Map<String, String>>fromJson(form.get("data"), new TypeToken<Map<String, String>>() {}.getType());
			p = p != null ? p : new HashMap<>();
			for (String key : new String[] { "name", "nickName", "GroupCares" }) {
				if (p.get(key) != null) {
					p.put(key, URLDecoder.decode(p.get(key), "UTF-8"));
				}
			}
			Object reply = null;
			if (path.startsWith(API)) {
				synchronized (this) {
					reply = api(path.substring(API.length()), p, form.get("t"));
				}
			}
			if (reply == null) {
				send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, reply instanceof String ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8",
						(reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	void serveFile(HttpExchange ex, String name) throws IOException {
		File f = new File(data, "app/" + name);
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] body = Files.readAllBytes(f.toPath());
		if (name.equals("update.properties")) {
			String text;
			synchronized (this) {
				text = new String(body, StandardCharsets.UTF_8);
				if (updateVercode >= 0) {
					text = text.replaceAll("(?m)^vercode=.*$", "vercode=" + updateVercode);
				}
				if (updateForce != null) {
					text = text.replaceAll("(?m)^force_update=.*$", "force_update=" + (updateForce ? "1" : "0"));
				}
			}
			body = text.getBytes(StandardCharsets.UTF_8);
		}
		String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: name.endsWith(".png") ? "image/png" : "text/plain;charset=UTF-8";
		send(ex, 200, type, body);
	}

	// ---------------------------------------------------------------- API

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				m.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		}
		return m;
	}

	static Map<String, Object> reply(int code, String msg, Object obj) {
		return obj("code", code, "msg", msg, "obj", obj, "timestamp", System.currentTimeMillis());
	}

	/** The reply of one API call, or null for an unknown action (HTTP 404). */
	Object api(String action, Map<String, String> p, String t) {
		switch (action) {
		case "login/login":
			return login(p);
		case "login/dynamicLogin":
			return dynamicLogin(p);
		case "feedback/submit":
			return submitFeedback(p);
		}
		long skew;
		try {
			skew = Math.abs(Long.parseLong(t) - System.currentTimeMillis());
		} catch (NumberFormatException e) {
			skew = Long.MAX_VALUE;
		}
		if (skew > MAX_SKEW_MS) {
			return reply(9, "请求时间与服务器时间不一致", null);
		}
		String mdn = p.get("mdn");
		switch (action) {
		case "login/dynamicPwd":
		case "user/getCaptcha":
			return sendCode(mdn);
		case "user/register":
			return register(p);
		case "user/findPassword":
			return findPassword(p);
		case "package/getPackages":
			return reply(0, "", packages);
		}
		Account a = null;
		for (Account each : accounts.values()) {
			if (each.token != null && each.token.equals(p.get("accessToken")) && each.userId.equals(p.get("userId"))) {
				a = each;
			}
		}
		if (a == null) {
			return reply(-1, "登录已失效，请重新登录", null);
		}
		String careMdn = p.get("careMdn");
		switch (action) {
		case "user/getUserStatus":
			return reply(0, "", user(a));
		case "user/updateNickname":
			if (empty(p.get("nickName"))) {
				return reply(1, "昵称不能为空", null);
			}
			a.nickName = p.get("nickName");
			return reply(0, "修改成功", null);
		case "care/getCares":
			List<Map<String, Object>> cares = new ArrayList<>();
			for (Map<String, Object> c : a.cares.values()) {
				Map<String, Object> out = new LinkedHashMap<>(c);
				out.put("permission", agreed((String) c.get("careMdn")) ? 1 : 0);
				out.put("locationHistory", lastFix(a, (String) c.get("careMdn")));
				cares.add(out);
			}
			return reply(0, "", cares);
		case "care/addCare":
			return addCare(a, p);
		case "care/updateCare":
			Map<String, Object> care = a.cares.get(careMdn);
			if (care == null) {
				return reply(1, "好友不存在", null);
			}
			care.put("name", p.get("name") != null ? p.get("name") : care.get("name"));
			care.put("nickName", p.get("nickName") != null ? p.get("nickName") : care.get("nickName"));
			care.put("locationType", p.get("locationType") != null ? Integer.valueOf(p.get("locationType")) : care.get("locationType"));
			care.put("updateTime", now());
			return reply(0, "修改成功", null);
		case "care/deleteCare":
			if (a.cares.remove(careMdn) == null) {
				return reply(1, "好友不存在", null);
			}
			a.pending.remove(careMdn);
			return reply(0, "删除成功", null);
		case "location/requestLocation":
			if (!a.cares.containsKey(careMdn)) {
				return reply(1, "好友不存在", null);
			}
			Object refused = locateRefusal(a, careMdn);
			if (refused != null) {
				return refused;
			}
			a.pending.add(careMdn);
			return reply(0, "定位请求已受理", null);
		case "location/getResult":
			if (!a.pending.contains(careMdn)) {
				return reply(1, "没有定位请求", null);
			}
			Map<String, Object> fix = fix(a, careMdn, careName(a.cares.get(careMdn)));
			if (fix == null) {
				return reply(1, "正在定位", null);
			}
			a.pending.remove(careMdn);
			return reply(0, "定位成功", fix);
		case "location/getCareHistory":
		case "location/getHistory":
			return history(a, action.endsWith("CareHistory") ? careMdn : null, p.get("startTime"), p.get("endTime"));
		case "pay/validateSms":
			return askConsent(a, careMdn);
		case "pay/checkSmsPay":
			// phone-bill pay goes through the operator: offered for a China Telecom SIM only
			return p.get("imsi") != null && p.get("imsi").matches("460(03|05|11)\\d*") ? reply(0, "支持短信支付", null)
					: reply(1, "该SIM卡不支持短信支付", null);
		case "order/getOrders":
			return reply(0, "", a.orders);
		case "package/getCoupon":
			return reply(0, "", coupons(a));
		case "package/convert":
			return convert(a, p.get("code"));
		case "pay/smsPay":
		case "alipay/getTradeParameter":
		case "alipay/trade":
			return order(a, action, p);
		case "group/add":
			if (empty(p.get("name"))) {
				return reply(1, "群组名称不能为空", null);
			}
			Group g = new Group();
			g.id = nextId++;
			g.name = p.get("name");
			g.type = p.get("type") != null ? Integer.parseInt(p.get("type")) : 1;
			g.createTime = g.updateTime = now();
			a.groups.put(g.id, g);
			return reply(0, "创建成功", group(g));
		case "group/getGroup":
			List<Map<String, Object>> groups = new ArrayList<>();
			for (Group each : a.groups.values()) {
				groups.add(group(each));
			}
			return reply(0, "", groups);
		}
		String groupId = p.get("groupid") != null ? p.get("groupid") : p.get("groupId");
		Group g = groupId != null && groupId.matches("\\d+") ? a.groups.get(Integer.valueOf(groupId)) : null;
		if (g == null) {
			return action.startsWith("group") ? reply(1, "群组不存在", null) : null;
		}
		switch (action) {
		case "group/delete":
			a.groups.remove(g.id);
			return reply(0, "删除成功", null);
		case "group/update":
			g.name = !empty(p.get("name")) ? p.get("name") : g.name;
			g.type = p.get("type") != null ? Integer.parseInt(p.get("type")) : g.type;
			g.updateTime = now();
			return reply(0, "修改成功", null);
		case "group/getCareMdnsByGroup":
			List<Map<String, Object>> members = new ArrayList<>();
			for (Map<String, Object> m : g.members.values()) {
				Map<String, Object> out = new LinkedHashMap<>(m);
				out.put("permission", agreed((String) m.get("careMdn")) ? 1 : 0);
				out.put("lasthistory", lastFix(a, (String) m.get("careMdn")));
				members.add(out);
			}
			return reply(0, "", members);
		case "groupCare/add":
		case "groupCare/delete":
			return groupCares(g, action.endsWith("add"), p.get("GroupCares"));
		case "group/locationGroupCareMdn":
			if (!g.members.containsKey(careMdn)) {
				return reply(1, "不是群组成员", null);
			}
			Object refusal = locateRefusal(a, careMdn);
			if (refusal != null) {
				return refusal;
			}
			Map<String, Object> groupFix = fix(a, careMdn, careName(g.members.get(careMdn)));
			return groupFix != null ? reply(0, "定位成功", groupFix) : reply(1, "正在定位", null);
		case "group/sendVaildSms":
			return askConsent(a, careMdn);
		}
		return null;
	}

	// ---------------------------------------------------------------- accounts

	Map<String, Object> authResult(int result, String error, Account a) {
		return obj("result", result, "errorDescription", error, "accessToken", a == null ? null : a.token,
				"accountInfo", a == null ? null : obj("userId", a.userId, "userName", a.mdn, "nickName", a.nickName));
	}

	Object login(Map<String, String> p) {
		if (empty(p.get("mdn")) || empty(p.get("password"))) {
			return authResult(-16, "请输入帐号和密码", null);
		}
		Account a = accounts.get(p.get("mdn"));
		if (a == null || !p.get("password").equals(a.password)) {
			return authResult(-17, "帐号或密码不正确", null);
		}
		issueToken(a.mdn);
		return authResult(0, null, a);
	}

	Object dynamicLogin(Map<String, String> p) {
		String mdn = p.get("mdn");
		if (!codeMatches(mdn, p.get("code"))) {
			return authResult(-20, "验证码错误或已过期", null);
		}
		if (!accounts.containsKey(mdn)) {
			createAccount(mdn, null);
		}
		issueToken(mdn);
		return authResult(0, null, accounts.get(mdn));
	}

	Object sendCode(String mdn) {
		if (mdn == null || !mdn.matches("1\\d{10}")) {
			return reply(1, "手机号码格式不正确", null);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mdn, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		sms(mdn, "【寻Ta】您的验证码是" + code + "，10分钟内有效。");
		return reply(0, "验证码已发送", null);
	}

	boolean codeMatches(String mdn, String code) {
		String[] sent = mdn == null ? null : codes.get(mdn);
		if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL_MS) {
			return false;
		}
		codes.remove(mdn);
		return true;
	}

	Object register(Map<String, String> p) {
		String mdn = p.get("mdn");
		if (accounts.containsKey(mdn)) {
			return reply(1, "该号码已注册", null);
		}
		if (empty(p.get("password"))) {
			return reply(1, "密码不能为空", null);
		}
		if (!codeMatches(mdn, p.get("code"))) {
			return reply(1, "验证码错误或已过期", null);
		}
		createAccount(mdn, p.get("password"));
		return reply(0, "注册成功", null);
	}

	Object findPassword(Map<String, String> p) {
		Account a = accounts.get(p.get("mdn"));
		if (a == null) {
			return reply(1, "该号码未注册", null);
		}
		if (empty(p.get("password"))) {
			return reply(1, "密码不能为空", null);
		}
		if (!codeMatches(a.mdn, p.get("code"))) {
			return reply(1, "验证码错误或已过期", null);
		}
		a.password = p.get("password");
		return reply(0, "修改成功", null);
	}

	Map<String, Object> user(Account a) {
		return obj("mdn", a.mdn, "name", a.mdn, "nick_name", a.nickName, "userId", a.userId, "id",
				Integer.valueOf(a.userId), "reg_time", a.regTime, "validDays", a.validDays, "packeage", a.pack);
	}

	// ---------------------------------------------------------------- cares, locating

	Object addCare(Account a, Map<String, String> p) {
		String careMdn = p.get("careMdn");
		if (careMdn == null || !careMdn.matches("1\\d{10}")) {
			return reply(1, "手机号码格式不正确", null);
		}
		if (careMdn.equals(a.mdn)) {
			return reply(1, "不能添加自己", null);
		}
		if (a.cares.containsKey(careMdn)) {
			return reply(10, "对方已经是您的好友", null);
		}
		String now = now();
		a.cares.put(careMdn, obj("careMdn", careMdn, "name", p.get("name"), "nickName", p.get("nickName"), "createTime", now,
				"locationType", p.get("locationType") != null ? Integer.valueOf(p.get("locationType")) : 0, "iconType",
				p.get("iconType") != null ? Integer.valueOf(p.get("iconType")) : 0, "updateTime", now));
		return reply(0, "添加成功", null);
	}

	static String careName(Map<String, Object> care) {
		return (String) (care.get("nickName") != null ? care.get("nickName") : care.get("name"));
	}

	boolean agreed(String mdn) {
		return positions.containsKey(mdn) && positions.get(mdn).agreed;
	}

	boolean packageValid(Account a) {
		try {
			return time.parse(a.validDays).getTime() > System.currentTimeMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	/** Code 3 without a valid package, code 2 while the phone has not agreed, else null. */
	Object locateRefusal(Account a, String careMdn) {
		if (!packageValid(a)) {
			return reply(3, "定位次数不足，请先充值", null);
		}
		return agreed(careMdn) ? null : reply(2, "对方尚未同意被定位", null);
	}

	/** Locates the phone now; the fix goes into the account's history. Null while its position is unknown. */
	Map<String, Object> fix(Account a, String careMdn, String nickName) {
		Position pos = positions.get(careMdn);
		if (pos == null) {
			return null;
		}
		Map<String, Object> fix = obj("latitude", pos.latitude, "longitude", pos.longitude, "fullAddress", pos.address,
				"locationType", 1, "result", 0, "careMdn", careMdn, "nickName", nickName, "locationTime", now());
		a.history.add(0, fix);
		return fix;
	}

	Map<String, Object> lastFix(Account a, String careMdn) {
		for (Map<String, Object> fix : a.history) {
			if (fix.get("careMdn").equals(careMdn)) {
				return fix;
			}
		}
		return null;
	}

	Object history(Account a, String careMdn, String start, String end) {
		if (start == null || end == null || !start.matches("\\d{8}") || !end.matches("\\d{8}")) {
			return reply(1, "查询时间格式不正确", null);
		}
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> fix : a.history) {
			String day = ((String) fix.get("locationTime")).substring(0, 10).replace("-", "");
			if ((careMdn == null || careMdn.equals(fix.get("careMdn"))) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
				found.add(fix);
			}
		}
		return reply(0, found.isEmpty() ? "没有记录" : "", found.isEmpty() ? null : found);
	}

	Object askConsent(Account a, String careMdn) {
		if (careMdn == null || !careMdn.matches("1\\d{10}")) {
			return reply(1, "手机号码格式不正确", null);
		}
		consents.computeIfAbsent(careMdn, k -> new ArrayList<>()).add(a.mdn);
		sms(careMdn, "【寻Ta】" + (empty(a.nickName) ? a.mdn : a.nickName + "(" + a.mdn + ")") + "请求查看您的位置，回复Y同意。");
		return reply(0, "短信已发送", null);
	}

	// ---------------------------------------------------------------- groups

	static Map<String, Object> group(Group g) {
		return obj("id", g.id, "name", g.name, "type", g.type, "create_time", g.createTime, "updateTime", g.updateTime);
	}

	Object groupCares(Group g, boolean add, String json) {
		List<Map<String, String>> list;
		if (json != null && json.trim().startsWith("[")) {
			list = GSON.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
		} else if (!add && json != null && !json.isEmpty()) {
			list = List.of(Map.of("groupCareMdn", json)); // a bare mdn
		} else {
			return reply(1, "成员列表不正确", null);
		}
		for (Map<String, String> m : list) {
			String mdn = m.get("groupCareMdn");
			if (add && mdn != null) {
				Map<String, Object> old = g.members.get(mdn);
				g.members.put(mdn, obj("careMdn", mdn, "name", m.get("name"), "nickName", m.get("nickName"), "locationType", 0,
						"createTime", old != null ? old.get("createTime") : now()));
			} else if (mdn != null) {
				g.members.remove(mdn);
			}
		}
		g.updateTime = now();
		return reply(0, add ? "添加成员成功" : "删除成员成功", null);
	}

	// ---------------------------------------------------------------- recharge, coupons, feedback

	JsonObject findPackage(String id) {
		for (JsonElement e : packages) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Creates an unpaid order: billing here is a stand-in that never completes a payment. */
	Object order(Account a, String action, Map<String, String> p) {
		JsonObject pkg = findPackage(String.valueOf(p.get("pid")));
		if (pkg == null) {
			return reply(1, "套餐不存在", null);
		}
		int count = p.get("pn") != null && p.get("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("pn"))) : 1;
		String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
		String name = pkg.get("pName").getAsString();
		String price = String.valueOf(pkg.get("price").getAsInt() * count);
		int channel = action.equals("pay/smsPay") ? 5 : action.equals("alipay/trade") ? 0 : 1;
		a.orders.add(0, obj("orderNo", orderNo, "mdn", a.mdn, "payTime", now(), "pName", name, "rechargeNum", count,
				"payStatus", 0, "payChannelID", channel));
		switch (action) {
		case "pay/smsPay":
			return reply(0, "", obj("orderNo", orderNo, "price", price, "subject", name, "outcode", pkg.get("payCode").getAsString()));
		case "alipay/getTradeParameter":
			return reply(0, "", obj("orderNo", orderNo, "orderInfo", "out_trade_no=\"" + orderNo + "\"&subject=\"" + name
					+ "\"&body=\"" + pkg.get("description").getAsString() + "\"&total_fee=\"" + price + "\""));
		default:
			return "<html><body><h3>" + name + " × " + count + "</h3><p>订单号 " + orderNo + "，金额 " + price
					+ " 元</p><p>支付未完成：此处没有支付服务。</p></body></html>";
		}
	}

	List<Map<String, Object>> coupons(Account a) {
		for (Map<String, Object> c : a.coupons) {
			try {
				if ((Integer) c.get("status") == 1 && time.parse((String) c.get("endTime")).getTime() < System.currentTimeMillis()) {
					c.put("status", 3);
				}
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
		}
		return a.coupons;
	}

	Object convert(Account a, String code) {
		Object[] coupon = code == null ? null : couponCodes.get(code.trim());
		if (coupon == null) {
			return reply(7102, "兑换码不存在", null);
		}
		if (coupon[1] != null) {
			return reply(7103, "兑换码已被使用", null);
		}
		coupon[1] = a.mdn;
		JsonObject pkg = findPackage(String.valueOf(coupon[0]));
		a.coupons.add(obj("startTime", now(), "endTime", time.format(new Date(System.currentTimeMillis() + 30 * DAY_MS)),
				"packeage", pkg, "validTimes", pkg.get("singleTimes").getAsString(), "status", 1));
		return reply(0, "兑换成功", coupons(a));
	}

	Object submitFeedback(Map<String, String> p) {
		if (empty(p.get("content"))) {
			return "{\"code\":1,\"msg\":\"empty content\"}";
		}
		Map<String, String> f = new LinkedHashMap<>();
		for (String key : new String[] { "type", "content", "deviceInfo", "version", "userName", "mdn" }) {
			f.put(key.equals("mdn") ? "telephone" : key, p.get(key));
		}
		f.put("time", now());
		feedback.add(f);
		return "{\"code\":0,\"msg\":\"success\"}";
	}

	// ---------------------------------------------------------------- helpers

	String now() {
		return time.format(new Date());
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** The SMS gateway stand-in: the message is printed, and kept for lastSms/lastSmsCode. */
	void sms(String mdn, String text) {
		lastSms.put(mdn, text);
		System.out.println("SMS to " + mdn + ": " + text);
	}

	// ---------------------------------------------------------------- Control

	@Override
	public synchronized String createAccount(String mdn, String password) {
		if (accounts.containsKey(mdn)) {
			throw new IllegalArgumentException("account exists: " + mdn);
		}
		Account a = new Account();
		a.mdn = mdn;
		a.password = password;
		a.userId = String.valueOf(nextId++);
		a.regTime = now();
		a.validDays = a.regTime; // no package: valid until the moment it was created
		accounts.put(mdn, a);
		return a.userId;
	}

	@Override
	public synchronized String issueToken(String mdn) {
		Account a = account(mdn);
		a.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		return a.token;
	}

	Account account(String mdn) {
		Account a = accounts.get(mdn);
		if (a == null) {
			throw new IllegalArgumentException("no account " + mdn);
		}
		return a;
	}

	@Override
	public synchronized String lastSmsCode(String mdn) {
		String[] sent = codes.get(mdn);
		return sent == null ? null : sent[0];
	}

	@Override
	public synchronized String lastSms(String mdn) {
		return lastSms.get(mdn);
	}

	@Override
	public synchronized void setPosition(String mdn, double latitude, double longitude, String address, boolean agreed) {
		Position p = new Position();
		p.mdn = mdn;
		p.latitude = latitude;
		p.longitude = longitude;
		p.address = address;
		p.agreed = agreed;
		positions.put(mdn, p);
	}

	@Override
	public synchronized List<String> consentRequests(String careMdn) {
		return new ArrayList<>(consents.getOrDefault(careMdn, List.of()));
	}

	@Override
	public synchronized void grantPackage(String mdn, int packageId) {
		Account a = account(mdn);
		JsonObject pkg = findPackage(String.valueOf(packageId));
		if (pkg == null) {
			throw new IllegalArgumentException("no package " + packageId);
		}
		long from;
		try {
			from = Math.max(System.currentTimeMillis(), time.parse(a.validDays).getTime());
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
		a.pack = pkg;
		a.validDays = time.format(new Date(from + pkg.get("validDays").getAsInt() * DAY_MS));
		a.orders.add(0, obj("orderNo", String.valueOf(nextId++), "mdn", a.mdn, "payTime", now(), "pName",
				pkg.get("pName").getAsString(), "rechargeNum", 1, "payStatus", 1, "payChannelID", 1));
	}

	@Override
	public synchronized void createCoupon(String code, int packageId) {
		if (findPackage(String.valueOf(packageId)) == null) {
			throw new IllegalArgumentException("no package " + packageId);
		}
		couponCodes.put(code, new Object[] { packageId, null });
	}

	@Override
	public synchronized Map<String, String> lastFeedback() {
		return feedback.isEmpty() ? null : new LinkedHashMap<>(feedback.get(feedback.size() - 1));
	}

	@Override
	public synchronized void setUpdate(int vercode, boolean force) {
		updateVercode = vercode;
		updateForce = force;
	}
}

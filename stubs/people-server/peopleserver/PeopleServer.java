// Stand-in for the People SOAP web service (the real one can't be had): serves every method the app calls from people-data.txt.
package peopleserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PeopleServer {

	public static final String NAMESPACE = "http://people-ns.example/Canvas_PeopleWeb_MWS_SSL";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	static class User {
		int id, iconId, credits;
		String username, password, nickname;
		Position position;
	}

	static class Position {
		int x, y, rMin, rMax, startAngle, stopAngle;
		String address;
	}

	static class Friendship {
		int ownerId, friendId, iconId;
		String alias;
		boolean tracking;
	}

	static class Entry {
		int id, userId, resultCode, creditsBefore, creditsAfter;
		Integer friendId;
		LocalDateTime date;
		Position position = new Position();
	}

	static class Session {
		int userId;
		LocalDateTime issued;
	}

	private final HttpServer http;
	private int sessionMinutes = 30;
	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private final List<Friendship> friendships = new ArrayList<Friendship>();
	private final List<Entry> history = new ArrayList<Entry>();
	private final Map<String, Boolean> codes = new HashMap<String, Boolean>();
	private final Map<String, Integer> codeCredits = new HashMap<String, Integer>();
	private final List<String[]> addresses = new ArrayList<String[]>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();

	private PeopleServer(File data) throws IOException {
		load(data);
		http = bind();
		http.createContext("/", this::handle);
		http.start();
	}

	/**
	 * The app reads people.soap.url once (a static final), so a later start in the same JVM takes the
	 * port of the earlier one when it is free again; else any free port.
	 */
	private static HttpServer bind() throws IOException {
		String prev = System.getProperty("people.soap.url", "");
		if (prev.startsWith("http://127.0.0.1:")) {
			try {
				int port = Integer.parseInt(prev.substring(17, prev.indexOf('/', 17)));
				return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			} catch (IOException | RuntimeException e) {
				// taken: any free port
			}
		}
		return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
	}

	/** Starts on a free port of 127.0.0.1 with fresh state and points the app at it (people.soap.url). */
	public static PeopleServer start() {
		try {
			PeopleServer s = new PeopleServer(new File(System.getProperty("people.data", "stubs/people-server/people-data.txt")));
			System.setProperty("people.soap.url", s.url());
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/PeopleWeb_MWS_SSL.asmx";
	}

	public void stop() {
		http.stop(0);
	}

	// ---------------------------------------------------------------- data file

	private void load(File data) throws IOException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "session_minutes":
				sessionMinutes = Integer.parseInt(f[1]);
				break;
			case "user":
				User u = new User();
				u.id = Integer.parseInt(f[1]);
				u.username = f[2];
				u.password = f[3];
				u.nickname = f[4];
				u.iconId = Integer.parseInt(f[5]);
				u.credits = Integer.parseInt(f[6]);
				users.put(u.id, u);
				break;
			case "position":
				users.get(Integer.parseInt(f[1])).position = position(f, 2);
				break;
			case "friend":
				Friendship fr = new Friendship();
				fr.ownerId = Integer.parseInt(f[1]);
				fr.friendId = Integer.parseInt(f[2]);
				fr.alias = f[3];
				fr.iconId = Integer.parseInt(f[4]);
				fr.tracking = Boolean.parseBoolean(f[5]);
				friendships.add(fr);
				break;
			case "history":
				Entry e = new Entry();
				e.id = history.size() + 1;
				e.userId = Integer.parseInt(f[1]);
				e.friendId = f[2].isEmpty() ? null : Integer.valueOf(f[2]);
				e.date = LocalDateTime.parse(f[3], DATE);
				e.resultCode = Integer.parseInt(f[4]);
				e.position = position(new String[] { "", f[5], f[6], f[7], f[8], f[9], f[10], f[13] }, 1);
				e.creditsBefore = Integer.parseInt(f[11]);
				e.creditsAfter = Integer.parseInt(f[12]);
				history.add(e);
				break;
			case "code":
				codeCredits.put(f[1], Integer.parseInt(f[2]));
				codes.put(f[1], Boolean.parseBoolean(f[3]));
				break;
			case "address":
				addresses.add(new String[] { f[1], f[2], f[3], f[4], f[5] });
				break;
			default:
				throw new IOException("unknown data line: " + line);
			}
		}
	}

	private static Position position(String[] f, int i) {
		Position p = new Position();
		p.x = Integer.parseInt(f[i]);
		p.y = Integer.parseInt(f[i + 1]);
		p.rMin = Integer.parseInt(f[i + 2]);
		p.rMax = Integer.parseInt(f[i + 3]);
		p.startAngle = Integer.parseInt(f[i + 4]);
		p.stopAngle = Integer.parseInt(f[i + 5]);
		p.address = f[i + 6];
		return p;
	}

	// ---------------------------------------------------------------- HTTP and SOAP

	private synchronized void handle(HttpExchange ex) throws IOException {
		String reply;
		int status = 200;
		try {
			if (!"POST".equals(ex.getRequestMethod()))
				throw new IllegalArgumentException("POST a SOAP 1.1 envelope");
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
			Element body = child(env, "Body");
			Element call = body == null ? null : first(body);
			if (call == null || !NAMESPACE.equals(call.getNamespaceURI()))
				throw new IllegalArgumentException("no method element in the service namespace");
			String method = call.getLocalName();
			String action = ex.getRequestHeaders().getFirst("SOAPAction");
			if (action == null || !action.replace("\"", "").equals(NAMESPACE + "/" + method))
				throw new IllegalArgumentException("SOAPAction does not name " + method);
			Map<String, String> p = new HashMap<String, String>();
			for (Element c = first(call); c != null; c = next(c))
				p.put(c.getLocalName(), "true".equals(c.getAttributeNS(XSI, "nil")) ? null : c.getTextContent());
			StringBuilder out = new StringBuilder();
			answer(method, new Params(p), out);
			reply = "<" + method + "Response xmlns=\"" + NAMESPACE + "\">" + out + "</" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] b = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\""
				+ XSI + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	static class Params {
		final Map<String, String> m;

		Params(Map<String, String> m) {
			this.m = m;
		}

		String s(String name) {
			if (!m.containsKey(name))
				throw new IllegalArgumentException("missing parameter " + name);
			return m.get(name);
		}

		int i(String name) {
			return Integer.parseInt(s(name).trim());
		}
	}

	private static Element child(Element e, String localName) {
		for (Element c = first(e); c != null; c = next(c))
			if (localName.equals(c.getLocalName()))
				return c;
		return null;
	}

	private static Element first(Node n) {
		Node c = n.getFirstChild();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
			c = c.getNextSibling();
		return (Element) c;
	}

	private static Element next(Node n) {
		Node c = n.getNextSibling();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
			c = c.getNextSibling();
		return (Element) c;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** One element with text; an empty text gives an empty element, null a nil one. */
	static void el(StringBuilder out, String name, Object value) {
		if (value == null)
			out.append('<').append(name).append(" xsi:nil=\"true\"/>");
		else
			out.append('<').append(name).append('>').append(esc(value.toString())).append("</").append(name).append('>');
	}

	// ---------------------------------------------------------------- the service's methods

	/** The user of a live token, or null when the token is unknown or older than the session time. */
	private User session(String token) {
		Session s = token == null ? null : sessions.get(token);
		if (s == null || s.issued.plusMinutes(sessionMinutes).isBefore(now()))
			return null;
		return users.get(s.userId);
	}

	private static LocalDateTime now() {
		return LocalDateTime.now().withNano(0);
	}

	private User byName(String username) {
		for (User u : users.values())
			if (u.username.equals(username))
				return u;
		return null;
	}

	private Friendship friendship(int ownerId, int friendId) {
		for (Friendship f : friendships)
			if (f.ownerId == ownerId && f.friendId == friendId)
				return f;
		return null;
	}

	static boolean validUsername(String s) {
		return s != null && s.matches("[A-Za-z][A-Za-z0-9._-]{7,15}");
	}

	static boolean strongPassword(String s) {
		return s != null && s.length() >= 8 && s.matches(".*[a-z].*") && s.matches(".*[A-Z].*") && s.matches(".*[0-9].*");
	}

	private void answer(String method, Params p, StringBuilder out) {
		switch (method) {
		case "LoginWebUser": {
			User u = byName(p.s("username"));
			if (u == null || !u.password.equals(p.s("password"))) {
				el(out, "LoginWebUserResult", null);
				el(out, "token", null);
				return;
			}
			String token = UUID.randomUUID().toString();
			Session s = new Session();
			s.userId = u.id;
			s.issued = now();
			sessions.put(token, s);
			out.append("<LoginWebUserResult>");
			el(out, "IconId", u.iconId);
			el(out, "WebUserID", u.id);
			el(out, "Nickname", u.nickname);
			out.append("</LoginWebUserResult>");
			el(out, "token", token);
			return;
		}
		case "CheckActivationCode":
			el(out, "CheckActivationCodeResult", Boolean.FALSE.equals(codes.get(p.s("activationCode"))));
			return;
		case "ActivateWebUser":
			el(out, "ActivateWebUserResult", activate(p.s("activationCode"), p.s("username"), p.s("password")));
			return;
		case "ResetMyPassword": {
			User u = byName(p.s("username"));
			if (u != null) {
				u.password = "Pw" + UUID.randomUUID().toString().substring(0, 8) + "7";
				System.out.println("PeopleServer SMS to " + u.username + ": your new password is " + u.password);
			}
			el(out, "ResetMyPasswordResult", u != null);
			return;
		}
		case "LocateWebUserGetAddress":
		case "LocateFriendGetAddress":
			locate(method, p, out);
			return;
		default:
		}
		User me = session(p.s("token"));
		Object result = me == null ? null : call(method, me, p, out);
		if (me == null)
			el(out, "result", method.startsWith("Change") ? "false" : "-1");
		else if (result != null)
			el(out, "result", result);
		el(out, "tokenValid", me != null);
	}

	private int activate(String code, String username, String password) {
		if (!Boolean.FALSE.equals(codes.get(code)))
			return -4;
		if (!validUsername(username))
			return -2;
		if (byName(username) != null)
			return -1;
		if (!strongPassword(password))
			return -3;
		codes.put(code, true);
		User u = new User();
		u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
		u.username = username;
		u.password = password;
		u.nickname = username;
		u.iconId = 11;
		u.credits = codeCredits.get(code);
		users.put(u.id, u);
		return 0;
	}

	/** Result code 0 with the position, -2 when the friend's tracking is off, -1 when no position is known. */
	private void locate(String method, Params p, StringBuilder out) {
		User me = session(p.s("token"));
		int result = -1;
		Position pos = null;
		if (me != null) {
			User who = null;
			if (method.equals("LocateWebUserGetAddress"))
				who = users.get(p.i("webUserId"));
			else {
				Friendship f = friendship(p.i("webUserId"), p.i("friendId"));
				if (f != null && !f.tracking)
					result = -2;
				else if (f != null)
					who = users.get(f.friendId);
			}
			if (who != null && who.position != null) {
				pos = who.position;
				result = 0;
			}
		}
		el(out, "result", result);
		el(out, "X", pos == null ? 0 : pos.x);
		el(out, "Y", pos == null ? 0 : pos.y);
		el(out, "RMin", pos == null ? 0 : pos.rMin);
		el(out, "RMax", pos == null ? 0 : pos.rMax);
		el(out, "StartAngle", pos == null ? 0 : pos.startAngle);
		el(out, "StopAngle", pos == null ? 0 : pos.stopAngle);
		el(out, "FullAddress", pos == null ? "" : pos.address);
		el(out, "tokenValid", me != null);
	}

	/** A token-checked method: writes element 0 itself and answers null, or answers element 0's value. */
	private Object call(String method, User me, Params p, StringBuilder out) {
		switch (method) {
		case "GetWebUserCredits":
			return users.get(p.i("webUserId")).credits;
		case "LogToLocationHistory": {
			Entry e = new Entry();
			e.id = history.size() + 1;
			e.userId = p.i("webUserId");
			e.friendId = p.s("friendId") == null ? null : Integer.valueOf(p.i("friendId"));
			e.date = now();
			e.resultCode = p.i("resultCode");
			e.position = position(new String[] { p.s("x"), p.s("y"), p.s("rMin"), p.s("rMax"), p.s("startAngle"),
					p.s("stopAngle"), "" }, 0);
			User located = users.get(e.friendId == null ? e.userId : e.friendId);
			if (located != null && located.position != null)
				e.position.address = located.position.address;
			e.creditsBefore = e.creditsAfter = users.get(e.userId).credits;
			history.add(e);
			return e.id;
		}
		case "ChangeCredits": {
			User u = users.get(p.i("webUserId"));
			int amount = p.i("amount");
			if (u.credits + amount < 0)
				return -1;
			u.credits += amount;
			int id = p.i("locationHistoryId");
			if (id >= 1 && id <= history.size())
				history.get(id - 1).creditsAfter = u.credits;
			return 0;
		}
		case "HistoryReport": {
			int userId = p.i("webUserId");
			LocalDateTime from = date(p.s("dtFrom"), false), to = date(p.s("dtTo"), true);
			out.append("<HistoryReportResult>");
			for (Entry e : history) {
				if (e.userId != userId || e.date.isBefore(from) || e.date.isAfter(to))
					continue;
				Friendship f = e.friendId == null ? null : friendship(userId, e.friendId);
				out.append("<HistoryItem>");
				el(out, "Action_dt", DATE.format(e.date));
				el(out, "Result_code", e.resultCode);
				el(out, "Nickname", e.friendId == null ? p.s("userNickname") : f != null ? f.alias : users.get(e.friendId).nickname);
				el(out, "Full_address", e.position.address);
				el(out, "Credits_before", e.creditsBefore);
				el(out, "Credits_after", e.creditsAfter);
				el(out, "X", e.position.x);
				el(out, "Y", e.position.y);
				el(out, "Rmin", e.position.rMin);
				el(out, "Rmax", e.position.rMax);
				el(out, "StartAngle", e.position.startAngle);
				el(out, "StopAngle", e.position.stopAngle);
				out.append("</HistoryItem>");
			}
			out.append("</HistoryReportResult>");
			return null;
		}
		case "GetFriends": {
			int userId = p.i("webUserId");
			out.append("<GetFriendsResult>");
			for (Friendship f : friendships) {
				if (f.ownerId != userId)
					continue;
				Entry last = null;
				for (Entry e : history)
					if (e.userId == userId && e.friendId != null && e.friendId == f.friendId && e.resultCode == 0)
						last = e;
				out.append("<Friend>");
				el(out, "FriendId", f.friendId);
				el(out, "Nickname", f.alias);
				el(out, "IconId", f.iconId);
				out.append("<Location>");
				el(out, "empty", last == null);
				if (last != null) {
					el(out, "LocationDate", DATE.format(last.date));
					el(out, "X", last.position.x);
					el(out, "Y", last.position.y);
					el(out, "RMin", last.position.rMin);
					el(out, "RMax", last.position.rMax);
					el(out, "StartAngle", last.position.startAngle);
					el(out, "StopAngle", last.position.stopAngle);
					el(out, "FullAddress", last.position.address);
				}
				out.append("</Location>");
				el(out, "trackingActive", f.tracking);
				out.append("</Friend>");
			}
			out.append("</GetFriendsResult>");
			return null;
		}
		case "DeleteRule": {
			Friendship f = friendship(me.id, p.i("friendId"));
			if (f == null || !f.tracking)
				return -1;
			f.tracking = false;
			return 0;
		}
		case "ChangeMyAlias": {
			User u = byName(p.s("username"));
			if (u == null || p.s("newAlias") == null)
				return false;
			u.nickname = p.s("newAlias");
			return true;
		}
		case "ChangeWebUserName": {
			User u = users.get(p.i("webUserId"));
			String name = p.s("newUserName");
			if (u == null || !validUsername(name) || byName(name) != null)
				return false;
			u.username = name;
			return true;
		}
		case "ChangeMyPassword": {
			User u = byName(p.s("username"));
			if (u == null || !u.password.equals(p.s("oldPassword")) || !strongPassword(p.s("newPassword")))
				return false;
			u.password = p.s("newPassword");
			return true;
		}
		case "ChangeMyIcon": {
			User u = byName(p.s("username"));
			if (u == null)
				return false;
			u.iconId = p.i("newIconID");
			return true;
		}
		case "ChangeMyFriendIcon": {
			Friendship f = friendship(me.id, p.i("myFriendID"));
			if (f == null)
				return false;
			f.iconId = p.i("newIconID");
			return true;
		}
		case "ChangeMyFriendAlias": {
			Friendship f = friendship(me.id, p.i("myFriendID"));
			if (f == null || p.s("newAlias") == null)
				return false;
			f.alias = p.s("newAlias");
			return true;
		}
		case "GeocodeHouseNumber": {
			String city = nz(p.s("place")), street = nz(p.s("street")), house = nz(p.s("HouseNumber"));
			out.append("<GeocodeHouseNumberResult>");
			for (String[] a : addresses) {
				if (!a[0].equalsIgnoreCase(city) || !street.isEmpty() && !a[1].equalsIgnoreCase(street)
						|| !house.isEmpty() && !a[2].equalsIgnoreCase(house))
					continue;
				out.append("<Address>");
				el(out, "East", a[3]);
				el(out, "North", a[4]);
				el(out, "City", a[0]);
				el(out, "Street", a[1]);
				el(out, "HouseNumber", a[2]);
				out.append("</Address>");
			}
			out.append("</GeocodeHouseNumberResult>");
			return null;
		}
		default:
			throw new IllegalArgumentException("unknown method " + method);
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s.trim();
	}

	/** dtFrom / dtTo: a date (yyyy-MM-dd or dd.MM.yyyy, the whole day) or a date and time (yyyy-MM-dd HH:mm[:ss], 'T' allowed). */
	static LocalDateTime date(String s, boolean end) {
		s = s.trim().replace('T', ' ');
		if (s.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4}.*")) {
			String[] d = s.split("[. ]");
			s = d[2] + "-" + (d[1].length() == 1 ? "0" : "") + d[1] + "-" + (d[0].length() == 1 ? "0" : "") + d[0]
					+ s.substring(s.indexOf(d[2]) + 4);
		}
		if (s.length() == 10)
			return java.time.LocalDate.parse(s).atStartOfDay().plusDays(end ? 1 : 0).minusSeconds(end ? 1 : 0);
		if (s.length() == 16)
			s += ":00";
		return LocalDateTime.parse(s.substring(0, 19).replace(' ', 'T'), DATE);
	}
}

/*
 * Loads compliance violation messages from the ComplianceViolationMessages.txt class-path resource
 * once, through a lazily created singleton, and turns JSON message arrays into
 * NotificationMessages objects. The parsed array lives in a static field that the private
 * constructor sets, so getInstance must run before getNotificationArray returns data.
 */
package common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import models.NotificationMessages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationMessagesReader {

	private static ViolationMessagesReader instance = null;
	private static JSONArray json = null;

	/**
	 * Reads one character at a time until read returns -1 at the end of the stream.
	 */
	private String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	/**
	 * Read and parse failures are both swallowed and leave the array null, so getNotificationArray
	 * then returns null.
	 */
	private ViolationMessagesReader() {

		try (BufferedReader rd = new BufferedReader(new InputStreamReader(Thread.currentThread().getContextClassLoader().getResourceAsStream("ComplianceViolationMessages.txt")))) {

			String jsonText = readAll(rd);

			json = new JSONArray(jsonText);

		} catch (IOException e) {}  
		catch (JSONException e) {}
	}

	public JSONArray getNotificationArray() {
		return json;
	}

	/**
	 * Synchronized, so concurrent first calls still build only one instance and read the resource
	 * only once.
	 */
	public static synchronized ViolationMessagesReader getInstance() {
		if (instance == null) {
			instance = new ViolationMessagesReader();
		}
		return instance;
	}

	/**
	 * Works on any array passed in, not only the loaded one. A null array yields an empty list. A
	 * missing or null key becomes an empty string, or 0 for notificationType.
	 */
	public List<NotificationMessages> notificationsMessageListObject(JSONArray oMsgArr) {
		List<NotificationMessages> msgList = new ArrayList<NotificationMessages>();

		if (oMsgArr != null) {
			for (int i = 0; i < oMsgArr.length(); i++) {

				JSONObject oMsgObject = oMsgArr.getJSONObject(i);
				String title = oMsgObject.isNull("title") ? "" : oMsgObject.getString("title");

				String message = oMsgObject.isNull("message") ? "" : oMsgObject.getString("message");

				int notificationType = oMsgObject.isNull("notificationType") ? 0 : oMsgObject.getInt("notificationType");

				String notificationCategory = oMsgObject.isNull("notificationCategory") ? "" : oMsgObject.getString("notificationCategory");

				NotificationMessages oMsg = new NotificationMessages();
				oMsg.setTitle(title);
				oMsg.setMessage(message);
				oMsg.setNotificationType(notificationType);
				oMsg.setNotificationCategory(notificationCategory);

				msgList.add(oMsg);
			}
		}

		return msgList;
	}
}

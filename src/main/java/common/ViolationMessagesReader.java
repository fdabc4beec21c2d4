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

/**
 * Lazily created singleton that loads ComplianceViolationMessages.txt from the classpath once and
 * holds it as a JSONArray.
 */
public class ViolationMessagesReader {

	private static ViolationMessagesReader instance = null;
	/**
	 * Static, so every caller shares the same parsed array; it stays null if loading or parsing
	 * failed.
	 */
	private static JSONArray json = null;

	private String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	/**
	 * IO and JSON errors are swallowed, so failure shows up only as a null array. A missing
	 * resource gives a null stream, which throws outside these catches.
	 */
	private ViolationMessagesReader() {

		// InputStreamReader without a charset decodes with the platform default.
		try (BufferedReader rd = new BufferedReader(new InputStreamReader(Thread.currentThread().getContextClassLoader().getResourceAsStream("ComplianceViolationMessages.txt")))) {

			String jsonText = readAll(rd);

			json = new JSONArray(jsonText);

			if (json != null) {
			}
		} catch (IOException e) {}  
		catch (JSONException e) {}
	}

	public JSONArray getNotificationArray() {
		return json;
	}

	/**
	 * Synchronized so concurrent first calls build only one instance.
	 */
	public static synchronized ViolationMessagesReader getInstance() {
		if (instance == null) {
			instance = new ViolationMessagesReader();
		}
		return instance;
	}

	/**
	 * Null or absent fields become "" or 0. A null array gives an empty list.
	 */
	public List<NotificationMessages> notificationsMessageListObject(JSONArray oLogArr) {
		List<NotificationMessages> msgList = new ArrayList<NotificationMessages>();

		if (oLogArr != null) {
			for (int i = 0; i < oLogArr.length(); i++) {

				JSONObject oLogObject = oLogArr.getJSONObject(i);
				String title = "";
				String message = "";
				int notificationType = 0;
				String notificationCategory = "";

				title = oLogObject.isNull("title") ? "" : oLogObject.getString("title");

				message = oLogObject.isNull("message") ? "" : oLogObject.getString("message");

				notificationType = oLogObject.isNull("notificationType") ? 0 : oLogObject.getInt("notificationType");

				notificationCategory = oLogObject.isNull("notificationCategory") ? "" : oLogObject.getString("notificationCategory");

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

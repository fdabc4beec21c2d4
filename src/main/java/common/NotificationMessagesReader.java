/*
 * Reads the notification message resource from the classpath once, parses it as a JSON array, and
 * maps JSON message entries to NotificationMessages objects. getInstance creates the single
 * instance lazily, its constructor fills the static array, and getNotificationArray returns that
 * array for callers to pass into notificationsMessageListObject.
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

public class NotificationMessagesReader {
	private static NotificationMessagesReader instance = null;
	/**
	 * Static and set only by the constructor; stays null if the resource cannot be read or parsed,
	 * because both exceptions are swallowed.
	 */
	private static JSONArray json = null;
	
	private String readAll(Reader rd) throws IOException {
	    StringBuilder sb = new StringBuilder();
	    int cp;
	    // Reads one char at a time until end of stream; the caller closes the reader.
	    while ((cp = rd.read()) != -1) {
	      sb.append((char) cp);
	    }
	    return sb.toString();
	}
	
	private NotificationMessagesReader() {
		// The try-with-resources block closes the reader, and with it the underlying stream, after
		// the whole text is read.
		try (BufferedReader rd = new BufferedReader(new InputStreamReader(Thread.currentThread().getContextClassLoader().getResourceAsStream("ComplianceNotificationMessages.txt")))) {
			String jsonText = readAll(rd);
			json = new JSONArray(jsonText);
			
		} catch (IOException e) {
		}catch (JSONException e) {
		}
		
	}
	
	public JSONArray getNotificationArray() {
		return json;
	}
	
	/**
	 * Synchronized so concurrent first calls build one instance, which means the resource is read
	 * only once.
	 */
	public static synchronized NotificationMessagesReader getInstance() {
		if (instance == null) {
			instance = new NotificationMessagesReader();
		}
		return instance;
	}
	
	public List<NotificationMessages> notificationsMessageListObject(JSONArray oMsgArr)
	{
		List<NotificationMessages> msgList = new ArrayList<NotificationMessages>();
		
		// A null array yields an empty list; missing or null keys in an entry become empty strings
		// or 0.
		if(oMsgArr != null) {
			for (int i=0; i < oMsgArr.length(); i++) 
			{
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

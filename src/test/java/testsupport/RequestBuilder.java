package testsupport;

import common.GenericMethods;

import models.DriverDetail;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a request as a caller sends it, with the log records laid end to end from a UTC start
 * (offset 0, so local and UTC times agree), and parses it with GenericMethods.parseJSON.
 */
public class RequestBuilder {

    /**
     * These are test values for the status ids. The request itself maps them, so any distinct
     * numbers work.
     */
    public static final int OFF = 1, SLEEPER = 2, DRIVING = 3, ON_DUTY = 4;

    private final JSONObject request = new JSONObject();
    private final JSONArray logs = new JSONArray();
    private final int cycleId;
    private DateTime next;
    private String location = "Terminal";

    public RequestBuilder(int cycleId, int ruleVersion, String utcStart) {
        this.cycleId = cycleId;
        next = new DateTime(utcStart, DateTimeZone.UTC);
        request.put("OnDutyNotDriving", ON_DUTY).put("OnDutyDriving", DRIVING)
               .put("OffDutyNotInSleeper", OFF).put("OffDutyInSleeper", SLEEPER)
               .put("ELDCyclesId", cycleId).put("rulesVersion", ruleVersion)
               .put("PeriodStartTime", "00:00:00").put("IsSingleDriver", true)
               .put("DeviceId", "test").put("OffsetFromUTC", 0);
    }

    /** Sets any other request key, such as Is16HourExceptionEnabled or IsSingleDriver. */
    public RequestBuilder set(String key, Object value) {
        request.put(key, value);
        return this;
    }

    /** StartLocation of the records added after this call. */
    public RequestBuilder at(String startLocation) {
        location = startLocation;
        return this;
    }

    public RequestBuilder minutes(int status, double minutes) {
        // Milliseconds go through an int, so a single record must stay under about 596 h.
        DateTime end = next.plusMillis((int) Math.round(minutes * 60000));
        // DriverLogId counts from 1 in the order the records are added.
        logs.put(new JSONObject().put("DriverLogId", logs.length() + 1).put("DriverId", 7)
                .put("DriverStatusId", status).put("CurrentCycleId", cycleId).put("StartLocation", location)
                .put("StartDateTime", format(next)).put("EndDateTime", format(end))
                .put("UTCStartDateTime", format(next)).put("UTCEndDateTime", format(end))
                .put("TotalHours", minutes));
        // Each record starts where the last one ended, leaving no gaps.
        next = end;
        return this;
    }

    public RequestBuilder hours(int status, double hours) {
        return minutes(status, hours * 60);
    }

    /** The request JSON; CurrentDate and CurrentUTCDate are the end of the last record. */
    public String json() {
        // The current time is the end of the last record, so that record ends "now".
        return request.put("CurrentDate", format(next)).put("CurrentUTCDate", format(next))
                      .put("oProjectDriverLogDetail", logs).toString();
    }

    public DriverDetail detail() {
        return GenericMethods.parseJSON(json());
    }

    private static String format(DateTime time) {
        // The string carries no zone. The offset goes separately as OffsetFromUTC.
        return time.toString("yyyy-MM-dd'T'HH:mm:ss");
    }
}

/*
 * Holds one duty-status record as a mutable bean of plain fields with getters and setters, with no
 * checks and no values derived from one another. The rules copy a list of these, sort it latest
 * first and read the status, the UTC end time and totalMinutes. ConsolidatedDriverLog builds each
 * joined record by copying every field into a new DriverLog, then moving its end fields forward
 * and adding up totalMinutes.
 */
package models;

import org.joda.time.DateTime;

/**
 * One duty-status record of a driver's log. parseJSON stores the request's TotalHours in
 * totalMinutes as given, and the rules read it as minutes.
 */
public class DriverLog {

    private long driverLogId;
    private long driverId;
    private int projectId;
    /**
     * Compared with the DutyTypes ids or the DriverDetail's duty ids; a joined off-duty and
     * sleeper rest gets this rewritten to sleeper or off duty.
     */
    private int driverStatusId;
    private int currentCyleId;
    private DateTime startDateTime;
    private DateTime endDateTime;
    private DateTime utcStartDateTime;
    /**
     * Canada's daily off-duty count stops at the first record whose UTC end is not after the day's
     * start, and the USA cycle rules take their window from the latest record's UTC end.
     */
    private DateTime utcEndDateTime;
    private DateTime createdDate;
    /**
     * Not computed from the start and end times; a joined record holds the sum of its parts, so
     * 300 and 180 become 480.
     */
    private double totalMinutes;
    private String startLatitude;
    private String startLongitude;
    private String endLatitude;
    private String endLongitude;
    /**
     * Short-haul eligibility compares this, from the first record of each period, with equals.
     */
    private String startLocation;
    /**
     * A joined record keeps these three flags from its earliest record.
     */
    private boolean yardMove;
    private boolean personal;
    private boolean violation;

    public long getDriverLogId() {
        return driverLogId;
    }

    public void setDriverLogId(long driverLogId) {
        this.driverLogId = driverLogId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getDriverStatusId() {
        return driverStatusId;
    }

    public void setDriverStatusId(int driverStatusId) {
        this.driverStatusId = driverStatusId;
    }

    public int getCurrentCyleId() {
        return currentCyleId;
    }

    public void setCurrentCyleId(int currentCyleId) {
        this.currentCyleId = currentCyleId;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Consolidation calls this only on its own copies, so the caller's records keep their end
     * times.
     */
    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public DateTime getUtcStartDateTime() {
        return utcStartDateTime;
    }

    public void setUtcStartDateTime(DateTime utcStartDateTime) {
        this.utcStartDateTime = utcStartDateTime;
    }

    public DateTime getUtcEndDateTime() {
        return utcEndDateTime;
    }

    public void setUtcEndDateTime(DateTime utcEndDateTime) {
        this.utcEndDateTime = utcEndDateTime;
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }

    public double getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(double totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public boolean isYardMove() {
        return yardMove;
    }

    public void setYardMove(boolean yardMove) {
        this.yardMove = yardMove;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    /**
     * Copied into joined records; the rules shown report violations on the DriverDetail instead.
     */
    public boolean isViolation() {
        return violation;
    }

    public void setViolation(boolean violation) {
        this.violation = violation;
    }
}

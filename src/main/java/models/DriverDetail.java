/*
 * Mutable per-driver state that every rule contract in the interfaces package takes as its only
 * argument. It holds duty-status counters, the driver's log list, clock and cycle settings,
 * notification flags, and a block of used and remaining minutes for driving, on-duty, shift,
 * cycle, off-duty and sleeper time. Most fields have a plain getter and setter, with two
 * exceptions: the violation notification text is appended to rather than replaced, and two field
 * groups are each reached through two differently named accessor pairs. No accessor validates or
 * derives a value, so related fields stay independent until a caller writes them.
 */
package models;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * Fields start at Java defaults (0, 0.0, false, null), with two exceptions: the log list starts as
 * an empty ArrayList and the violation text starts as an empty string. A caller that reads a field
 * before any write sees those defaults.
 */
public class DriverDetail {

    private long driverId;
    /**
     * Four int fields, one per duty status, stored apart from the double used and remaining minute
     * fields below; no accessor converts or syncs between the two sets.
     */
    private int onDutyDriving;
    private int onDutyNotDriving;
    private int offDutyNotInSleeper;
    private int offDutyInSleeper;
    /**
     * The local and UTC timestamps are set independently, so setting one never adjusts the other,
     * and no accessor applies offsetFromUTC to either.
     */
    private DateTime currentDate;
    private DateTime currentUTCDate;
    /**
     * A plain per-instance int; the ELDCycles interface constant of the same name is a separate
     * fixed value and is not linked to this field.
     */
    private int eldCyclesId;
    /**
     * A Joda LocalTime, so it holds a time of day with no date or time zone.
     */
    private LocalTime periodStartTime;
    private boolean isSingleDriver;
    private String deviceId;
    /**
     * Starts as an empty list, so readers and appenders need no null check before the setter is
     * called.
     */
    private List<DriverLog> oDriverLogDetail = new ArrayList<>();
    /**
     * A double, matching the type that IBreakTimeRule returns for remaining break minutes.
     */
    private double remainingBreakMinute;
    private int offsetFromUTC;
    private boolean isOldRecord;
    /**
     * Three independent flags for the half-time-left checks on driving, on-duty and consecutive
     * duty; they share no storage.
     */
    private boolean enableHalfDrivingTimeLeft;
    private boolean enableHalfOnDutyTimeLeft;
    private boolean enableHalfConsecDutyTimeLeft;
    /**
     * One field backs two accessor pairs, get/setLeftMinutesOfDrivingDuty and
     * get/setLeftMinutesOfConcernedDuty, so a write through either name changes what both getters
     * return.
     */
    private double leftMinutesOfConcernedDuty;
    /**
     * The 2nd, 3rd and 4th flags each have two accessor pairs, one with "Driving" in the name and
     * one without, and both pairs read and write the same field; the 5th flag has only one pair.
     */
    private boolean isSend2ndNotification;
    private boolean isSend3rdNotification;
    private boolean isSend4thNotification;
    private boolean isSend5thNotification;
    /**
     * Starts null, unlike violationNotificationType, which starts empty.
     */
    private String notificationCategory;
    private int notificationType;
    /**
     * Starts empty so that the first setViolationNotificationType call can run toLowerCase on it;
     * entries are then joined by plain concatenation with no separator.
     */
    private String violationNotificationType = "";
    //Rest Cycle
    private double cycleRemainingMinutes;
    /**
     * Used and remaining values are stored exactly as given; nothing checks that a pair adds up to
     * any total or that either value is non-negative.
     */
    private double onDutyUsedMinutes;
    private double onDutyRemainingMinutes;
    private double shiftUsedMinutes;
    private double shiftRemainingMinutes;
    private double drivingUsedMinutes;
    private double drivingRemainingMinutes;
    private double offDutyUsedMinutes;
    private double sleeperUsedMinutes;
    private double cycleUsedMinutes;
    private double sleeperRemainingMinutes;
    private double leftSleeperNOffDutyMinutes;
    /**
     * A third sleeper field, separate from sleeperUsedMinutes and sleeperRemainingMinutes; none of
     * them is computed from the others.
     */
    private double sleeperBirthMinutes;
    /**
     * The satisfied flag next to this field is set on its own and is never derived from this
     * value.
     */
    private double minimumOffDutyUsedHours;
    private boolean minimumOffDutyHoursSatisfied;
    private int lastSelectedStatus;
    private boolean cycleCalculation;
    /**
     * Each exception flag has its own setter, so the 16-hour flag and the short-haul flag can be
     * set separately.
     */
    private boolean is16HourExceptionEnabled;
    private int ruleVersion;
    private boolean isShortHaulExceptionEnabled;
    //Close Rest Cycle
    //True for North or Coast Area
    private boolean northArea;

    public boolean isIs16HourExceptionEnabled() {
        return is16HourExceptionEnabled;
    }

    public void setIs16HourExceptionEnabled(boolean is16HourExceptionEnabled) {
        this.is16HourExceptionEnabled = is16HourExceptionEnabled;
    }

    public boolean isCycleCalculation() {
        return cycleCalculation;
    }

    public boolean isOldRecord() {
        return isOldRecord;
    }

    public void setOldRecord(boolean isOldRecord) {
        this.isOldRecord = isOldRecord;
    }

    public void setCycleCalculation(boolean cycleCalculation) {
        this.cycleCalculation = cycleCalculation;
    }

    public int getLastSelectedStatus() {
        return lastSelectedStatus;
    }

    public void setLastSelectedStatus(int lastSelectedStatus) {
        this.lastSelectedStatus = lastSelectedStatus;
    }

    public double getCycleUsedMinutes() {
        return cycleUsedMinutes;
    }

    public double getLeftSleeperNOffDutyMinutes() {
        return leftSleeperNOffDutyMinutes;
    }


    public void setLeftSleeperNOffDutyMinutes(double leftSleeperNOffDutyMinutes) {
        this.leftSleeperNOffDutyMinutes = leftSleeperNOffDutyMinutes;
    }

    public void setCycleUsedMinutes(double cycleUsedMinutes) {
        this.cycleUsedMinutes = cycleUsedMinutes;
    }

    public double getOnDutyUsedMinutes() {
        return onDutyUsedMinutes;
    }

    public void setOnDutyUsedMinutes(double onDutyUsedMinutes) {
        this.onDutyUsedMinutes = onDutyUsedMinutes;
    }

    public double getOnDutyRemainingMinutes() {
        return onDutyRemainingMinutes;
    }

    public void setOnDutyRemainingMinutes(double onDutyRemainingMinutes) {
        this.onDutyRemainingMinutes = onDutyRemainingMinutes;
    }

    public double getShiftUsedMinutes() {
        return shiftUsedMinutes;
    }

    public void setShiftUsedMinutes(double shiftUsedMinutes) {
        this.shiftUsedMinutes = shiftUsedMinutes;
    }

    public double getShiftRemainingMinutes() {
        return shiftRemainingMinutes;
    }

    public void setShiftRemainingMinutes(double shiftRemainingMinutes) {
        this.shiftRemainingMinutes = shiftRemainingMinutes;
    }

    public double getDrivingUsedMinutes() {
        return drivingUsedMinutes;
    }

    public void setDrivingUsedMinutes(double drivingUsedMinutes) {
        this.drivingUsedMinutes = drivingUsedMinutes;
    }

    public double getDrivingRemainingMinutes() {
        return drivingRemainingMinutes;
    }

    public void setDrivingRemainingMinutes(double drivingRemainingMinutes) {
        this.drivingRemainingMinutes = drivingRemainingMinutes;
    }

    public double getOffDutyUsedMinutes() {
        return offDutyUsedMinutes;
    }

    public void setOffDutyUsedMinutes(double offDutyUsedMinutes) {
        this.offDutyUsedMinutes = offDutyUsedMinutes;
    }

    public double getSleeperUsedMinutes() {
        return sleeperUsedMinutes;
    }

    public void setSleeperUsedMinutes(double sleeperUsedMinutes) {
        this.sleeperUsedMinutes = sleeperUsedMinutes;
    }

    public double getCycleRemainingMinutes() {
        return cycleRemainingMinutes;
    }

    public void setCycleRemainingMinutes(double cycleRemainingMinutes) {
        this.cycleRemainingMinutes = cycleRemainingMinutes;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public boolean isSend5thNotification() {
        return isSend5thNotification;
    }

    public void setSend5thNotification(boolean send5thNotification) {
        isSend5thNotification = send5thNotification;
    }

    public String getViolationNotificationType() {
        return violationNotificationType;
    }

    /**
     * Appends rather than replaces: the value is skipped when the current text already contains it
     * as a case-insensitive substring. Example: starting from empty, "Drive" gives "Drive";
     * "drive" is then skipped; "Shift" gives "DriveShift"; after that "shift", or even "Dri", is
     * skipped because it already appears inside the text. A null argument throws
     * NullPointerException at toLowerCase, and so does a null current value left by
     * clearViolationNotificationType.
     */
    public void setViolationNotificationType(String violationType) {
        if (!this.violationNotificationType.toLowerCase().contains(violationType.toLowerCase())) {
            violationNotificationType = violationNotificationType + violationType;
        }

    }

    /**
     * Despite its name, stores whatever string is passed, without the contains check or appending,
     * so it both resets and overwrites in one step.
     */
    public void clearViolationNotificationType(String violationNotificationType) {
        this.violationNotificationType = violationNotificationType;
    }

    public String getNotificationCategory() {
        return notificationCategory;
    }

    public void setNotificationCategory(String notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public boolean isEnableHalfConsecDutyTimeLeft() {
        return enableHalfConsecDutyTimeLeft;
    }

    public void setEnableHalfConsecDutyTimeLeft(boolean enableHalfConsecDutyTimeLeft) {
        this.enableHalfConsecDutyTimeLeft = enableHalfConsecDutyTimeLeft;
    }

    /**
     * These "Driving" accessors read and write the same flags as isSend2ndNotification and the
     * similar accessors below.
     */
    public boolean isSend2ndDrivingNotification() {
        return isSend2ndNotification;
    }

    public void setSend2ndDrivingNotification(boolean send2ndDrivingNotification) {
        this.isSend2ndNotification = send2ndDrivingNotification;
    }

    public boolean isSend3rdDrivingNotification() {
        return isSend3rdNotification;
    }

    public void setSend3rdDrivingNotification(boolean send3rdDrivingNotification) {
        this.isSend3rdNotification = send3rdDrivingNotification;
    }

    public boolean isSend4thDrivingNotification() {
        return isSend4thNotification;
    }

    public void setSend4thDrivingNotification(boolean send4thDrivingNotification) {
        this.isSend4thNotification = send4thDrivingNotification;
    }

    /**
     * An alias of getLeftMinutesOfConcernedDuty; both return the same field.
     */
    public double getLeftMinutesOfDrivingDuty() {
        return leftMinutesOfConcernedDuty;
    }

    public void setLeftMinutesOfDrivingDuty(double leftMinutesOfDrivingDuty) {
        this.leftMinutesOfConcernedDuty = leftMinutesOfDrivingDuty;
    }

    public double getLeftMinutesOfConcernedDuty() {
        return leftMinutesOfConcernedDuty;
    }

    public void setLeftMinutesOfConcernedDuty(double leftMinutesOfConcernedDuty) {
        this.leftMinutesOfConcernedDuty = leftMinutesOfConcernedDuty;
    }

    public boolean isEnableHalfDrivingTimeLeft() {
        return enableHalfDrivingTimeLeft;
    }

    public void setEnableHalfDrivingTimeLeft(boolean enableHalfDrivingTimeLeft) {
        this.enableHalfDrivingTimeLeft = enableHalfDrivingTimeLeft;
    }

    public boolean isEnableHalfOnDutyTimeLeft() {
        return enableHalfOnDutyTimeLeft;
    }

    public void setEnableHalfOnDutyTimeLeft(boolean enableHalfOnDutyTimeLeft) {
        this.enableHalfOnDutyTimeLeft = enableHalfOnDutyTimeLeft;
    }

    /**
     * Reads the same field as isSend2ndDrivingNotification.
     */
    public boolean isSend2ndNotification() {
        return isSend2ndNotification;
    }

    public void setSend2ndNotification(boolean send2ndNotification) {
        isSend2ndNotification = send2ndNotification;
    }

    public boolean isSend3rdNotification() {
        return isSend3rdNotification;
    }

    public void setSend3rdNotification(boolean send3rdNotification) {
        isSend3rdNotification = send3rdNotification;
    }

    public boolean isSend4thNotification() {
        return isSend4thNotification;
    }

    public void setSend4thNotification(boolean send4thNotification) {
        isSend4thNotification = send4thNotification;
    }

    public int getOffsetFromUTC() {
        return offsetFromUTC;
    }

    /**
     * Stored as given; the current local and UTC dates are not recalculated from it.
     */
    public void setOffsetFromUTC(int offsetFromUTC) {
        this.offsetFromUTC = offsetFromUTC;
    }

    public DateTime getCurrentUTCDate() {
        return currentUTCDate;
    }

    public void setCurrentUTCDate(DateTime currentUTCDate) {
        this.currentUTCDate = currentUTCDate;
    }

    public int getOnDutyNotDriving() {
        return onDutyNotDriving;
    }

    public void setOnDutyNotDriving(int onDutyNotDriving) {
        this.onDutyNotDriving = onDutyNotDriving;
    }

    public int getOnDutyDriving() {
        return onDutyDriving;
    }

    public void setOnDutyDriving(int onDutyDriving) {
        this.onDutyDriving = onDutyDriving;
    }

    public int getOffDutyNotInSleeper() {
        return offDutyNotInSleeper;
    }

    public void setOffDutyNotInSleeper(int offDutyNotInSleeper) {
        this.offDutyNotInSleeper = offDutyNotInSleeper;
    }

    public int getOffDutyInSleeper() {
        return offDutyInSleeper;
    }

    public void setOffDutyInSleeper(int offDutyInSleeper) {
        this.offDutyInSleeper = offDutyInSleeper;
    }

    public DateTime getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(DateTime currentDate) {
        this.currentDate = currentDate;
    }

    public int getEldCyclesId() {
        return eldCyclesId;
    }

    public void setEldCyclesId(int eldCyclesId) {
        this.eldCyclesId = eldCyclesId;
    }

    public LocalTime getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(LocalTime periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public boolean isSingleDriver() {
        return isSingleDriver;
    }

    public void setSingleDriver(boolean singleDriver) {
        isSingleDriver = singleDriver;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the list itself rather than a copy, so edits made through it change this detail's
     * logs.
     */
    public List<DriverLog> getoDriverLogDetail() {
        return oDriverLogDetail;
    }

    /**
     * Stores the caller's list object itself, so later changes to it show through
     * getoDriverLogDetail, and passing null makes that getter return null.
     */
    public void setoDriverLogDetail(List<DriverLog> oDriverLogDetail) {
        this.oDriverLogDetail = oDriverLogDetail;
    }

    public double getRemainingBreakMinute() {
        return remainingBreakMinute;
    }

    public void setRemainingBreakMinute(double remainingBreakMinute) {
        this.remainingBreakMinute = remainingBreakMinute;
    }

    public double getSleeperRemainingMinutes() {
        return sleeperRemainingMinutes;
    }

    /**
     * This method is setting the sleeper+break remaining time in minutes.
     *
     * @param sleeperRemainingMinutes Its the sum of sleeper and break remaining minutes.
     */
    public void setSleeperRemainingMinutes(double sleeperRemainingMinutes) {
        this.sleeperRemainingMinutes = sleeperRemainingMinutes;
    }

    public double getSleeperBirthMinutes() {
        return sleeperBirthMinutes;
    }

    public void setSleeperBirthMinutes(double sleeperBirthMinutes) {
        this.sleeperBirthMinutes = sleeperBirthMinutes;
    }

    public double getMinimumOffDutyUsedHours() {
        return minimumOffDutyUsedHours;
    }

    public void setMinimumOffDutyUsedHours(double minimumOffDutyUsedHours) {
        this.minimumOffDutyUsedHours = minimumOffDutyUsedHours;
    }

    public boolean isMinimumOffDutyHoursSatisfied() {
        return minimumOffDutyHoursSatisfied;
    }

    public void setMinimumOffDutyHoursSatisfied(boolean minimumOffDutyHoursSatisfied) {
        this.minimumOffDutyHoursSatisfied = minimumOffDutyHoursSatisfied;
    }

    public int getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(int ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public boolean isShortHaulExceptionEnabled() {
        return isShortHaulExceptionEnabled;
    }

    public void setShortHaulExceptionEnabled(boolean shortHaulExceptionEnabled) {
        isShortHaulExceptionEnabled = shortHaulExceptionEnabled;
    }

    public boolean isNorthArea() {
        return northArea;
    }

    public void setNorthArea(boolean northArea) {
        this.northArea = northArea;
    }
}

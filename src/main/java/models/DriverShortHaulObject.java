/*
 * Carries short-haul shift data: the shift end time as a local value and a UTC value, an
 * eligibility flag, the driver logs that open and close the shift, and a separate exception flag.
 * All fields start null or false and are read and written only through plain accessors, so no
 * value is derived from another.
 */
package models;

import org.joda.time.DateTime;

public class DriverShortHaulObject {

    private DateTime endDateTime;
    private DateTime utcEndDateTime;
    /**
     * isEligible and shortHaulException are separate fields, and setting one never changes the
     * other.
     */
    private boolean isEligible;
    /**
     * The DriverLog references are stored as passed, so changes to those log objects show through
     * this holder.
     */
    private DriverLog shiftStartDriverLog;
    private DriverLog shiftEndDriverLog;

    private boolean shortHaulException;

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public DateTime getUtcEndDateTime() {
        return utcEndDateTime;
    }

    public void setUtcEndDateTime(DateTime utcEndDateTime) {
        this.utcEndDateTime = utcEndDateTime;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public DriverLog getShiftStartDriverLog() {
        return shiftStartDriverLog;
    }

    public void setShiftStartDriverLog(DriverLog shiftStartDriverLog) {
        this.shiftStartDriverLog = shiftStartDriverLog;
    }

    public DriverLog getShiftEndDriverLog() {
        return shiftEndDriverLog;
    }

    public void setShiftEndDriverLog(DriverLog shiftEndDriverLog) {
        this.shiftEndDriverLog = shiftEndDriverLog;
    }

    public boolean isShortHaulException() {
        return shortHaulException;
    }

    public void setShortHaulException(boolean shortHaulException) {
        this.shortHaulException = shortHaulException;
    }
}

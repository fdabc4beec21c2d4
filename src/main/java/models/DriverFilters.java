package models;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * This contains driver specific filters like date(time)
 * on which driver is currently viewing their logs.
 * Or on which driver has to close it's log.
 */
public class DriverFilters {

    //Smallest possible time/date on which driver is viewing it's logs first time.
    private DateTime startDateTime;
    //Smallest possible date on which driver is viewing it's logs first time.
    private LocalDate startLocalDate;
    //Greatest possible time/date on which driver is viewing it's logs.
    private DateTime endDateTime;
    //Greatest possible date on which driver is viewing it's logs.
    private LocalDate endLocalDate;
    //In case none of breaks/duty status meets on a given day.
    private DateTime nextStartDateTime;
    //Latest log id of driver
    private long driverLogId;
    /**
     * Has no field comment; it is only stored and returned here.
     */
    private int driverStatusId;

    public DateTime getNextStartDateTime() {
        return nextStartDateTime;
    }

    public void setNextStartDateTime(DateTime nextStartDateTime) {
        this.nextStartDateTime = nextStartDateTime;
    }


    /**
     * Nothing keeps this in step with endLocalDate; each is set separately.
     */
    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public LocalDate getEndLocalDate() {
        return endLocalDate;
    }

    public void setEndLocalDate(LocalDate endLocalDate) {
        this.endLocalDate = endLocalDate;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getDriverStatusId() {
        return driverStatusId;
    }

    public void setDriverStatusId(int driverStatusId) {
        this.driverStatusId = driverStatusId;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getDriverLogId() {
        return driverLogId;
    }

    public void setDriverLogId(long driverLogId) {
        this.driverLogId = driverLogId;
    }

    /**
     * Set separately from startDateTime; callers must keep the two consistent.
     */
    public LocalDate getStartLocalDate() {
        return startLocalDate;
    }

    public void setStartLocalDate(LocalDate startLocalDate) {
        this.startLocalDate = startLocalDate;
    }
}

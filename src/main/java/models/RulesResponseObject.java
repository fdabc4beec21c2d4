/*
 * Carries the result of one rules calculation: a violation flag with title, message and reason
 * text, a success flag, a notification type, and used and remaining minute totals for duty, shift,
 * driving, cycle, break and sleeper time, plus eligibility and disable flags. Every field has a
 * plain getter and setter except violationReason. Its setter appends to the stored text instead of
 * replacing it, so a caller that wants a fresh reason calls clearViolationReason first. The
 * constructor starts title and message as empty strings and violation as false; every other field
 * keeps Java's default of zero or false.
 */
package models;

public class RulesResponseObject {
    
    private boolean violation;
    private String title;
    private String message;
    private boolean calculationSuccess;
    private double leftMinutesOfConcernedDuty;
    /**
     * The constructor does not set this, so it reads 0 until setNotificationType is called.
     */
    private int notificationType; 
    /**
     * Starts as an empty string so the first append in setViolationReason builds on "" rather than
     * on null; Java concatenation onto a null field would prefix the text "null".
     */
    private String violationReason ="";
    private double cycleRemainingMinutes;
    private double onDutyUsedMinutes;
    private double onDutyRemainingMinutes;
    private double shiftUsedMinutes;
    private double shiftRemainingMinutes;
    private double drivingUsedMinutes;
    private double drivingRemainingMinutes;
    private double offDutyUsedMinutes;
    private double sleeperUsedMinutes;
    private double cycleUsedMinutes;
    private double leftOffOrSleeperMinutes;
    private double elapsedMinutesBeforeViolation;
    private boolean isEligibleFor16HrsException; 
    private double breakRemainingMinutes;
    private double sleeperRemainingMinutes;
    private double sleeperBirthMinutes;
    private double minimumOffDutyUsedHours;
    private boolean minimumOffDutyHoursSatisfied;
    private boolean isEligibleShortHaulException;
    private boolean DisableShortHaul;
    private boolean DisableAdverseException;
    


    /**
     * The zero assignments here match the defaults Java already gives. The string assignments
     * matter: getTitle and getMessage return "" rather than null until a setter changes them.
     */
    public RulesResponseObject(){
        title = "";
        message = "";
        violation =false;
        leftMinutesOfConcernedDuty = 0;
        cycleRemainingMinutes = 0;
        elapsedMinutesBeforeViolation=0;
    }


    public double getElapsedMinutesBeforeViolation() {
        return elapsedMinutesBeforeViolation;
    }


    public boolean isEligibleFor16HrsException() {
        return isEligibleFor16HrsException;
    }


    public void setEligibleFor16HrsException(boolean isEligibleFor16HrsException) {
        this.isEligibleFor16HrsException = isEligibleFor16HrsException;
    }


    public void setElapsedMinutesBeforeViolation(double elapsedMinutesBeforeViolation) {
        this.elapsedMinutesBeforeViolation = elapsedMinutesBeforeViolation;
    }


    public double getLeftOffOrSleeperMinutes() {
        return leftOffOrSleeperMinutes;
    }


    public void setLeftOffOrSleeperMinutes(double leftOffOrSleeperMinutes) {
        this.leftOffOrSleeperMinutes = leftOffOrSleeperMinutes;
    }

    
    /**
     * Resets the accumulated reason text. setViolationReason only appends, so without this call a
     * reused object keeps every earlier reason in front of the new one.
     */
    public void clearViolationReason(){
        violationReason = "";
    }


    public double getCycleUsedMinutes() {
        return cycleUsedMinutes;
    }


    public void setCycleUsedMinutes(double cycleUsedMinutes) {
        this.cycleUsedMinutes = cycleUsedMinutes;
    }

    public boolean isCalculationSuccess() {
        return calculationSuccess;
    }

    public double getCycleRemainingMinutes() {
        return cycleRemainingMinutes;
    }


    public void setCycleRemainingMinutes(double cycleRemainingMinutes) {
        this.cycleRemainingMinutes = cycleRemainingMinutes;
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


    public String getViolationReason() {
        return violationReason;
    }


    /**
     * Appends rather than replaces, with no separator added. For example, calls with "A" and then
     * "B" leave "AB", so callers supply their own spacing. Passing null appends the four
     * characters "null" under Java string concatenation.
     */
    public void setViolationReason(String violationReason) {
        this.violationReason += violationReason;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The constructor leaves this flag false, so isCalculationSuccess reports false until a caller
     * sets it.
     */
    public void setCalculationSuccess(boolean isCalculationSuccess) {
        this.calculationSuccess = isCalculationSuccess;
    }

    public boolean isViolation() {
        return violation;
    }
    
    public void setViolation(boolean isViolation) {
        this.violation = isViolation;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public double getLeftMinutesOfConcernedDuty() {
        return leftMinutesOfConcernedDuty;
    }
    
    public void setLeftMinutesOfConcernedDuty(double leftMinutesOfConcernedDuty) {
        this.leftMinutesOfConcernedDuty = leftMinutesOfConcernedDuty;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }


    public double getBreakRemainingMinutes() {
        return breakRemainingMinutes;
    }


    public void setBreakRemainingMinutes(double breakRemainingMinutes) {
        this.breakRemainingMinutes = breakRemainingMinutes;
    }


    public double getSleeperRemainingMinutes() {
        return sleeperRemainingMinutes;
    }

    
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


    public boolean isEligibleShortHaulException() {
        return isEligibleShortHaulException;
    }


    public void setEligibleShortHaulException(boolean isEligibleShortHaulException) {
        this.isEligibleShortHaulException = isEligibleShortHaulException;
    }


    public boolean isDisableShortHaul() {
        return DisableShortHaul;
    }


    /**
     * The field name is capitalised and differs from the parameter, so plain assignment reaches
     * the field without "this.". The same holds in setDisableAdverseException below.
     */
    public void setDisableShortHaul(boolean disableShortHaul) {
        DisableShortHaul = disableShortHaul;
    }


    public boolean isDisableAdverseException() {
        return DisableAdverseException;
    }

    
    public void setDisableAdverseException(boolean disableAdverseException) {
        DisableAdverseException = disableAdverseException;
    }

    
}

/*
 * Holds one sleeper-berth calculation result: two remaining-minute values labelled first and
 * second, and two flags. There is no constructor logic, so the doubles start at 0.0 and the flags
 * at false until a caller sets them.
 */
package models;

public class SleeperBerthCalculationObject {

    private double firstSBLeftMinutes;
    private double secondSBLeftMinutes;
    private boolean isSBConditionMet;
    /**
     * Declared boolean, so it holds a yes-or-no result, not a count of minutes; read it with
     * isMaxValidSBMinutes.
     */
    private boolean maxValidSBMinutes;

    
    public boolean isMaxValidSBMinutes() {
        return maxValidSBMinutes;
    }

    
    public void setMaxValidSBMinutes(boolean maxValidSBMinutes) {
        this.maxValidSBMinutes = maxValidSBMinutes;
    }


    public double getFirstSBLeftMinutes() {
        return firstSBLeftMinutes;
    }

    public void setFirstSBLeftMinutes(double firstSBLeftMinutes) {
        this.firstSBLeftMinutes = firstSBLeftMinutes;
    }

    public double getSecondSBLeftMinutes() {
        return secondSBLeftMinutes;
    }

    public void setSecondSBLeftMinutes(double secondSBLeftMinutes) {
        this.secondSBLeftMinutes = secondSBLeftMinutes;
    }

    public boolean isSBConditionMet() {
        return isSBConditionMet;
    }

    public void setSBConditionMet(boolean isSBConditionMet) {
        this.isSBConditionMet = isSBConditionMet;
    }

}

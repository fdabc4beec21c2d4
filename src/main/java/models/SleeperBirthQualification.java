/*
 * Records which of five sleeper qualification patterns apply, one boolean per pattern, each with
 * its own getter and setter. A caller sets the matching flags and later readers test them one at a
 * time.
 */
package models;

public class SleeperBirthQualification {
    private boolean sevenByThree;
    private boolean sixByFour;
    private boolean fiveByfive;
    private boolean fourByFour;
    private boolean eightHours;

    /**
     * Does nothing beyond what Java does by default, so all five flags start false and an unset
     * pattern reads as not met.
     */
    public SleeperBirthQualification(){}

    public boolean isSevenByThree() {
        return sevenByThree;
    }

    public void setSevenByThree(boolean sevenByThree) {
        this.sevenByThree = sevenByThree;
    }

    public boolean isSixByFour() {
        return sixByFour;
    }

    public void setSixByFour(boolean sixByFour) {
        this.sixByFour = sixByFour;
    }

    public boolean isFiveByfive() {
        return fiveByfive;
    }

    public void setFiveByfive(boolean fiveByfive) {
        this.fiveByfive = fiveByfive;
    }

    public boolean isFourByFour() {
        return fourByFour;
    }

    public void setFourByFour(boolean fourByFour) {
        this.fourByFour = fourByFour;
    }

    public boolean isEightHours() {
        return eightHours;
    }

    public void setEightHours(boolean eightHours) {
        this.eightHours = eightHours;
    }
}

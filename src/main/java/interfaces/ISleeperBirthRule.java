/*
 * Two void sleeper-time calculations on a DriverDetail, so their results can surface only through
 * side effects.
 */
package interfaces;

import models.DriverDetail;

public interface ISleeperBirthRule {
	
	public void getUsedAndRemainingTimeSB(DriverDetail oDriverDetail);
	public void getUsedAndRemainingTimeSBV1(DriverDetail oDriverDetail);
}

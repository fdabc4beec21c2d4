/*
 * Contract that takes a DriverDetail and returns the remaining break minutes for the USA cycle as
 * a double.
 */
package interfaces;

import models.DriverDetail;

public interface IBreakTimeRule {

	public double remainingBreakMinInUSACycle(DriverDetail oDriverDetail);
}

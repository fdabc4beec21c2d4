/*
 * Contract that returns whether a DriverDetail satisfies the Canada sleeper berth rules.
 */
package interfaces;

import models.DriverDetail;

public interface ICanadaSleeperBerthRule {
	
	public boolean areCanadaSleeperBerthFollowed(DriverDetail oDriverDetail);

}

/*
 * Returns the consecutive on-duty check from the extensions_v1 package as the driving-rule result
 * for a driver detail, keeping no state.
 */
package rules.usa_rules_v1;

import interfaces.IUSADrivingRule;

import models.DriverDetail;

import rules.usa_rules.extensions_v1.USAExtensions;

public class MaxConsecOnDutyRule implements IUSADrivingRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.maximumConsecutiveOnDutyHoursRule(oDriverDetail);
    }
}
